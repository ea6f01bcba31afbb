// Stand-in for the ad SDK's device-register manager (not in the sources): the device id and the config string
// the register service handed out; empty until set.
package com.bytedance.sdk.openadsdk.core;

public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private volatile String deviceId = "";
    private volatile String ttConfig = "";

    public static ReportManager getInstance() { return INSTANCE; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String v) { deviceId = v == null ? "" : v; }
    public String getTtConfig() { return ttConfig; }
    public void setTtConfig(String v) { ttConfig = v == null ? "" : v; }
}
