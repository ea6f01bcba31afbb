// Stand-in for the ad SDK's internal ProcessHelper (not in the sources): the same answers as ProcessUtils.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class ProcessHelper {
    public static String getProcessName(Context context) {
        return ProcessUtils.getProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtils.isMainProcess(context);
    }
}
