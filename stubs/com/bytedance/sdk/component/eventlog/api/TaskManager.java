// Stand-in for the ad SDK's internal TaskManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

public interface TaskManager {
    void enqueue(CacheItem cacheItem);
    void start();
    void stop();
    void addItem(CacheItem cacheItem);
    void clear();
    void execute();
    void refresh();
    void submit(CacheItem cacheItem);
}
