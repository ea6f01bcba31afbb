// Stand-in for the ad SDK's internal event table base (not in the sources): the members each event table
// implements for AbstractEventCache.
package com.bytedance.sdk.component.events.core.store;

import com.bytedance.sdk.component.eventlog.api.CacheItem;
import java.util.List;

public abstract class ConfigEntry {
    public abstract boolean accepts(CacheItem event);

    public abstract String delete(List<CacheItem> events);

    public abstract List<CacheItem> queryEvents(int maxCount, String selection, int netmask, boolean keepOld);

    public abstract List<CacheItem> getEvents(String selection, int netmask, boolean keepOld);
}
