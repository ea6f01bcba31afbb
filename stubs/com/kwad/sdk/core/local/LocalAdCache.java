// Stand-in for a Kuaishou SDK internal not in the sources: the local cache of aggregation ads. Its switch is a hidden
// config value, so it is off; the aggregation limits it is handed are kept.
package com.kwad.sdk.core.local;

public final class LocalAdCache {
    private static int maxTimesPerDay;
    private static long intervalTime;

    private LocalAdCache() {
    }

    public static boolean isCacheEnabled() {
        return false;
    }

    public static void setAggregationLimit(int maxTimes, long interval) {
        maxTimesPerDay = maxTimes;
        intervalTime = interval;
    }
}
