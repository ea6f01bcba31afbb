// Stand-in for the ad SDK's internal LiveMetricsBuilder (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

public class LiveMetricsBuilder {
    public LiveMetricsBuilder roomId(long l) { return this; }
    public LiveMetricsBuilder anchorId(String id) { return this; }
    public LiveMetricsBuilder requestId(String id) { return this; }
    public LiveMetricsBuilder enterFromMerge(com.bytedance.android.metrics.EnterFromMerge a0) { return this; }
    public LiveMetricsBuilder enterMethod(com.bytedance.android.metrics.EnterMethod a0) { return this; }
    public LiveMetricsBuilder actionType(java.lang.Object a0) { return this; }
    public LiveMetricsBuilder duration(long a0) { return this; }
    public Object build() { return null; }
}
