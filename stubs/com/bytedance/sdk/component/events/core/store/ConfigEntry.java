// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.events.core.store;

import com.bytedance.sdk.component.events.api.CacheItem;
import java.util.List;

public class ConfigEntry {
    public Object config3;
    public List<CacheItem> queryEvents(int i, String string, int i2, boolean b) { return null; }
    public List<CacheItem> fetchEvents(int i, CacheItem cacheItem, boolean b, List<String> list, String string) { return null; }
    public List<CacheItem> getEvents(String string, int i, boolean b) { return null; }
    public boolean isCountAtLimit(int i, String string, CacheItem cacheItem) { return false; }
    public boolean hasPendingEvents(String string) { return false; }
    public boolean accepts(CacheItem cacheItem) { return false; }
    public String delete(List<CacheItem> list) { return null; }
    public List<com.bytedance.sdk.component.eventlog.model.CacheItem> queryEvents(int i, com.bytedance.sdk.component.eventlog.model.CacheItem cacheItem, boolean b, List<String> list, String string) { return null; }
    public boolean delete(int i, String string, com.bytedance.sdk.component.eventlog.model.CacheItem cacheItem) { return false; }
    public Object AbstractEventCache() { return null; }
}
