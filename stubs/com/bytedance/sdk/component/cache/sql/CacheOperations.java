// Stand-in for the ad SDK's internal event table contract (not in the sources): the members AbstractEventCache
// implements.
package com.bytedance.sdk.component.cache.sql;

import com.bytedance.sdk.component.eventlog.api.CacheItem;
import java.util.List;

public interface CacheOperations {
    List<CacheItem> fetchEvents(int netmask, CacheItem last, boolean keepOld, List<String> excludeIds, String type);

    boolean isCountAtLimit(int eventId, String appId, CacheItem event);

    boolean hasPendingEvents(String filter);
}
