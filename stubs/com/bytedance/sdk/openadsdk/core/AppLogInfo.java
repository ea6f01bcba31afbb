// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core;

public class AppLogInfo {
    private static final AppLogInfo INSTANCE = new AppLogInfo();
    private volatile String deviceId;
    private volatile String installId;
    private volatile String userUniqueId;
    private volatile String currentSessionId;

    public static AppLogInfo getInstance() { return INSTANCE; }
    public String getDeviceId() { return deviceId; }
    public String getInstallId() { return installId; }
    public String getUserUniqueId() { return userUniqueId; }
    public String getCurrentSessionId() { return currentSessionId; }
}
