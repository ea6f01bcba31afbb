// Stand-in for the ad SDK's internal LiveMetrics (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

public class LiveMetrics {
    public static org.json.JSONObject filterParam(java.lang.Object a0, java.util.Map<java.lang.String,java.lang.String> a1) { return null; }
}
