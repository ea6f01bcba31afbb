// Stand-in for the ad SDK's internal CacheStats (not in the sources): adds a count to one of the event pipeline's
// counters (MetricsCollector).
package com.bytedance.sdk.component.ei.log;

import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import java.util.concurrent.atomic.AtomicLong;

public class CacheStats {
    public static void increment(AtomicLong counter, int count, RequestConfig config) {
        if (counter != null) {
            counter.addAndGet(count);
        }
    }

    public static void report(AtomicLong counter, int count, RequestConfig config) {
        increment(counter, count, config);
    }

    public static void record(AtomicLong counter, int count, RequestConfig config) {
        increment(counter, count, config);
    }

    public static void recordRemoved(AtomicLong counter, int count, RequestConfig config) {
        increment(counter, count, config);
    }
}
