// Stand-in for the ad SDK's internal ProcessInfo (not in the sources): only the members its callers use.
package com.bytedance.device.info;

import android.app.ActivityManager;
import android.content.Context;
import org.json.JSONObject;

public class ProcessInfo {
    public static boolean isAppForeground(Context context) { return false; }
    public static String getProcessName(Context context) { return null; }
    public static boolean isMainProcess(Context context) { return false; }
    public static void putMemoryInfo(Context context, JSONObject jsonObject) {}
    public static boolean isSupported(Context context) { return false; }
    public static ActivityManager.ProcessErrorStateInfo findAnrProcess(Context context, int i) { return null; }
    public static Object getVersionName(Context context) { return null; }
    public static Object getVersionCode(Context context) { return null; }
}
