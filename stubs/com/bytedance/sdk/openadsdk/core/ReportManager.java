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
    public static InstanceLazy getInstanceLazy() { return INSTANCELAZY_INSTANCE; }
    private static final InstanceLazy INSTANCELAZY_INSTANCE = new InstanceLazy();
    /** What getInstanceLazy() answers; members as its callers use them. */
    public static class InstanceLazy {
        private Object reportConfig;
        public Object getReportConfig() { return reportConfig; }
    }
    public void refresh() {}
    private Object reportState;
    public Object getReportState() { return reportState; }
    public static void report(String p0, org.json.JSONObject p1) {}
    private Object sessionId;
    public Object getSessionId() { return sessionId; }
}
