// Stand-in for the ad SDK's internal FilterBase (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.filter;

import com.bytedance.sdk.component.cache.chain.Callback2;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.stats.model.CacheItem;
import java.util.List;
import java.util.Queue;

public class FilterBase<T> {
    public FilterBase() {}
    public FilterBase(CacheConfig cacheConfig, Queue<String> queue, String string, com.bytedance.sdk.component.stats.model.RequestConfig requestConfig) {}
    public FilterBase(CacheConfig cacheConfig, Queue<String> queue, String string, com.bytedance.sdk.component.ei.filter.FilterBase.RequestConfig requestConfig) {}
    public boolean matches(CacheItem cacheItem) { return false; }
    public void enqueue(com.bytedance.sdk.component.eventlog.model.CacheItem cacheItem) {}
    public Callback2 buildSendResult(int i, List<com.bytedance.sdk.component.eventlog.model.CacheItem> list, int i2) { return null; }
    public List<com.bytedance.sdk.component.eventlog.model.CacheItem> queryEvents(int i, com.bytedance.sdk.component.eventlog.model.CacheItem cacheItem, boolean b, List<String> list, String string) { return null; }
    public boolean delete(int i, String string, com.bytedance.sdk.component.eventlog.model.CacheItem cacheItem) { return false; }
    public boolean matches(com.bytedance.sdk.component.eventlog.api.CacheItem cacheItem) { return false; }
    public void enqueue(com.bytedance.sdk.component.eventlog.api.CacheItem cacheItem) {}
    public List<com.bytedance.sdk.component.eventlog.api.CacheItem> queryEvents(int i, com.bytedance.sdk.component.eventlog.api.CacheItem cacheItem, boolean b, List<String> list, String string) { return null; }
    public boolean delete(int i, String string, com.bytedance.sdk.component.eventlog.api.CacheItem cacheItem) { return false; }

    public static class RequestConfig {
    }
}
