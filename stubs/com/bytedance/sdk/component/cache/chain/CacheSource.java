// Stand-in for the ad SDK's internal event cache contract (not in the sources): the members its cache chains
// implement.
package com.bytedance.sdk.component.cache.chain;

import com.bytedance.sdk.component.eventlog.api.CacheItem;
import java.util.List;

public interface CacheSource {
    void store(CacheItem event);

    Callback2 prefetch(int priority, List<CacheItem> events, int limit);

    List<CacheItem> fetch(int priority, CacheItem last, boolean ascending, String scene);

    boolean delete(int priority, String cacheId, CacheItem event);

    List<CacheItem> fetchExcluding(int priority, CacheItem last, boolean desc, List<String> excludeIds);
}
