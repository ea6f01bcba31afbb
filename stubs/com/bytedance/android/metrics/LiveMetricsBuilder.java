// Stand-in for the ad SDK's internal LiveMetricsBuilder (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

public class LiveMetricsBuilder {
    public LiveMetricsBuilder roomId(long l) { return null; }
    public LiveMetricsBuilder anchorId(String id) { return this; }
}
