/*
 * Keeps template cache entries in two layers: an in-memory LRU keyed by the template cache key,
 * and rows held behind a content provider reached through ProviderClient. Reads check memory first
 * and fall back to provider queries, putting each row they build into memory. save writes a row by
 * update or insert and then writes memory. A separate map of ResourceModel objects follows saved
 * entries and is kept in step with AdCacheStore on save, remove and removeAll. The memory cache is
 * touched only under the shared lock object, while the resource map relies on ConcurrentHashMap,
 * and loadAll fills that map only on its first call on the singleton.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceModel;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config3.AdCacheStore;
import com.bytedance.sdk.openadsdk.core.multipro.provider2.ProviderClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public class TemplateCacheManager {
    /**
     * Capacity is counted in entries, since sizeOf gives each entry weight 1; with the default of
     * 20, putting a 21st key evicts the least recently used one.
     */
    private final LruCache<String, CacheEntry> memoryCache;
    /**
     * Created lazily by loadAll or save; while it is still null, remove treats the call as having
     * nothing to delete.
     */
    private volatile ConcurrentHashMap<String, ResourceModel> materialCache;
    /**
     * Read only when the singleton is constructed, so changing it after the first getInstance call
     * does not resize the memory cache.
     */
    public static  int maxCacheSize = 20; // 默认缓存20个模板
    private static volatile TemplateCacheManager instance;
    private final Object lock = new Object();
    /**
     * Turned to true by the first loadAll call; later calls see true and skip filling the resource
     * map.
     */
    private  AtomicBoolean loading = new AtomicBoolean(false); // 是否已加载过缓存

    private TemplateCacheManager() {
        memoryCache = new LruCache<String, CacheEntry>(maxCacheSize) {
            @Override
            protected int sizeOf(String key, CacheEntry value) {
                // Every entry weighs one unit, so the LRU limit is a count of entries rather than
                // a byte size.
                return entrySize(key, value);
            }

            public int entrySize(String key, CacheEntry value) {
                return 1;
            }
        };
    }

    private void removeFromCache(String model) {
        if (TextUtils.isEmpty(model)) {
            return;
        }
        // Skips taking the lock when the memory cache holds nothing.
        if (memoryCache.size() <= 0) {
            return;
        }
        synchronized (lock) {
            memoryCache.remove(model);
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the class lock allows only one construction.
     */
    public static TemplateCacheManager getInstance() {
        if (instance == null) {
            synchronized (TemplateCacheManager.class) {
                if (instance == null) {
                    instance = new TemplateCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads every provider row, turns each complete row into a CacheEntry and returns them in
     * cursor order; a null cursor gives an empty list, and an exception gives the entries
     * collected before it.
     */
    public List<CacheEntry> loadAll() {
        // The old flag value is captured before it is set, so only the first call sees false.
        boolean isLoading = loading.get();
        loading.set(true);
        List<CacheEntry> entries = new ArrayList<>();
        Cursor cursor = ProviderClient.query(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 131), null, null, null, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int cacheIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 28));
                        int fileIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 184));
                        int dataIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 214));
                        int idIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 236));
                        int timeIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 22));

                        // Rows lacking any of the five required columns are skipped; the priority
                        // column is optional, and when it is absent the custom key stays null.
                        if (cacheIndex != -1 && fileIndex != -1 && dataIndex != -1 && timeIndex != -1 && idIndex != -1) {
                            int priorityIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 115));
                            String priority = null;
                            if (priorityIndex != -1) {
                                priority = cursor.getString(priorityIndex);
                            }

                            String tplCacheKey = cursor.getString(cacheIndex);
                            String picCacheFile = cursor.getString(fileIndex);
                            String fileContent = cursor.getString(dataIndex);
                            String customCacheKey = cursor.getString(idIndex);
                            Long lastModifyTime = cursor.getLong(timeIndex);
                            CacheEntry entry = new CacheEntry()
                                    .setKey(tplCacheKey)
                                    .setVersion(picCacheFile)
                                    .setContent(fileContent)
                                    .setTemplate(customCacheKey)
                                    .setCustomCacheKey(priority)
                                    .setLastModifyTime(lastModifyTime);
                            entries.add(entry);
                            synchronized (lock) {
                                // Each loaded row also fills the memory cache, which can evict
                                // older entries once the limit is reached.
                                memoryCache.put(tplCacheKey, entry);
                            }
                            // 仅首次加载时填充素材缓存
                            if (!isLoading) {
                                if (materialCache == null) {
                                    materialCache = new ConcurrentHashMap<>();
                                }
                                if (tplCacheKey != null) {
                                    // An existing resource model for the same key is kept, so the
                                    // first row read for a key wins.
                                    if (!materialCache.containsKey(tplCacheKey)) {
                                        materialCache.put(tplCacheKey, new ResourceModel(priority, tplCacheKey, picCacheFile));
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                Logger2.error(StringDecryptor.decryptString(new byte[]{}, 181), NativeDecoder.decodeString(new byte[]{}, 253), e);
            } finally {
                // The cursor is closed on both the normal and the exception path.
                if (cursor != null) cursor.close();
            }
        }

        return entries;
    }

    public static String getName() {
        return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 128)).toString();
    }

    /**
     * Looks up an entry by model and expects its version to equal key. A memory hit with a
     * different version is evicted and null is returned without asking the provider; a memory miss
     * queries the provider with both values as selection arguments.
     */
    public CacheEntry getTemplate(String model, String key) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        CacheEntry cached = null;
        synchronized (lock) {
            cached = memoryCache.get(model);
        }
        if (cached != null) {
            String version = cached.getVersion();
            // Example: cached version "2" with requested key "3" returns null, and because the
            // entry is evicted, the next call goes to the provider.
            if (!TextUtils.equals(key, version)) {
                removeFromCache(model);
                return null;
            }
            return cached;
        }

        Cursor cursor = ProviderClient.query(SdkContext.getContext(),
                NativeDecoder.decodeString(new byte[]{}, 85), null,
                NativeDecoder.decodeString(new byte[]{}, 150),
                new String[]{model, key}, null, null, null);
        CacheEntry entry = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // If several rows match, each one is cached and the last one becomes the
                    // result.
                    do {
                        int tplCacheKeyIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 5));
                        int cacheTypeIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 9));
                        int fileContentIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 169));
                        int lastModifyTimeIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 44));
                        int priorityIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 174));

                        // A row missing any required column gives up on the whole result with
                        // null, although rows cached earlier in this loop stay in memory; the
                        // custom key column is optional.
                        if (tplCacheKeyIndex != -1 && cacheTypeIndex != -1 && fileContentIndex != -1 && lastModifyTimeIndex != -1 && priorityIndex != -1) {
                            int customCacheKeyIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 152));
                            String tplCacheKey = cursor.getString(tplCacheKeyIndex);
                            String cacheType = cursor.getString(cacheTypeIndex);
                            String fileContent = cursor.getString(fileContentIndex);
                            String priority = cursor.getString(priorityIndex);
                            String customCacheKey = null;
                            if (customCacheKeyIndex != -1) {
                                customCacheKey = cursor.getString(customCacheKeyIndex);
                            }
                            Long lastModifyTime = cursor.getLong(lastModifyTimeIndex);
                            entry = new CacheEntry()
                                    .setKey(tplCacheKey)
                                    .setVersion(cacheType)
                                    .setTemplate(priority)
                                    .setContent(fileContent)
                                    .setCustomCacheKey(customCacheKey)
                                    .setLastModifyTime(lastModifyTime);
                            synchronized (lock) {
                                memoryCache.put(tplCacheKey, entry);
                            }
                        } else {
                            // 缺少必需列时放弃查询结果
                            return null;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                Logger2.error(StringDecryptor.decryptString(new byte[]{}, 2),
                        StringDecryptor.decryptString(new byte[]{}, 15), e);
                // Any failure while reading returns null; the finally block still closes the
                // cursor.
                return null;
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        return entry;
    }

    /**
     * Drops the resource model for a key and, when the model has a cache key, deletes its material
     * from AdCacheStore; the map entry is removed either way. Exceptions are swallowed, so the
     * loop in removeAll keeps going.
     */
    public void remove(String model) {
        try {
            if (materialCache == null || materialCache.isEmpty()) {
                return;
            }
            ResourceModel resourceModel = materialCache.get(model);
            if (resourceModel == null) {
                return;
            }
            String cacheKey = resourceModel.getCacheKey();
            if (!TextUtils.isEmpty(cacheKey)) {
                AdCacheStore.getInstance().delete(cacheKey, model, true);
            }
            materialCache.remove(model);
        } catch (Throwable e) {}
    }

    /**
     * Persists an entry by updating the existing row for its key or inserting a new one, then
     * caches it in memory. With isLoadAll false it also rebuilds the resource model, deletes
     * material recorded under the old row's value and registers the new model with AdCacheStore.
     */
    public void save(CacheEntry entry, boolean isLoadAll) {
        if (entry == null) {
            return;
        }
        String tplCacheKey = entry.getKey();
        if (TextUtils.isEmpty(tplCacheKey)) {
            return;
        }
        Cursor cursor = ProviderClient.query(SdkContext.getContext(),
                StringDecryptor.decryptString(new byte[]{}, 97), null,
                NativeDecoder.decodeString(new byte[]{}, 31),
                new String[]{tplCacheKey}, null, null, null);

        // This lookup decides between update and insert; when a row exists, the old value of one
        // column is kept so that stale material can be deleted later.
        boolean exists = cursor != null && cursor.getCount() > 0;
        String picCacheFile = null;

        if (exists) {
            try {
                if (cursor.moveToFirst()) {
                    int picCacheFileIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 194));
                    // Any exception while reading is ignored and leaves picCacheFile null, so no
                    // old material is deleted later.
                    picCacheFile = cursor.getString(picCacheFileIndex);
                }
            } catch (Throwable e) {
            } finally {
                if (cursor != null) cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decryptString(new byte[]{}, 94), entry.getKey());
        values.put(NativeDecoder.decodeString(new byte[]{}, 33), entry.getVersion());
        values.put(NativeDecoder.decodeString(new byte[]{}, 87), entry.getContent());
        values.put(StringDecryptor.decryptString(new byte[]{}, 188), entry.getLastModifyTime());
        values.put(NativeDecoder.decodeString(new byte[]{}, 158), entry.getCustomCacheKey());
        values.put(StringDecryptor.decryptString(new byte[]{}, 10), entry.getTemplate());

        if (exists) {
            ProviderClient.update(SdkContext.getContext(),
                    StringDecryptor.decryptString(new byte[]{}, 2), values,
                    NativeDecoder.decodeString(new byte[]{}, 11),
                    new String[]{entry.getKey()});
        } else {
            ProviderClient.insert(SdkContext.getContext(),
                    NativeDecoder.decodeString(new byte[]{}, 200), values);
        }
        // Memory is updated after the provider write, whatever value the update or insert call
        // returns.
        synchronized (lock) {
            memoryCache.put(entry.getKey(), entry);
        }
        // With isLoadAll true the method stops here, leaving the resource map and AdCacheStore
        // untouched.
        if (isLoadAll) {
            return;
        }

        try {
            if (materialCache == null) {
                materialCache = new ConcurrentHashMap<>();
            }
            ResourceModel resourceModel = new ResourceModel(
                    entry.getCustomCacheKey(),
                    entry.getKey(),
                    entry.getVersion()
            );
            materialCache.put(entry.getKey(), resourceModel);
            // Material stored under the old row's value is deleted before the new model is
            // registered, so a changed value does not leave the old material behind.
            if (picCacheFile != null) {
                AdCacheStore.getInstance().delete(picCacheFile, resourceModel.getKey(), true);
            }
            AdCacheStore.getInstance().update(entry.getCustomCacheKey(), resourceModel, true);
        } catch (Throwable e) {
        }


    }

    // 获取使用同一个customCacheKey的所有缓存模板
    public Set<CacheEntry> getTemplatesByKey(String customCacheKey) {
        // An empty key returns null rather than an empty set; otherwise the set is empty when no
        // row matches or the query fails early.
        if (TextUtils.isEmpty(customCacheKey)) {
            return null;
        }

        Set<CacheEntry> entries = new HashSet<>();

        Cursor cursor = ProviderClient.query(SdkContext.getContext(),
                NativeDecoder.decodeString(new byte[]{}, 109), null,
                NativeDecoder.decodeString(new byte[]{}, 254),
                new String[]{customCacheKey}, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int tplCacheKeyIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 213));
                        if (tplCacheKeyIndex != -1) {
                            String tplCacheKey = cursor.getString(tplCacheKeyIndex);
                            if (TextUtils.isEmpty(tplCacheKey)) {
                                // Inside a do-while, continue jumps to the moveToNext test, so
                                // this row is skipped and the loop does not end.
                                continue;
                            }
                            // 先从内存缓存中获取
                            CacheEntry cached = null;
                            synchronized (lock) {
                                cached = memoryCache.get(tplCacheKey);
                            }
                            // A memory hit is returned as it is, even if its fields differ from
                            // the current row.
                            if (cached != null) {
                                entries.add(cached);
                            } else {
                                // 如果内存缓存中不存在，则从数据库中获取
                                CacheEntry entry = new CacheEntry();
                                int tplIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 248));
                                if (tplIndex != -1) {
                                    String tpl = cursor.getString(tplIndex);
                                    // Rows with an empty template value are skipped and not
                                    // cached; the remaining columns are optional and leave their
                                    // fields unset when absent.
                                    if (TextUtils.isEmpty(tpl)) {
                                        continue;
                                    }
                                    entry.setTemplate(tpl);
                                    entry.setKey(tplCacheKey);
                                    entry.setCustomCacheKey(customCacheKey);

                                    int picCacheFileIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 35));
                                    int fileContentIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 133));
                                    int lastModifyTimeIndex = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 211));

                                    if (picCacheFileIndex != -1) {
                                        entry.setVersion(cursor.getString(picCacheFileIndex));
                                    }
                                    if (fileContentIndex != -1) {
                                        entry.setContent(cursor.getString(fileContentIndex));
                                    }
                                    if (lastModifyTimeIndex != -1) {
                                        entry.setLastModifyTime(cursor.getLong(lastModifyTimeIndex));
                                    }

                                    entries.add(entry);
                                    // Entries built here go into memory, so the next lookup for
                                    // the same key is served without reading the row.
                                    synchronized (lock) {
                                        memoryCache.put(tplCacheKey, entry);
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                Logger2.error(StringDecryptor.decryptString(new byte[]{}, 4), StringDecryptor.decryptString(new byte[]{}, 251), e);
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        return entries;
    }

    // 批量删除缓存
    public void removeAll(Set<String> keysWillRemove) {
        // Removes each key from memory, then from the provider, then from the resource map; a null
        // or empty set does nothing.
        if (keysWillRemove == null || keysWillRemove.isEmpty()) {
            return;
        }
        // The loop runs over an array copy of the set rather than over the set itself.
        String[] keys = keysWillRemove.toArray(new String[keysWillRemove.size()]);
        if (keys.length > 0) {
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                // 从内存缓存中删除
                removeFromCache(key);
                // The provider delete uses the key as its only selection argument.
                ProviderClient.delete(SdkContext.getContext(),
                        NativeDecoder.decodeString(new byte[]{}, 29),
                        NativeDecoder.decodeString(new byte[]{}, 135),
                        new String[]{key});
                // 从素材缓存中删除
                remove(key);
            }
        }
    }
}
