// Stand-in for an ad SDK internal not in the sources: app and OS facts put into reports.
package com.bytedance.sdk.openadsdk.crash;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

public class AppInfoUtils {
    public static String getOsVersion() { return Build.VERSION.RELEASE; }

    public static String getAppName(Context context) {
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? null : label.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The app's manifest meta-data, as JSON (empty if none). */
    public static JSONObject getMetaDataJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) json.put(key, String.valueOf(info.metaData.get(key)));
            }
        } catch (Throwable ignored) {
        }
        return json;
    }

    public static boolean isValidFile(String fileName) { return !TextUtils.isEmpty(fileName) && new java.io.File(fileName).isFile(); }
    private static volatile Object sdkConfig;
    public static Object getSdkConfig() { return sdkConfig; }
    public static void putDeviceIdentifiers(android.content.Context p0, org.json.JSONObject p1) {}
    public static void putAppId(org.json.JSONObject p0) {}
    private static volatile String deviceId;
    public static String getDeviceId() { return deviceId; }
    public static void refreshConfig() {}
    public static void putScreenSize(org.json.JSONObject p0) {}
    private static volatile String pluginDirPath;
    public static String getPluginDirPath() { return pluginDirPath; }
}
