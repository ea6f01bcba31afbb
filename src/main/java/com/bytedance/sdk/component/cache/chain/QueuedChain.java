/*
 * Builds an ordered list of filters from RequestConfig and runs each operation across them in that
 * order. The constructor adds one filter for each capability that CacheCapabilities reports
 * enabled, in a fixed order, and every filter receives the shared pendingKeys queue. store goes to
 * all filters, while prefetch, fetchExcluding and delete stop at the first filter that succeeds or
 * returns items.
 */
package com.bytedance.sdk.component.cache.chain;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.filter.CacheFilter;
import com.bytedance.sdk.component.ei.filter.FilterBase;
import com.bytedance.sdk.component.ei.filter.MemoryFilter;
import com.bytedance.sdk.component.ei.filter.QueueFilter;
import com.bytedance.sdk.component.ei.filter.SyncFilter;
import com.bytedance.sdk.component.ei.filter.UploadFilter;
import com.bytedance.sdk.component.ei.filter.XmlFilter;
import com.bytedance.sdk.component.ei.queue.CacheCapabilities;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class QueuedChain implements CacheSource {

    /**
     * This is the order in which filters are consulted. When it is empty, prefetch returns null,
     * fetchExcluding returns null and delete returns false.
     */
    private List<FilterBase> handlers = new ArrayList<>();

    public QueuedChain(Queue<String> pendingKeys, RequestConfig config) {
        if (CacheCapabilities.isSimpleEnabled(config)) {
            handlers.add(new MemoryFilter(config.getSimpleConfig(), pendingKeys, config));
        }

        if (CacheCapabilities.isMemoryEnabled(config)) {
            CacheConfig moduleConfig;
            // The memory filter falls back to the default config when no memory config is set.
            if (config.getMemoryConfig() != null) {
                moduleConfig = config.getMemoryConfig();
            } else {
                moduleConfig = config.getDefaultConfig();
            }
            handlers.add(new QueueFilter(moduleConfig, pendingKeys, config));
        }


        if (CacheCapabilities.isSqlQueryEnabled(config)) {
            handlers.add(new CacheFilter(config.getDefaultConfig(), pendingKeys, config));
        }

        if (CacheCapabilities.isEventEnabled(config)) {
            handlers.add(new XmlFilter(config.getDefaultConfig(), pendingKeys, config));
        }

        if (CacheCapabilities.isSqlHelperEnabled(config)) {
            handlers.add(new SyncFilter(config.getSqlHelperConfig(), pendingKeys, config));
        }

        if (CacheCapabilities.isFileEnabled(config)) {
            handlers.add(new UploadFilter(config.getFileConfig(), pendingKeys, config));
        }

    }




    @Override
    public void store(CacheItem event) {
        for (FilterBase handler : handlers) {
            handler.enqueue(event);
        }
    }

    @Override
    public Callback2 prefetch(int priority, List<CacheItem> events, int limit) {
        Callback2 Callback2 = null;
        for (FilterBase handler : handlers) {
            // The first successful result ends the loop. If none succeeds, the last filter's
            // result is returned, so the caller sees the final failure.
            Callback2 = handler.buildSendResult(priority, events, limit);
            if (Callback2.isSuccess()) {
                break;
            }
        }
        return Callback2;
    }

    @Override
    public List<CacheItem> fetchExcluding(int priority, CacheItem last, boolean desc, List<String> excludeIds) {
        for (FilterBase handler : this.handlers) {
            // A null list and an empty list both mean that the next filter is tried.
            List<CacheItem> events = handler.queryEvents(priority, last, desc, excludeIds, NativeDecoder.decode(new byte[]{}, 235));
            if (events != null && events.size() != 0) {
                return events;
            }
        }
        return null;
    }

    @Override
    public boolean delete(int priority, String cacheId, CacheItem event) {
        boolean success = false;
        for (FilterBase handler : handlers) {
            // success is overwritten on each pass, so false is returned only when every filter
            // reports false.
            success = handler.delete(priority, cacheId, event);
            if (success) {
                break;
            }
        }
        return success;
    }

    @Override
    public List<CacheItem> fetch(int eventType, CacheItem lastEvent, boolean isEqual, String excludeIds) {
        // Returns null for every input.
        return null;
    }
}
