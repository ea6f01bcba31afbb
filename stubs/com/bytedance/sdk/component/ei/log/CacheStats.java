// Stand-in for the ad SDK's internal CacheStats (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.log;

import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import java.util.concurrent.atomic.AtomicLong;

public class CacheStats {
    public static void increment(AtomicLong atomicLong, int i, RequestConfig requestConfig) {}
}
