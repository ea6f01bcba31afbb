// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core;

public class AppInfo {
    private static volatile String appId;
    private static volatile String channel;
    private static volatile String versionName;

    public static String getAppId() { return appId; }
    public static String getChannel() { return channel; }
    public static String getVersionName() { return versionName; }
}
