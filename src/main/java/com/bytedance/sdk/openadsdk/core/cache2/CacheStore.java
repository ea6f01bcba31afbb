/*
 * Implements CacheOperator by keeping cache rows behind ProviderClient, with every table, column,
 * selection and sort string supplied at the call site by StringDecryptor or NativeDecoder.
 * saveEntry trims one row when the tag's slot count has reached the query's maximum, then inserts
 * the new row. getEntry and getEntryExcluding share the private queryCursor, which picks one of
 * six queries from the query's type and isAll flag, and then return the first row that passes
 * their own filter. The remaining methods each make a single ProviderClient delete or update call
 * that is scoped by the tag, the key, the query's tag or the current time.
 */
package com.bytedance.sdk.openadsdk.core.cache2;

import android.content.ContentValues;
import android.database.Cursor;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.multipro.provider2.ProviderClient;

import java.util.List;

import app.common.text.StringDecryptor;

/**
 * 持久化存储实现
 * 读写均经由ProviderClient完成
 */
public class CacheStore implements CacheOperator {

    /**
     * Writes 0 into a single column of every row matched by the tag, so callers can clear a state
     * value without deleting or rewriting the cached data.
     */
    @Override
    public void resetState(String tag) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decryptString(new byte[]{}, 172), 0);
        ProviderClient.update(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 40), contentValues, NativeDecoder.decodeString(new byte[]{}, 55), new String[]{tag});
    }

    /**
     * A max count of zero or less stores nothing, so no trim and no insert happen. The trim runs
     * before the insert so that the new row is never the one removed.
     */
    @Override
    public void saveEntry(String tag, CacheBackend.CacheEntry entry, boolean multiLoader, long expires, CacheBackend.CacheQuery query) {
        if (query.getMaxCount() <= 0) {
            return;
        }

        Cursor listCursor = ProviderClient.query(SdkContext.getContext(),
                NativeDecoder.decodeString(new byte[]{}, 180),
                null,
                NativeDecoder.decodeString(new byte[]{}, 5),
                new String[]{tag},
                null, null,
                NativeDecoder.decodeString(new byte[]{}, 192));

        // A null cursor skips trimming entirely, but the new row is still inserted below, so a
        // failed listing can let the slot count grow past the maximum.
        if (listCursor != null) {
            // Only one row is removed per save. For example, with a max count of 3 and 5 existing
            // rows, the tag goes to 5 rows after this call (one deleted, one inserted), not back
            // to 3.
            if (query.getMaxCount() <= 0 || listCursor.getCount() < query.getMaxCount()) {
                // 槽位未满时不执行清理

            } else {
                // 槽位已满时，删除查询结果中的第一条记录
                listCursor.moveToFirst();
                // The first row follows the listing query's sort order, so that order decides
                // which entry is evicted. Its key column, paired with the tag, identifies the
                // single row that is deleted.
                String key = listCursor.getString(listCursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 74)));
                ProviderClient.delete(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 22), StringDecryptor.decryptString(new byte[]{}, 254), new String[]{tag, key});
            }
            listCursor.close();
        }

        // Builds the new row from the owning tag, the entry's fields, the query's tag, the
        // multiLoader flag stored as 1 or 0 and the caller's expires value.
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decryptString(new byte[]{}, 20), tag);
        contentValues.put(NativeDecoder.decodeString(new byte[]{}, 145), entry.value);
        contentValues.put(StringDecryptor.decryptString(new byte[]{}, 3), entry.timestamp);
        contentValues.put(NativeDecoder.decodeString(new byte[]{}, 222), entry.tag);
        contentValues.put(NativeDecoder.decodeString(new byte[]{}, 198), entry.type);
        contentValues.put(NativeDecoder.decodeString(new byte[]{}, 183), entry.duration);

        contentValues.put(StringDecryptor.decryptString(new byte[]{}, 13), query.getTag());
        contentValues.put(NativeDecoder.decodeString(new byte[]{}, 26), multiLoader ? 1 : 0);
        contentValues.put(NativeDecoder.decodeString(new byte[]{}, 75), expires);
        ProviderClient.insert(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 113), contentValues);
    }

    /**
     * Returns the first row from queryCursor whose timestamp is at least limitTtl, or the first
     * row of any kind when limitTtl is zero or less, and returns null when nothing matches or the
     * cursor is null. For example, with limitTtl 1000 and row timestamps 900 then 1200, the 1200
     * row is returned.
     */
    @Override
    public CacheBackend.CacheEntry getEntry(String rawKey, CacheBackend.CacheQuery query, long limitTtl) {
        Cursor entryCursor = queryCursor(query, rawKey);
        if (entryCursor != null) {
            // The finally block closes the cursor even when a matching row causes an early return
            // from inside the loop.
            try {
                while (entryCursor.moveToNext()) {
                    String key = entryCursor.getString(entryCursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 50)));
                    long timestamp = entryCursor.getLong(entryCursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 126)));
                    long duration = entryCursor.getLong(entryCursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 4)));

                    if (limitTtl <= 0 || timestamp >= limitTtl) {
                        String tag = entryCursor.getString(entryCursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 107)));
                        return new CacheBackend.CacheEntry(key, timestamp, duration, tag);
                    }
                }
            } finally {
                entryCursor.close();
            }
        }
        return null;
    }

    /**
     * Like getEntry, this returns the first row from queryCursor, but here rows whose key is in
     * exclude are skipped and limitTtl is not checked. For example, with exclude ["a"] and row
     * keys "a" then "b", the "b" row is returned.
     */
    @Override
    public CacheBackend.CacheEntry getEntryExcluding(String rawKey, CacheBackend.CacheQuery query, long limitTtl, List<String> exclude) {
        Cursor eCursor = queryCursor(query, rawKey);
        if (eCursor != null) {
            try {
                while (eCursor.moveToNext()) {
                    String ekey = eCursor.getString(eCursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 89)));
                    // A row with a null key, or any row when exclude is null, is accepted without
                    // the contains check.
                    if (ekey == null || exclude == null || !exclude.contains(ekey)) {
                        String value = eCursor.getString(eCursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 74)));
                        long timestamp = eCursor.getLong(eCursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 98)));
                        long duration = eCursor.getLong(eCursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 131)));
                        // The returned entry takes the excluded-on key as its fourth field, which
                        // getEntry fills from a separate column.
                        return new CacheBackend.CacheEntry(value, timestamp, duration, ekey);
                    }
                }
            } finally {
                eCursor.close();
            }
        }
        return null;
    }

    /**
     * Deletes every row matched by the tag alone.
     */
    @Override
    public void removeEntry(String tag) {
        ProviderClient.delete(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 193), NativeDecoder.decodeString(new byte[]{}, 123), new String[]{tag});
    }

    /**
     * Deletes rows by the query's tag rather than by an owning tag, so it clears one query type
     * across all owners.
     */
    @Override
    public void removeAllOfType(CacheBackend.CacheQuery query) {
        ProviderClient.delete(SdkContext.getContext(), NativeDecoder.decodeString(new byte[]{}, 214), NativeDecoder.decodeString(new byte[]{}, 0), new String[]{query.getTag()});
    }

    /**
     * The current time is the last argument in both variants, so the decoded selection compares
     * stored rows against it. The isAll variant also inserts an extra decoded argument between the
     * tag and the time.
     */
    @Override
    public void removeExpiredEntries(String tag, CacheBackend.CacheQuery query) {
        long currentMills = System.currentTimeMillis();
        if (query.isAll()) {
            ProviderClient.delete(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 93), NativeDecoder.decodeString(new byte[]{}, 24), new String[]{tag, NativeDecoder.decodeString(new byte[]{}, 230), String.valueOf(currentMills)});
        } else {
            ProviderClient.delete(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 186), NativeDecoder.decodeString(new byte[]{}, 245), new String[]{tag, String.valueOf(currentMills)});
        }
    }


    /**
     * Deletes the one row identified by the tag and key pair, using the same pairing as the
     * eviction in saveEntry.
     */
    @Override
    public void removeEntryByKeys(String tag, String key) {
        ProviderClient.delete(SdkContext.getContext(), NativeDecoder.decodeString(new byte[]{}, 22), StringDecryptor.decryptString(new byte[]{}, 234), new String[]{tag, key});
    }

    /**
     * Stores the boolean through ContentValues on the row matched by the tag and key, so the row
     * is flagged but kept instead of being removed.
     */
    @Override
    public void updateFlag(String tag, String key, boolean deleted) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decryptString(new byte[]{}, 183), deleted);
        ProviderClient.update(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 81), contentValues, StringDecryptor.decryptString(new byte[]{}, 248), new String[]{tag, key});
    }

    /**
     * The caller owns the returned cursor and must close it. The cursor may be null, and both
     * callers check for that. Every branch assigns the cursor before the break, so it is always
     * set when the method returns.
     */
    private Cursor queryCursor(CacheBackend.CacheQuery query, String rawKey) {
        Cursor cursor;
        long time = System.currentTimeMillis();
        // 根据缓存类型来查询对应的缓存列表
        switch (query.getType()) {
            // When isAll is set, this query uses no arguments, so rawKey and the current time are
            // ignored and every row the selection matches is listed.
            case GLOBAL: {
                if (query.isAll()) {
                    cursor = ProviderClient.query(SdkContext.getContext(),
                            NativeDecoder.decodeString(new byte[]{}, 158),
                            null,
                            StringDecryptor.decryptString(new byte[]{}, 136),
                            new String[]{},
                            null, null,
                            StringDecryptor.decryptString(new byte[]{}, 70));
                } else {
                    cursor = ProviderClient.query(SdkContext.getContext(),
                            NativeDecoder.decodeString(new byte[]{}, 69),
                            null,
                            NativeDecoder.decodeString(new byte[]{}, 99),
                            new String[]{String.valueOf(time), rawKey},
                            null, null,
                            NativeDecoder.decodeString(new byte[]{}, 57));
                }
                break;
            }
            case SCOPED: {
                if (query.isAll()) {
                    // This is the only variant that passes a third, decoded argument after the
                    // time and rawKey.
                    String extraSelectionArg = NativeDecoder.decodeString(new byte[]{}, 137);
                    cursor = ProviderClient.query(SdkContext.getContext(),
                            NativeDecoder.decodeString(new byte[]{}, 155),
                            null,
                            StringDecryptor.decryptString(new byte[]{}, 76),
                            new String[]{String.valueOf(time), rawKey, extraSelectionArg},
                            null,
                            null,
                            NativeDecoder.decodeString(new byte[]{}, 14));
                } else {
                    cursor = ProviderClient.query(SdkContext.getContext(),
                            StringDecryptor.decryptString(new byte[]{}, 209),
                            null,
                            NativeDecoder.decodeString(new byte[]{}, 224),
                            new String[]{String.valueOf(time), rawKey},
                            null, null,
                            StringDecryptor.decryptString(new byte[]{}, 68));
                }
                break;
            }
            default: {
                // The default branch covers every other type and passes a null sort order, so row
                // order here, and therefore which row getEntry returns first, is left to the
                // provider.
                if (query.isAll()) {
                    cursor = ProviderClient.query(SdkContext.getContext(),
                            StringDecryptor.decryptString(new byte[]{}, 50),
                            null,
                            NativeDecoder.decodeString(new byte[]{}, 208),
                            new String[]{},
                            null, null, null);
                } else {
                    cursor = ProviderClient.query(SdkContext.getContext(),
                            StringDecryptor.decryptString(new byte[]{}, 68),
                            null,
                            NativeDecoder.decodeString(new byte[]{}, 123),
                            new String[]{String.valueOf(time), rawKey},
                            null, null, null);
                }
                break;
            }
        }

        return cursor;
    }
}
