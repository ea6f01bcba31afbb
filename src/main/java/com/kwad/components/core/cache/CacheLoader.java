/*
 * Serves an ad request from the local database first and falls back to the network. requestAd runs
 * on a shared task executor: loadFromCache reads the placement's records, trimmed against the
 * current time and the configured cache size, optionally drops those whose ads are still
 * referenced in memory, sorts them and keeps at most the requested count. A non-empty result is
 * delivered as a cached result; otherwise NetworkLoader is called with a fallback callback.
 */
package com.kwad.components.core.cache;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.Task;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.common.text.StringDecryptor;

/**
 * 从SQLite中获取数据
 */
public final class CacheLoader implements CacheStrategy {

    /**
     * Returns null when there is no database or no record is left. The time passed is in seconds,
     * the same unit as the expireTime that CacheRecord stores. Example: 5 records and adNum 3
     * gives the first 3 after sorting, while adNum 10 gives all 5.
     */
    @Nullable
    @WorkerThread
    public static AdResultData loadFromCache(AdRequest adRequest) {
        final CacheDatabase database = CacheDatabase.getInstance();
        if (database == null) {
            return null;
        }

        final int requiredAdNum = adRequest.getAdNum();
        final String posIdStr = String.valueOf(adRequest.getPosId());
        final AdCacheConfig cacheConfig = AdCacheConfig.getByPosId(adRequest.getPosId());
        final List<CacheRecord> cacheRecords = database.loadAndTrim(posIdStr,
                System.currentTimeMillis() / 1000, cacheConfig.getCacheSize());
        // Filtering out in-memory ads only happens when this config flag is set; otherwise every
        // loaded record is eligible.
        if (ConfigManager2.isFlagY()) {
            removeCachedRecords(cacheRecords);
        }
        if (cacheRecords != null && cacheRecords.size() > 0) {
            // Uses CacheRecord.compareTo: higher ecpm first, and on a tie the newer createTime
            // first.
            Collections.sort(cacheRecords);
            return CacheRecord.toAdResultData(cacheRecords.subList(0, Math.min(cacheRecords.size(), requiredAdNum)));
        }

        return null;
    }

    private static void removeCachedRecords(List<CacheRecord> cacheRecords) {
        if (cacheRecords == null) {
            return;
        }
        // drop records whose ads are still referenced in memory
        Iterator<CacheRecord> iterator = cacheRecords.iterator();
        while (iterator.hasNext()) {
            CacheRecord record = iterator.next();
            if (AdReferenceCache.getInstance().isCached(record)) {
                LogCenter.debug(StringDecryptor.decryptString(new byte[]{},
                                100),
                        NativeDecoder.decodeString(new byte[]{}, 84) + record.getAdId());
                iterator.remove();
            }
        }
    }

    @Override
    public final void requestAd(final AdRequest adRequest) {
        // The cache read is a database query marked for worker threads, so it is submitted to the
        // executor rather than run on the caller's thread.
        GlobalThreadPools.getTaskExecutor().submit(new Task() {
            @Override
            public final void doTask() {
                AdResultData resultData = loadFromCache(adRequest);
                if (resultData != null && !resultData.isAdResultDataEmpty()) {
                    AdRequest.deliverResult(adRequest, resultData, true);
                } else {
                    NetworkLoader.requestFromNetwork(adRequest, new NetworkFallbackCallback(adRequest));
                }
            }
        });
    }

    @Override
    public final String getName() {
        return NativeDecoder.decodeString(new byte[]{}, 62);
    }
}
