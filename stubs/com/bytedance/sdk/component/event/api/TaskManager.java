// Stand-in for the ad SDK's internal TaskManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.api;

public class TaskManager {
    public void enqueue(CacheItem cacheItem) {}
    public void start() {}
    public void stop() {}
}
