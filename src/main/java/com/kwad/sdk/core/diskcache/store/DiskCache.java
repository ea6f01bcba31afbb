/*
 * Keeps one process-wide disk LRU cache of downloaded files, opened lazily with the context that
 * ContextService supplies. Each public method first calls ensureInit, which opens the cache if
 * needed and reports whether it is still unavailable. While the cache is unavailable, a call
 * returns false or null, or does nothing. Caller keys are mapped to short keys by CacheKeys.keyOf,
 * and CacheEntries stores and looks up entries under those short keys.
 */
package com.kwad.sdk.core.diskcache.store;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.disklrucache.DiskLruCache;
import com.kwad.sdk.core.network.download.HttpDownloader.DownloadResult;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.ParamChecks;
import com.kwad.sdk.utils.PathUtils;
import com.Oo.o.Oo.NativeDecoder;

import java.io.File;
import java.io.IOException;

/**
 * 磁盘缓存管理器
 */
public final class DiskCache {

    /**
     * Holder class: INSTANCE is built when getInstance first touches this class, and the JVM runs
     * that initialization once.
     */
    public static final class InstanceHolder {
        @NonNull
        public static final DiskCache INSTANCE = new DiskCache();
    }

    @NonNull
    public static DiskCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Stays null until DiskLruCache.open succeeds; while it is null, ensureInit tries to open the
     * cache again on each call.
     */
    @Nullable
    private DiskLruCache cache;

    private DiskCache() {
    }

    /**
     * 初始化，返回缓存是否不可用
     */
    private boolean ensureInit() {
        ContextService contextService = ServiceProvider.get(ContextService.class);
        init(contextService.getContext());
        return cache == null;
    }

    /**
     * 初始化
     */
    private synchronized void init(Context context) {
        // The check runs under the instance lock, so concurrent callers open the cache at most
        // once.
        if (this.cache != null) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            // Opens with app version 1 and one value per entry, capped at 200 * 1024 * 1024 =
            // 209,715,200 bytes. Any Throwable from opening is swallowed and leaves cache null.
            this.cache = DiskLruCache.open(
                    PathUtils.diskCacheDir(context),
                    1,
                    1,
                    200 * 1024 * 1024
            );
        } catch (Throwable t) {
        }
    }

    /**
     * 缓存并校验
     *
     * @return 是否缓存成功
     */
    public boolean cacheAndVerify(final String key, final DownloadResult rst) {
        if (ensureInit() || TextUtils.isEmpty(key)) {
            return false;
        }
        String shortKey = CacheKeys.keyOf(key);
        // Success needs both a successful store and an existing file found again under the same
        // short key.
        if (CacheEntries.store(cache, key, shortKey, rst)) {
            File file = getCacheFile2(shortKey);
            return file != null && file.exists();
        }
        return false;
    }

    public boolean cacheAndVerify(final String key, @NonNull final String value, final DownloadResult rst) {
        if (ensureInit() || TextUtils.isEmpty(key)) {
            return false;
        }
        // The short key comes from value, not key, so getCacheFile(value) finds this entry.
        String shortKey = CacheKeys.keyOf(value);
        if (CacheEntries.store(cache, key, shortKey, rst)) {
            File file = getCacheFile2(shortKey);
            return file != null && file.exists();
        }
        return false;
    }

    /**
     * 查找缓存文件
     */
    @Nullable
    private File getCacheFile2(String shortKey) {
        if (ensureInit()) {
            return null;
        }
        if (TextUtils.isEmpty(shortKey)) {
            return null;
        }
        return CacheEntries.lookup(cache, shortKey);
    }

    /**
     * 查找缓存文件
     */
    @Nullable
    public File getCacheFile(String key) {
        if (ensureInit()) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String shortKey = CacheKeys.keyOf(key);
        return getCacheFile2(shortKey);
    }

    /**
     * 预缓存
     *
     * @param key 缓存key
     */
    public void prefetch(final String key) {
        if (ensureInit()) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String shortKey = CacheKeys.keyOf(key);
        CacheEntries.store(cache, key, shortKey);
    }

    /**
     * 删除所有文件
     */
    public void delete() {
        if (ensureInit()) {
            return;
        }
        try {
            // An IOException from clearing the cache is ignored.
            cache.delete();
        } catch (IOException ignored) {
        }
    }

    /**
     * 主动删除单个缓存文件
     *
     * @param key 缓存文件key
     */
    public boolean remove(final String key) {
        if (ensureInit()) {
            return false;
        }
        try {
            ParamChecks.check(key, NativeDecoder.decode(new byte[]{}, 206));
            String shortKey = CacheKeys.keyOf(key);
            // This is true only if DiskLruCache removed an entry; an IOException anywhere in this
            // block leads to false.
            return cache.remove(shortKey);
        } catch (IOException ignored) {
        }
        return false;
    }

}
