// Stand-in for the ad SDK's internal ProcessUtils (not in the sources): the current process's name, and whether it
// is the app's main process (named after the package).
package com.bytedance.sdk.component.utils;

import android.app.Application;
import android.content.Context;

public class ProcessUtils {
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}
