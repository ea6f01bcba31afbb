// Stand-in for an ad SDK internal not in the sources: the stats report sender (sends nothing here).
package com.bytedance.sdk.openadsdk.core.analytics;

public class ReportManager {
    private static final ReportManager instance = new ReportManager();
    public static ReportManager getInstance() { return instance; }
    public void send(com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider a0, java.lang.String a1, boolean a2) {}
}
