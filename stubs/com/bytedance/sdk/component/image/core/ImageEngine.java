// Stand-in for the ad SDK's internal ImageEngine (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.image.BitmapCache;
import com.bytedance.sdk.component.image.BytesCache;
import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.Fetcher;
import com.bytedance.sdk.component.image.KeyGenerator;
import com.bytedance.sdk.component.image.PeerCache;
import com.bytedance.sdk.component.image.core.decode.BitmapDecoder;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class ImageEngine {
    public Collection<BytesCache> getPeerCaches() { return null; }
    public Fetcher getFetcher() { return null; }
    public void reportFetchFailure() {}
    public BitmapDecoder getDecoder(Cache2 cache2) { return null; }
    public Collection<BitmapCache> getMemoryCaches() { return null; }
    public Map<String, List<Cache2>> getPendingRequests() { return null; }
    public PeerCache getPeerCache(Object object) { return null; }
    public KeyGenerator getKeyGenerator() { return null; }
    public BytesCache getDiskCache(CacheConfig cacheConfig) { return null; }
    public ExecutorService getExecutor() { return null; }
    public BitmapCache getMemoryCache(CacheConfig cacheConfig) { return null; }
}
