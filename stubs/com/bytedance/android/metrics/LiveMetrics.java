// Stand-in for the ad SDK's internal LiveMetrics (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

public class LiveMetrics {
}
