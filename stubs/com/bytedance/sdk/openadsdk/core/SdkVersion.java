package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

/**
 * Stand-in for an internal class of the ad SDK (its code is not in the sources): the SDK's version, read by its
 * pieces under several names. The host that would load the SDK gives no version here, so the code is 0 and the name
 * is empty.
 */
public class SdkVersion {
    public static final int VERSION_CODE = 0;
    public static final String VERSION = "";
    public static final String VERSION_NAME = VERSION;
    public static int versionCode = VERSION_CODE;
    public static int code = VERSION_CODE;
    public static int version = VERSION_CODE;
    public static int current = VERSION_CODE;
    public static int CURRENT = VERSION_CODE;
    public static int build = VERSION_CODE;
    public static long sdkBuild = VERSION_CODE;
    public static String sdkVersion = VERSION;
    public static String versionName = VERSION;
    public static String buildFlavor = "";
    public static String appId = "";
    public static String appName = "";
    public static boolean pluginFirst;

    public static String getPath(Context context) {
        return VERSION;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static int getVersion() {
        return VERSION_CODE;
    }

    public static int getVersion(Context context) {
        return VERSION_CODE;
    }

    public static long getPluginVersion() {
        return VERSION_CODE;
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean isAdInfoEnabled() {
        return false;
    }

    public static boolean isLiteBuild() {
        return false;
    }

    public static boolean isPluginSdk() {
        return false;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isTrackingEnabled() {
        return false;
    }

    public static boolean isEngineSupported() {
        return false;
    }

    public static boolean isSdkEnabled() {
        return false;
    }
}
