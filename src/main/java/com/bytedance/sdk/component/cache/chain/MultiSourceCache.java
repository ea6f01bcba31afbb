/*
 * Combines two CacheSource chains behind one synchronized front: a QueuedChain of filters and a
 * SourceChain of event caches, both built from the same RequestConfig. store sends an event to the
 * filter chain only when it is not a simple request or the scheduler is unavailable, and hands
 * every non-null event to the source chain. fetch reads a batch from the filter chain first, falls
 * back to the source chain, and records each returned id in pendingKeys. prefetch removes those
 * ids again, so pendingKeys holds ids handed out by fetch and not yet passed back through
 * prefetch.
 */
package com.bytedance.sdk.component.cache.chain;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch.PreloadScheduler;
import com.bytedance.sdk.component.eventlog.core.log.Logger2;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.common.text.StringDecryptor;

public class MultiSourceCache implements CacheSource  {

    private final CacheSource queuedChain;
    private final SourceChain sourceChain;
    private RequestConfig config;
    private PreloadScheduler strategy;
    /**
     * Ids returned by fetch and not yet released by prefetch. It is a concurrent queue because the
     * same instance is also given to every filter the QueuedChain creates. offer does not check
     * for an existing entry, and remove drops one occurrence per call.
     */
    private final Queue<String> pendingKeys = new ConcurrentLinkedQueue<>();

    public MultiSourceCache(RequestConfig config, PreloadScheduler strategy) {
        this.config = config;
        this.strategy = strategy;
        // The queue is passed by reference, so the filters see the same ids that this class adds
        // and removes.
        queuedChain = new QueuedChain(this.pendingKeys, this.config);
        sourceChain = new SourceChain(this.config);

    }

    @Override
    public synchronized void store(CacheItem event) {
        // The filter chain gets the event when isSimpleRequest is false for it or the scheduler
        // reports it is unavailable. Otherwise only the source chain below stores it.
        if (!NetworkReporter.isSimpleRequest(event, this.config) || !strategy.isAvailable()) {
            queuedChain.store(event);
        }

        if (event != null) {
            sourceChain.store(event);
        }
    }

    @Override
    public synchronized Callback2 prefetch(int priority, List<CacheItem> events, int limit) {
        // 释放这些事件占用的缓存id
        try {
            // Each step is caught on its own, so a failure while releasing ids is logged and the
            // two chain prefetches below still run.
            for (CacheItem event : events) {
                pendingKeys.remove(event.getId());
            }
        } catch (Throwable e) {
            Callback2 Callback2 = new Callback2();
            Callback2.setSuccess(false);
            Callback2.setMessage(NativeDecoder.decode(new byte[]{}, 251) + e.getMessage());
            Logger2.logError(e.getMessage(), config);
        }

        try {
            // The filter chain's result is not kept; only the source chain's result reaches the
            // caller.
            queuedChain.prefetch(priority, events, limit);
        } catch (Throwable e) {
            Callback2 Callback2 = new Callback2();
            Callback2.setSuccess(false);
            Callback2.setMessage(NativeDecoder.decode(new byte[]{}, 107) + e.getMessage());
            Logger2.logError(e.getMessage(), config);
        }

        Callback2 specialResult = null;
        try {

            // If the source chain throws, the caller gets a failed Callback2 whose message ends
            // with the exception text. If the source chain has no handlers, null is returned.
            specialResult = sourceChain.prefetch(priority, events, limit);
        } catch (Exception e) {
            specialResult = new Callback2();
            specialResult.setSuccess(false);
            specialResult.setMessage(StringDecryptor.decode(new byte[]{}, 154) + e.getMessage());
            Logger2.logError(e.getMessage(), config);

        }



        return specialResult;
    }



    @Override
    public synchronized List<CacheItem> fetch(int priority, CacheItem currentEvent, boolean ascending, String scene) {
        // The filter chain is asked first, with no exclusion list.
        List<CacheItem> batch = queuedChain.fetchExcluding(priority, currentEvent, ascending, null);

        // 如果队列中有事件，需要与sourceChain中的事件合并
        if (batch != null && batch.size() != 0) {
            int batchSize = batch.size();
            // Merging with the source chain happens only for priorities accepted by isSpecialCode;
            // for other priorities the filter batch is returned unchanged.
            boolean isSpecialSource = NetworkReporter.isSpecialCode(priority);
            if (isSpecialSource) {
                // The source chain is queried relative to the first batch item, in the same order
                // direction, with the batch size as the limit. For example, a batch of 3 passes 3.
                List<CacheItem> remaining = sourceChain.findFirstNonEmpty(batch.get(0), batchSize, priority, ascending);

                if (remaining != null && remaining.size() != 0) {
                    int remainingSize = remaining.size();

                    // 创建临时Map用于合并去重
                    Map<String, CacheItem> Map = new HashMap<>();

                    // 先添加sourceChain中的事件
                    for (CacheItem event : remaining) {
                        Map.put(event.getId(), event);
                    }

                    // 去掉已在等待中的事件
                    List<String> list = new ArrayList<>(pendingKeys);
                    int pendingSize = list.size();
                    // Source items whose id is already pending are dropped, so an item handed out
                    // earlier is not returned again while it is still unreleased.
                    for (CacheItem event : remaining) {
                        boolean found = false;
                        for (String cacheKey : list) {
                            if (TextUtils.equals(event.getId(), cacheKey)) {
                                found = true;
                                break;
                            }
                        }
                        if (found) Map.remove(event.getId());
                    }
                    
                    
                    // 再添加当前批次事件
                    for (CacheItem currentBatchEvent : batch) {
                        // Batch items are put last, so when an id occurs in both lists the filter
                        // chain's item wins.
                        Map.put(currentBatchEvent.getId(), currentBatchEvent);
                    }

                    // 清空原有列表并重新填充合并后的结果
                    batch.clear();
                    // The result order follows HashMap key iteration, not the order of either
                    // input list.
                    Set<String> keys = Map.keySet();
                    for (String key : keys) {
                        batch.add(Map.get(key));
                    }

                    remaining.clear();
                }
            }
        } else {
            // With no filter batch, the source chain is queried with a snapshot of the pending ids
            // as its exclusion list.
            List<String> cacheIdStrings = new ArrayList<>(pendingKeys);
            int cacheIdStringsSize = cacheIdStrings.size();
            List<CacheItem> hLogEvents = sourceChain.fetchExcluding(priority, currentEvent, ascending, cacheIdStrings);
            if (hLogEvents != null && hLogEvents.size() != 0) {
                int hLogeventsSize = hLogEvents.size();
                Map<String, CacheItem> hLogMap = new HashMap<>();
                for (CacheItem event : hLogEvents) {
                    hLogMap.put(event.getId(), event);
                }
                // Pending ids are removed from the source result again, whatever that handler did
                // with excludeIds.
                if (cacheIdStringsSize != 0) {
                    for (String id : cacheIdStrings) {
                        if (hLogMap.get(id) != null) {
                            hLogMap.remove(id);

                        }
                    }
                }
                hLogEvents.clear();
                Set<String> keys = hLogMap.keySet();
                for (String key : keys) {
                    hLogEvents.add(hLogMap.get(key));
                }

            }
            // batch may be null here when the source chain found nothing.
            batch = hLogEvents;

        }

        // An empty result is a new list rather than null, and nothing is added to pendingKeys.
        if (batch == null || batch.isEmpty()) {
            return new ArrayList<>();
        }
        int resultSize = batch == null ? 0 : batch.size();

        // Every returned id is marked pending until a later prefetch removes it. For example,
        // returning a and b adds both ids; a prefetch with [a] then leaves only b pending.
        for (CacheItem event : batch) {

            pendingKeys.offer(event.getId());

        }
        return batch;
    }

    @Override
    public synchronized boolean delete(int priority, String cacheId, CacheItem event) {
        // 先从常规队列删除
        if (queuedChain.delete(priority, cacheId, event)) {
            // A successful filter-chain delete returns at once, so the source chain is not touched
            // for that id.
            Logger2.logWarning(StringDecryptor.decode(new byte[]{}, 48), NativeDecoder.decode(new byte[]{}, 228) + cacheId, config);

            return true;
        }

        // 再从sourceChain删除
        if (NetworkReporter.isSpecialCode(priority)) {
            if (sourceChain.delete(priority, cacheId, event)) {
                Logger2.logWarning(NativeDecoder.decode(new byte[]{}, 44), StringDecryptor.decode(new byte[]{}, 48) + cacheId, config);
                return true;
            }
        }

        return false;
    }

    @Override
    public List<CacheItem> fetchExcluding(int eventType, CacheItem lastEvent, boolean isEqual, List<String> excludeIds) {
        // Returns null for every input; reads through this class go through fetch.
        return null;
    }
}
