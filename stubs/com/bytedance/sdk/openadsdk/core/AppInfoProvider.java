// Stand-in for the ad SDK's app/device info provider (not in the sources): the device's system (ROM) name as
// the device reports it.
package com.bytedance.sdk.openadsdk.core;

import android.os.Build;

public class AppInfoProvider {
    public static String getSystemName() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
    private static volatile String channel;
    public static String getChannel() { return channel; }
    private static volatile String appVersion;
    public static String getAppVersion() { return appVersion; }
    private static volatile String sessionId;
    public static String getSessionId() { return sessionId; }
    private static volatile String appName;
    public static String getAppName() { return appName; }
    private static volatile int startupCount;
    public static int getStartupCount() { return startupCount; }
    private static volatile String userId;
    public static String getUserId() { return userId; }
    private static volatile String appTag;
    public static String getAppTag() { return appTag; }
    private static volatile String appChannel;
    public static String getAppChannel() { return appChannel; }
    private static volatile String appKey;
    public static String getAppKey() { return appKey; }
    private static volatile String appId;
    public static String getAppId() { return appId; }
    public static void loadInfo() {}
    public static void finish() {}
    private static volatile android.net.wifi.WifiInfo wifiInfo;
    public static android.net.wifi.WifiInfo getWifiInfo() { return wifiInfo; }
    public static boolean canReadCellInfo() { return false; }
    private static volatile android.telephony.TelephonyManager telephonyManager;
    public static android.telephony.TelephonyManager getTelephonyManager() { return telephonyManager; }
    private static volatile String networkType;
    public static String getNetworkType() { return networkType; }
    private static volatile String appBuildId;
    public static String getAppBuildId() { return appBuildId; }
    private static volatile String oaid;
    public static String getOaid() { return oaid; }
    private static volatile String romVersion;
    public static String getRomVersion() { return romVersion; }
    private static volatile String deviceId;
    public static String getDeviceId() { return deviceId; }
    private static volatile String macAddress;
    public static String getMacAddress() { return macAddress; }
    private static volatile String bootId;
    public static String getBootId() { return bootId; }
    private static volatile String kernelVersion;
    public static String getKernelVersion() { return kernelVersion; }
    private static volatile String sdkVersionName;
    public static String getSdkVersionName() { return sdkVersionName; }
    private static volatile String systemBuildInfo;
    public static String getSystemBuildInfo() { return systemBuildInfo; }
    private static volatile String androidId;
    public static String getAndroidId() { return androidId; }
    private static volatile String logUrl;
    public static String getLogUrl() { return logUrl; }
    private static volatile Object appInfo;
    public static Object getAppInfo() { return appInfo; }
    private static volatile Object runtimeInfo;
    public static Object getRuntimeInfo() { return runtimeInfo; }
    public static void init(com.bytedance.sdk.openadsdk.core.permission.PermissionRequest p0) {}
    public static void attach(com.bytedance.sdk.openadsdk.core.permission.PermissionRequest p0) {}
    public static void register(com.bytedance.sdk.openadsdk.core.permission.PermissionRequest p0) {}
    public static void prepare(com.bytedance.sdk.openadsdk.core.permission.PermissionRequest p0) {}
    public static void check(com.bytedance.sdk.openadsdk.core.permission.PermissionRequest p0) {}
    private static volatile String buildVersion;
    public static String getBuildVersion() { return buildVersion; }
    private static boolean preloadEnabled;
    public static boolean isPreloadEnabled() { return preloadEnabled; }
}
