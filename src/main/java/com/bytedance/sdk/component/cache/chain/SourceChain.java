/*
 * Builds one event cache for each enabled capability in RequestConfig, in the same capability
 * order as the filter chain, and routes operations through them. store stamps the item with the
 * current time and passes it to every cache. prefetch, findFirstNonEmpty, fetchExcluding and
 * delete walk the caches in order and stop at the first one that succeeds or returns items. A
 * per-capability config or cache field is set only when that capability is enabled and stays null
 * otherwise; the operations use only the handlers list.
 */
package com.bytedance.sdk.component.cache.chain;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.cache.sql.AbstractEventCache;
import com.bytedance.sdk.component.cache.sql.EventCache;
import com.bytedance.sdk.component.eventlog.core.chain.db.sql.FileEventCache;
import com.bytedance.sdk.component.eventlog.core.chain.db.sql.MemoryEventCache;
import com.bytedance.sdk.component.cache.sql.SimpleEventCache;
import com.bytedance.sdk.component.cache.sql.SqlCacheHelper;
import com.bytedance.sdk.component.cache.sql.SqlCacheQuery;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.log.CacheStats;
import com.bytedance.sdk.component.ei.queue.CacheCapabilities;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SourceChain implements CacheSource {
    private CacheConfig simpleConfig;
    private CacheConfig eventConfig;
    private CacheConfig sqlQueryConfig;
    private CacheConfig sqlHelperConfig;
    private CacheConfig memoryConfig;
    private CacheConfig fileConfig;
    private SimpleEventCache simpleCache;
    private EventCache eventCache;
    private SqlCacheQuery sqlQueryCache;
    private SqlCacheHelper sqlHelper;
    private MemoryEventCache memoryCache;
    private FileEventCache fileCache;
    /**
     * This is the order in which caches are consulted. When it is empty, prefetch,
     * findFirstNonEmpty and fetchExcluding return null and delete returns false.
     */
    private List<AbstractEventCache> handlers = new ArrayList<>();
    private RequestConfig config;
    

    public SourceChain(RequestConfig config) {
        this.config = config;
        // The context is read once and shared by every cache created below.
        Context context = this.config.getContext();
        if (CacheCapabilities.isSimpleEnabled(config)) {
            simpleConfig = this.config.getSimpleConfig();
            simpleCache = new SimpleEventCache(context, simpleConfig, this.config);
            handlers.add(simpleCache);
        }

        if (CacheCapabilities.isMemoryEnabled(config)) {
            // Uses the same fallback as the memory filter: the default config is used when no
            // memory config exists.
            if (this.config.getMemoryConfig() != null) {
                memoryConfig = this.config.getMemoryConfig();
            } else {
                memoryConfig = this.config.getDefaultConfig();
            }
            memoryCache = new MemoryEventCache(context, memoryConfig, this.config);
            handlers.add(memoryCache);
        }
        if (CacheCapabilities.isSqlQueryEnabled(config)) {
            sqlQueryConfig = this.config.getDefaultConfig();
            sqlQueryCache = new SqlCacheQuery(context, sqlQueryConfig, this.config);
            handlers.add(sqlQueryCache);
        }

        if (CacheCapabilities.isEventEnabled(config)) {
            eventConfig = this.config.getDefaultConfig();
            eventCache = new EventCache(context, eventConfig, this.config);
            handlers.add(eventCache);
        }


        if (CacheCapabilities.isSqlHelperEnabled(config)) {
            sqlHelperConfig = this.config.getSqlHelperConfig();
            sqlHelper = new SqlCacheHelper(context, sqlHelperConfig, this.config);
            handlers.add(sqlHelper);
        }


        if (CacheCapabilities.isFileEnabled(config)) {
            fileConfig = this.config.getFileConfig();
            fileCache = new FileEventCache(context, fileConfig, this.config);
            handlers.add(fileCache);
        }

    }



    @Override
    public void store(CacheItem event) {
        // Null items are ignored before any timestamp is set.
        if (event == null) {
            return;
        }

        try {
            // The timestamp is written onto the caller's item, so a stored item carries the time
            // of this call, replacing any earlier value.
            long timestamp = System.currentTimeMillis();
            event.setTimestamp(timestamp);

            // A failure in one cache ends the loop, so later caches do not receive the item. The
            // error is logged and counted once through CacheStats.
            for (AbstractEventCache handler : handlers) {
                handler.enqueue(event);
            }
        } catch (Throwable e) {
            Logger2.log(e);
            CacheStats.report(TaskDispatcher.DEFAULT_TASK.getErrorCount(), 1, config);
        }
    }

    @Override
    public Callback2 prefetch(int priority, List<CacheItem> events, int limit) {
        Callback2 Callback2 = null;
        for (AbstractEventCache handler : handlers) {

            // The first success ends the loop. Otherwise the last cache's result is returned.
            Callback2 = handler.buildSendResult(priority, events);
            if (Callback2.isSuccess()) {
                break;
            }
        }
        return Callback2;
    }

    public List<CacheItem> findFirstNonEmpty(CacheItem last, int limit, int priority, boolean order) {
        for (AbstractEventCache handler : handlers) {
            // Each cache gets the same limit and reference item. The first non-empty list is
            // returned as it is, so the result always comes from a single cache.
            List<CacheItem> result = handler.loadEventsOlderThan(priority, limit, last, order);
            if (result != null && result.size() != 0) {
                return result;
            }
        }
        return null;
    }

    @Override
    public List<CacheItem> fetchExcluding(int priority, CacheItem last, boolean desc, List<String> excludeIds) {
        for (AbstractEventCache handler : handlers) {
            // excludeIds is forwarded unchanged. A null or empty list from a cache moves the
            // search on to the next cache.
            List<CacheItem> events = handler.fetchEvents(priority, last, desc, excludeIds, NativeDecoder.decode(new byte[]{}, 224));
            if (events != null && events.size() != 0) {
                return events;
            }
        }
        return null;

    }

    @Override
    public boolean delete(int priority, String cacheId, CacheItem event) {
        boolean success = false;
        for (AbstractEventCache handler : handlers) {
            // The delete result is whatever isCountAtLimit reports, and the loop stops at the
            // first cache that returns true.
            success = handler.isCountAtLimit(priority, cacheId, event);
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
