/*
 * Specializes FilterBase for cache items, forwarding config, queue and request config along with a
 * fixed name from NativeDecoder. An item matches only when NetworkReporter.isQueued is true for
 * it.
 */
package com.bytedance.sdk.component.ei.filter;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import java.util.Queue;

public class XmlFilter extends FilterBase<CacheItem> {

    public XmlFilter(CacheConfig cacheConfig, Queue<String> queue, RequestConfig requestConfig) {
        super(cacheConfig, queue, NativeDecoder.decode(new byte[] {}, 102), requestConfig);
    }

    @Override
    public boolean matches(CacheItem cacheItem) {
        return NetworkReporter.isQueued(cacheItem);
    }
}
