// Stand-in for the ad SDK's internal TaskManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.api;

public class TaskManager {
    public void addItem(CacheItem cacheItem) {}
    public void clear() {}
}
