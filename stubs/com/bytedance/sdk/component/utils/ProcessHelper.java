// Stand-in for the ad SDK's internal ProcessHelper (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class ProcessHelper {
    public static String getProcessName(Context context) { return null; }
    public static boolean isMainProcess(Context context) { return false; }
}
