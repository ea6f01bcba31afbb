/*
 * Picks the first lookup step for a request: the memory cache when it is enabled, otherwise the
 * peer cache when that is enabled, and the network when neither is enabled or there is no cache
 * config. The disk cache is reached only through the memory step, so disabling the memory cache
 * also skips the disk lookup.
 */
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.core.Cache2;
import com.Oo.o.Oo.NativeDecoder;

public class DispatchHandler extends Handler2 {
    @Override
    public void process(Cache2 cache) {
        CacheConfig config = cache.getCacheConfig();
        if (config != null) {
            if (config.isMemoryCacheEnabled()) {
                cache.proceed(new MemoryCacheHandler());
                return;
            } else if (config.isPeerCacheEnabled()) {
                cache.proceed(new PeerCacheHandler());
                return;
            }
        }
        cache.proceed(new NetworkHandler());
    }

    @Override
    public String getTag() {
        return NativeDecoder.decodeString(new byte[]{}, 246);
    }
}
