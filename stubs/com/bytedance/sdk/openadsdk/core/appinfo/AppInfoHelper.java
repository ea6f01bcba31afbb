// Stand-in for the ad SDK's app-info helper (not in the sources): the name of the running process.
package com.bytedance.sdk.openadsdk.core.appinfo;

import android.app.Application;

public class AppInfoHelper {
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
