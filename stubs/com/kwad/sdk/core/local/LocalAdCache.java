// Stand-in for a Kuaishou SDK internal not in the sources: the local cache of aggregation ads. Its switch is a hidden
// config value, so it is off; the aggregation limits it is handed are kept.
package com.kwad.sdk.core.local;

public final class LocalAdCache {
    private static final LocalAdCache INSTANCE = new LocalAdCache();
    private static int maxTimesPerDay;
    private static long intervalTime;
    private static int shownCount;
    private static long lastShownTime;

    private LocalAdCache() {
    }

    public static boolean isCacheEnabled() {
        return false;
    }

    public static void setAggregationLimit(int maxTimes, long interval) {
        maxTimesPerDay = maxTimes;
        intervalTime = interval;
    }

    public static LocalAdCache getInstance() {
        return INSTANCE;
    }

    /** Counts an aggregation ad as shown, now. */
    public static void recordAdShown(com.kwad.sdk.core.response.model.AdTemplate adTemplate) {
        if (adTemplate != null) {
            shownCount++;
            lastShownTime = System.currentTimeMillis();
        }
    }
}
