// Stand-in for the ad SDK's app/device info provider (not in the sources): the device's system (ROM) name as
// the device reports it.
package com.bytedance.sdk.openadsdk.core;

import android.os.Build;

public class AppInfoProvider {
    public static String getSystemName() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
}
