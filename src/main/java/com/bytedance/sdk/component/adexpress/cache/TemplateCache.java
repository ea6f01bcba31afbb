/*
 * Stores template resources in a database reached through ExpressManager's helper, with an
 * in-memory LRU cache keyed by target key, a synchronized set of seen target keys, and an optional
 * disk index map mirrored into ExpressManager's index store. queryByKey and loadTemplate check the
 * LRU first and fill it from cursor rows on a miss. loadAll reads every row and seeds the disk
 * index only on its first call. save inserts or updates a row, then caches it and, unless it came
 * from preload, refreshes the disk index and index store; deleteAll undoes each of these per key.
 * Every LRU get, put and remove is done while holding lock, and each public data method returns
 * early when the database helper is null.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

/**
 * Process-wide singleton, obtained only through getInstance because the constructor is private.
 */
public class TemplateCache {
    /**
     * Volatile so the double-checked read in getInstance never sees a partly constructed instance.
     */
    private static volatile TemplateCache instance;
    /**
     * Guards every LruCache access in this class; the keys set and diskIndex rely on their own
     * thread-safe types instead.
     */
    private final Object lock = new Object();
    /**
     * Collects every target key that gets cached; the methods here only add to it, and evict
     * leaves it unchanged.
     */
    private Set<String> keys;
    /**
     * Read when the lruCache field is initialised during construction, so a new value only takes
     * effect if set before the first getInstance call.
     */
    public static int cacheSize = 2000;

    /**
     * Maps target key to DiskIndexEntry; it stays null until the first loadAll or a non-preload
     * save creates it, and only when the index store is available.
     */
    private volatile ConcurrentHashMap<String, com.bytedance.sdk.component.adexpress.resource.model.DiskIndexEntry> diskIndex;
    /**
     * Becomes true on the first loadAll, so later calls skip seeding diskIndex.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Each entry counts as 1 in sizeOf, so the limit is a count of resources: with cacheSize 2000,
     * the 2001st distinct target key pushes out the least recently used entry.
     */
    private LruCache<String, com.bytedance.sdk.component.adexpress.resource.model.TemplateResource> lruCache = new LruCache<String, com.bytedance.sdk.component.adexpress.resource.model.TemplateResource>(cacheSize) {
        @Override
        protected int sizeOf(String key, com.bytedance.sdk.component.adexpress.resource.model.TemplateResource resource) {
            return 1;
        }
    };

    private TemplateCache() {
        keys = Collections.synchronizedSet(new HashSet<String>());
    }

    /**
     * Removes a key from the LRU only; the keys set, database and disk index are left as they are.
     */
    private void evict(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Skips taking the lock when nothing is cached.
        if (lruCache != null && lruCache.size() > 0) {
            synchronized (lock) {
                lruCache.remove(key);
            }
        }
    }

    /**
     * Lazy double-checked creation: the unsynchronized check keeps later calls lock-free, and the
     * check inside the class lock stops two threads from both constructing.
     */
    public static TemplateCache getInstance() {
        if (instance == null) {
            synchronized (TemplateCache.class) {
                if (instance == null) {
                    instance = new TemplateCache();
                }
            }
        }
        return instance;
    }

    /**
     * Drops one target key from diskIndex and from the index store; a null or empty map or an
     * unknown id does nothing, and any Throwable is swallowed.
     */
    public void removeDiskIndex(String id) {
        try {
            if (diskIndex != null) {
                if (diskIndex.isEmpty()) {
                    return;
                }
                com.bytedance.sdk.component.adexpress.resource.model.DiskIndexEntry m = diskIndex.get(id);
                if (m == null) {
                    return;
                }

                // The entry's key serves as the table name passed to the index store.
                String tableName = m.getKey();
                if (!TextUtils.isEmpty(tableName) && com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getIndexStore() != null) {
                    com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getIndexStore().removeTempEntry(tableName, id);
                }
                // The map entry is removed even when the store call was skipped because the table
                // name was empty or the store was null.
                diskIndex.remove(id);

            }
        } catch (Throwable e) {
            //删除失败时忽略
        }

    }

    /**
     * Returns every resource whose row matches key: null for an empty key or missing helper,
     * otherwise a set that may be empty, or partial if reading a row throws.
     */
    public Set<com.bytedance.sdk.component.adexpress.resource.model.TemplateResource> queryByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper() == null) {
            return null;
        }
        Set<com.bytedance.sdk.component.adexpress.resource.model.TemplateResource> res = new HashSet<>();

        // The key is bound as the single selection argument.
        Cursor cursor = com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper().query(StringDecryptor.decryptString(new byte[]{}, 19),
                null,
                StringDecryptor.decryptString(new byte[]{}, 153),
                new String[]{key}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Rows with an empty target key are skipped entirely and never cached.
                        String target_key = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 144)));
                        if (!TextUtils.isEmpty(target_key)) {
                            com.bytedance.sdk.component.adexpress.resource.model.TemplateResource cacheResource = null;
                            synchronized (lock) {
                                cacheResource = lruCache.get(target_key);
                            }

                            // On a cache hit the other columns are not read; continue in a
                            // do-while jumps to the moveToNext test, so the loop still advances.
                            if (cacheResource != null) {
                                res.add(cacheResource);
                                continue;
                            }

                            String target_value = cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 61)));
                            String md5_value = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 55)));
                            String target_requestId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 193)));
                            String target_dynamic_template_info = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 25)));
                            Long target_template_update = cursor.getLong(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 103)));
                            // The resource's key comes from the lookup argument rather than from a
                            // column.
                            cacheResource = new com.bytedance.sdk.component.adexpress.resource.model.TemplateResource()
                                    .setKey(key)
                                    .setTargetKey(target_key)
                                    .setTargetValue(target_value)
                                    .setMd5Value(md5_value)
                                    .setTargetRequestId(target_requestId)
                                    .setTargetDynamicTemplateInfo(target_dynamic_template_info)
                                    .setTargetTemplateUpdate(target_template_update);
                            res.add(cacheResource);

                            //添加到缓存中
                            synchronized (lock) {
                                // Replaces any cached entry for the same target key and marks it
                                // most recently used.
                                lruCache.put(target_key, cacheResource);
                            }
                            //添加到索引中
                            keys.add(target_key);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
            } finally {
                // Runs even after the swallowed exception, so the cursor is always released.
                cursor.close();
            }
        }

        // Example: two matching rows, one already cached, give a set of the cached object plus one
        // newly built resource.
        return res;
    }

    /**
     * Returns a new String with the same text as the decoded constant.
     */
    public static String getTableName() {
        return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 249)).toString();
    }

    /**
     * Treats templateName as a target key for the LRU lookup; on a miss it queries the database,
     * caches every returned row, and returns the resource built from the last row.
     */
    public com.bytedance.sdk.component.adexpress.resource.model.TemplateResource loadTemplate(String templateName) {

        if (TextUtils.isEmpty(templateName)) {
            return null;
        }

        if (com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper() == null) {
            return null;
        }
        synchronized (lock) {
            // String.valueOf on a non-null String yields the same text, so this is a plain lookup.
            com.bytedance.sdk.component.adexpress.resource.model.TemplateResource cacheResource = lruCache.get(String.valueOf(templateName));
            if (cacheResource != null) {
                return cacheResource;
            }
        }
        // Any path that gets past the null check below closes this cursor in the finally block.
        Cursor cursor = com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper().query(StringDecryptor.decryptString(new byte[]{}, 209),
                null,
                NativeDecoder.decodeString(new byte[]{}, 192),
                new String[]{templateName}, null, null, null);

        // A null cursor, like a cursor with no rows or a thrown error, gives a null result.
        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                // Overwritten on each row, so with several rows only the last is returned,
                // although all of them are cached.
                com.bytedance.sdk.component.adexpress.resource.model.TemplateResource s;
                do {
                    String key = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 75)));
                    String target_key = cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 163)));
                    String target_value = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 131)));
                    String md5_value = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 143)));
                    String target_requestId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 236)));
                    String target_dynamic_template_info = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 210)));
                    Long target_template_update = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 88)));
                    s = new com.bytedance.sdk.component.adexpress.resource.model.TemplateResource()
                            .setKey(key)
                            .setTargetKey(target_key)
                            .setTargetValue(target_value)
                            .setMd5Value(md5_value)
                            .setTargetRequestId(target_requestId)
                            .setTargetDynamicTemplateInfo(target_dynamic_template_info)
                            .setTargetTemplateUpdate(target_template_update);


                    //加入到内存
                    synchronized (lock) {
                        lruCache.put(target_key, s);
                    }
                    //添加到索引中
                    keys.add(target_key);
                } while (cursor.moveToNext());

                // Returning from inside try still runs the finally block, so the cursor closes.
                return s;
            }
        } catch (Throwable throwable) {
            // Logs the failure, then falls through to return null.
            Logger2.error(NativeDecoder.decodeString(new byte[]{}, 151), NativeDecoder.decodeString(new byte[]{}, 153), throwable);
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Reads all rows into a list, caching each; returns null only when the helper is missing,
     * otherwise a list that may be empty or partial after an error.
     */
    public List<com.bytedance.sdk.component.adexpress.resource.model.TemplateResource> loadAll() {
        if (com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper() == null)
            return null;
        // The flag is set before the query runs, so a first call that finds no rows or fails still
        // counts as loaded.
        boolean hasLoaded = loaded.get();
        loaded.set(true);

        List<com.bytedance.sdk.component.adexpress.resource.model.TemplateResource> result = new ArrayList<>();
        Cursor cursor = com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper().query(NativeDecoder.decodeString(new byte[]{}, 193), null, null, null, null, null, null);
        if (cursor != null) {
            try {
                // moveToNext from the initial position visits each row once and does nothing for
                // an empty cursor.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 207)));
                    String target_key = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 199)));
                    String target_value = cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 161)));
                    String md5_value = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 41)));
                    String target_requestId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 174)));
                    String target_dynamic_template_info = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 212)));
                    Long target_template_update = cursor.getLong(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 227)));
                    com.bytedance.sdk.component.adexpress.resource.model.TemplateResource s = new com.bytedance.sdk.component.adexpress.resource.model.TemplateResource()
                            .setKey(key)
                            .setTargetKey(target_key)
                            .setTargetValue(target_value)
                            .setMd5Value(md5_value)
                            .setTargetRequestId(target_requestId)
                            .setTargetDynamicTemplateInfo(target_dynamic_template_info)
                            .setTargetTemplateUpdate(target_template_update);
                    result.add(s);
                    //添加到缓存中
                    synchronized (lock) {
                        // The last element of result is the resource s just added.
                        lruCache.put(target_key, result.get(result.size() - 1));
                    }
                    //添加到索引中
                    keys.add(target_key);

                    //如果没有加载过
                    if (!hasLoaded) {
                        //如果ExpressManager可以拿到getIndexStore()
                        if (com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getIndexStore() != null) {
                            // Created lazily, because diskIndex starts as null.
                            if (diskIndex == null) {
                                diskIndex = new ConcurrentHashMap<>();
                            }
                            // Rows with a null target key are skipped, since ConcurrentHashMap
                            // rejects null keys.
                            if (target_key != null && !diskIndex.contains(target_key)) {
                                diskIndex.put(target_key, new com.bytedance.sdk.component.adexpress.resource.model.DiskIndexEntry(key, target_key, target_value));
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                Logger2.error(NativeDecoder.decodeString(new byte[]{}, 254), StringDecryptor.decryptString(new byte[]{}, 14), throwable);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Writes a resource to the database as an update or insert, then caches it; it does nothing
     * for a null resource, a missing helper or an empty target key.
     */
    public void save(com.bytedance.sdk.component.adexpress.resource.model.TemplateResource cacheResource, boolean fromPreload) {
        if (cacheResource == null)
            return;
        if (com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper() == null)
            return;
        if (TextUtils.isEmpty(cacheResource.getTargetKey()))
            return;
        //查询是否已有记录
        Cursor cursor = com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper().query(StringDecryptor.decryptString(new byte[]{}, 113), null, NativeDecoder.decodeString(new byte[]{}, 5), new String[]{cacheResource.getTargetKey()}, null, null, null);
        // A row already existing for this target key decides between update and insert below.
        boolean hasExit = false;
        String oldTableName = null;
        // Any positive row count means the record exists.
        if (cursor != null && cursor.getCount() > 0) {
            hasExit = true;
        }
        if (cursor != null) {
            try {
                // The first row's column is kept as oldTableName so the stale index-store entry
                // can be removed later.
                if (cursor.moveToFirst()) {
                    String tableNameA = cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 26)));
                    oldTableName = tableNameA;
                }
                cursor.close();
            } catch (Throwable throwable) {
                //忽略
            }
        }

        // The same seven fields are written whether the row is updated or inserted.
        ContentValues cv = new ContentValues();
        cv.put(StringDecryptor.decryptString(new byte[]{}, 211), cacheResource.getKey());
        cv.put(NativeDecoder.decodeString(new byte[]{}, 97), cacheResource.getTargetKey());
        cv.put(StringDecryptor.decryptString(new byte[]{}, 10), cacheResource.getTargetValue());
        cv.put(NativeDecoder.decodeString(new byte[]{}, 165), cacheResource.getMd5Value());
        cv.put(NativeDecoder.decodeString(new byte[]{}, 26), cacheResource.getTargetRequestId());
        cv.put(StringDecryptor.decryptString(new byte[]{}, 7), cacheResource.getTargetDynamicTemplateInfo());
        cv.put(StringDecryptor.decryptString(new byte[]{}, 161), cacheResource.getTargetTemplateUpdate());

        // An update matched by target key keeps one row per target key instead of adding
        // duplicates.
        if (hasExit) {
            com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper().update(
                    //table name
                    NativeDecoder.decodeString(new byte[]{}, 67),
                    //values
                    cv,
                    //whereClause
                    NativeDecoder.decodeString(new byte[]{}, 170),
                    //whereArgs
                    new String[]{cacheResource.getTargetKey()}
            );
        } else {
            com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper().insert(StringDecryptor.decryptString(new byte[]{}, 132), cv);
        }

        // Cached regardless of fromPreload, so a preloaded resource is still found by later
        // lookups.
        synchronized (lock) {
            lruCache.put(cacheResource.getTargetKey(), cacheResource);
        }
        //添加到索引中
        keys.add(cacheResource.getTargetKey());

        // Preload saves stop here: diskIndex and the index store are left untouched.
        if (!fromPreload) {
            try {
                if (com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getIndexStore() != null) {
                    if (diskIndex == null) {
                        diskIndex = new ConcurrentHashMap<>();
                    }
                    com.bytedance.sdk.component.adexpress.resource.model.DiskIndexEntry value = new com.bytedance.sdk.component.adexpress.resource.model.DiskIndexEntry(cacheResource.getKey(), cacheResource.getTargetKey(), cacheResource.getTargetValue());
                    // Replaces any previous entry for this target key.
                    diskIndex.put(cacheResource.getTargetKey(), value);

                    // The old entry is removed under the table name read from the existing row
                    // before the new one is saved under the resource's key.
                    if (oldTableName != null) {
                        com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getIndexStore().removeTempEntry(oldTableName, value.getTargetKey());
                    }
                    com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getIndexStore().saveEntry(cacheResource.getKey(), value);


                }
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * For each key, evicts it from the LRU, deletes its database row and removes its disk index
     * entry; a null or empty set, or a missing helper, does nothing.
     */
    public void deleteAll(Set<String> keysToDelete) {
        if (keysToDelete == null || keysToDelete.isEmpty())
            return;
        if (com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper() == null)
            return;
        // Copying to an array lets the loop run over a fixed snapshot of the set.
        String[] values = keysToDelete.toArray(new String[keysToDelete.size()]);
        if (values.length <= 0)
            return;
        for (int i = 0; i < values.length; i++) {
            // Each key is handled in this order; removeDiskIndex swallows its errors, but a throw
            // from delete ends the loop and leaves the later keys unprocessed.
            evict(values[i]);
            com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager.getInstance().getDbHelper().delete(StringDecryptor.decryptString(new byte[]{}, 171), StringDecryptor.decryptString(new byte[]{}, 247), new String[]{values[i]});
            removeDiskIndex(values[i]);
        }
    }

}
