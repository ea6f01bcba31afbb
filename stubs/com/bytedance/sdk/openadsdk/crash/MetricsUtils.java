// Stand-in for an ad SDK internal not in the sources: device metrics for reports.
package com.bytedance.sdk.openadsdk.crash;

public class MetricsUtils {
    public static void putMetrics(org.json.JSONObject p0, int p1) {}
}
