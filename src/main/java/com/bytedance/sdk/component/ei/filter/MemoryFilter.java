/*
 * Specializes FilterBase for cache items, forwarding config, queue and request config along with a
 * fixed name from NativeDecoder. An item matches only when NetworkReporter.isSuccess is true for
 * it.
 */
package com.bytedance.sdk.component.ei.filter;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import java.util.Queue;

public class MemoryFilter extends FilterBase<CacheItem> {

    public MemoryFilter(CacheConfig cacheConfig, Queue<String> queue,
            RequestConfig requestConfig) {
        super(cacheConfig, queue, NativeDecoder.decode(new byte[] {}, 206), requestConfig);
    }

    @Override
    public boolean matches(CacheItem cacheItem) {
        return NetworkReporter.isSuccess(cacheItem);
    }
}
