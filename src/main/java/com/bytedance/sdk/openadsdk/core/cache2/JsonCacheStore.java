/*
 * Persists cache entries in one shared key-value store, where each cache key maps to a set of JSON
 * strings, one per entry. Every operation reads the set for the prefixed key into a fresh
 * CopyOnWriteArraySet and parses the entries with CacheEntry.parse. It then filters or edits them
 * and writes the whole set back, replacing what was stored. Lookups pick one usable entry by the
 * query's sort mode and return it as a CacheBackend.CacheEntry, which leaves out the pending flag,
 * weight and type.
 */
package com.bytedance.sdk.openadsdk.core.cache2;

import app.common.text.StringDecryptor;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;


import org.json.JSONException;
import org.json.JSONObject;

public class JsonCacheStore implements CacheOperator {
    /**
     * One store holds every cache key; buildKey keeps the keys apart within it.
     */
    private static final KeyValueStore cache = CacheFactory.create(StringDecryptor.decryptString(new byte[]{}, 222));

    /**
     * A null or empty key falls back to a fixed default, so all such callers share one slot; the
     * result is a fixed prefix followed by the key.
     */
    private String buildKey(String str) {
        if (TextUtils.isEmpty(str)) {
            str = StringDecryptor.decryptString(new byte[]{}, 80);
        }
        return StringDecryptor.decryptString(new byte[]{}, 111).concat(String.valueOf(str));
    }

    @Override
    public void markUnused(String str) {
        // Copying into a new set gives a mutable snapshot, and the same empty set serves as the
        // default when nothing is stored.
        CopyOnWriteArraySet<String> copyOnWriteArraySet = new CopyOnWriteArraySet<>();
        copyOnWriteArraySet.addAll(cache.getStringSet(buildKey(str), copyOnWriteArraySet));
        CopyOnWriteArraySet<String> copyOnWriteArraySet2 = new CopyOnWriteArraySet<>();
        Iterator<String> it = copyOnWriteArraySet.iterator();
        while (it.hasNext()) {
            CacheEntry cacheEntryParse = CacheEntry.parse(it.next());
            // Every entry becomes usable again. An unparsable string is rewritten as the empty
            // fallback entry with pending now false, which isExpired still rejects because its
            // content is empty.
            cacheEntryParse.pending = false;
            copyOnWriteArraySet2.add(cacheEntryParse.toString());
        }
        cache.putStringSet(buildKey(str), copyOnWriteArraySet2);
    }

    @Override
    public void put(String str, CacheBackend.CacheEntry cacheEntry, boolean z, long j, CacheBackend.CacheQuery cacheQuery) {
        CopyOnWriteArraySet<String> copyOnWriteArraySet = new CopyOnWriteArraySet<>();
        copyOnWriteArraySet.addAll(cache.getStringSet(buildKey(str), copyOnWriteArraySet));
        // A limit of zero or below stores nothing.
        if (cacheQuery.getLimit() <= 0) {
            return;
        }
        long j2 = 0;
        String next = null;
        // Once the limit is reached, the entry with the newest timestamp is dropped
        if (cacheQuery.getLimit() > 0 && copyOnWriteArraySet.size() >= cacheQuery.getLimit()) {
            for (String str2 : copyOnWriteArraySet) {
                CacheEntry cacheEntryParse = CacheEntry.parse(str2);
                if (next == null || j2 < cacheEntryParse.timestamp) {
                    next = str2;
                    j2 = cacheEntryParse.timestamp;
                }
            }
            // With limit 2 and stored timestamps 100 and 200, the 200 entry is removed, so the set
            // is back to 2 after the add. On a timestamp tie, the first entry iterated is the one
            // removed.
            copyOnWriteArraySet.remove(next);
        }
        // The new entry takes the default type 7010 from the six-argument constructor, pending
        // from z and weight from j. Because the set holds strings, an identical serialized entry
        // is not added twice.
        copyOnWriteArraySet.add(new CacheEntry(cacheEntry.content, cacheEntry.timestamp, cacheEntry.expireTime, z, cacheEntry.tag, j).toString());
        cache.putStringSet(buildKey(str), copyOnWriteArraySet);
    }

    @Override
    public CacheBackend.CacheEntry get(String str, CacheBackend.CacheQuery cacheQuery, long j) {
        CopyOnWriteArraySet<String> copyOnWriteArraySet = new CopyOnWriteArraySet<>();
        copyOnWriteArraySet.addAll(cache.getStringSet(buildKey(str), copyOnWriteArraySet));
        return selectBest(copyOnWriteArraySet, cacheQuery, j, null);
    }

    @Override
    public CacheBackend.CacheEntry getExcluding(String str, CacheBackend.CacheQuery cacheQuery, long j, List<String> list) {
        CopyOnWriteArraySet<String> copyOnWriteArraySet = new CopyOnWriteArraySet<>();
        copyOnWriteArraySet.addAll(cache.getStringSet(buildKey(str), copyOnWriteArraySet));
        return selectBest(copyOnWriteArraySet, cacheQuery, j, list);
    }

    /**
     * A candidate must be available and must not carry a tag from the exclusion list; a null list
     * or null tag skips that test. When j is positive, its timestamp must also be at least j.
     */
    private CacheBackend.CacheEntry selectBest(CopyOnWriteArraySet<String> copyOnWriteArraySet, CacheBackend.CacheQuery cacheQuery, long j, List<String> list) {
        CacheEntry cacheEntry = null;
        for (String str : copyOnWriteArraySet) {
            CacheEntry cacheEntryParse = CacheEntry.parse(str);
            if (cacheEntryParse.isAvailable(cacheQuery)) {
                String str2 = cacheEntryParse.tag;
                if ((list == null || str2 == null || !list.contains(str2)) && (j <= 0 || cacheEntryParse.timestamp >= j)) {
                    // The continue statements move to the next set element, so TIMESTAMP and
                    // WEIGHT keep the strictly largest value and the first one seen wins ties:
                    // weights 3, 5, 5 keep the first 5.
                    switch (cacheQuery.getSortMode()) {
                        case TIMESTAMP:
                            if (cacheEntry != null && cacheEntry.timestamp >= cacheEntryParse.timestamp) {
                                continue;
                            }
                            break;
                        case WEIGHT:
                            if (cacheEntry != null && cacheEntry.weight >= cacheEntryParse.weight) {
                                continue;
                            }
                            break;
                        // Any other sort mode returns the first qualifying entry in the set's
                        // iteration order.
                        default:
                            return new CacheBackend.CacheEntry(cacheEntryParse.content, cacheEntryParse.timestamp, cacheEntryParse.expireTime, cacheEntryParse.tag);
                    }
                    cacheEntry = cacheEntryParse;
                }
            }
        }
        if (cacheEntry != null) {
            return new CacheBackend.CacheEntry(cacheEntry.content, cacheEntry.timestamp, cacheEntry.expireTime, cacheEntry.tag);
        }
        return null;
    }

    @Override
    public void remove(String str) {
        cache.remove(buildKey(str));
    }

    @Override
    public void clear(CacheBackend.CacheQuery cacheQuery) {
        cache.clear();
    }

    @Override
    public void removeExpired(String str, CacheBackend.CacheQuery cacheQuery) {
        CopyOnWriteArraySet<String> copyOnWriteArraySet = new CopyOnWriteArraySet<>();
        copyOnWriteArraySet.addAll(cache.getStringSet(buildKey(str), copyOnWriteArraySet));
        CopyOnWriteArraySet<String> copyOnWriteArraySet2 = new CopyOnWriteArraySet<>();
        Iterator<String> it = copyOnWriteArraySet.iterator();
        while (it.hasNext()) {
            CacheEntry cacheEntryParse = CacheEntry.parse(it.next());
            // Kept entries are re-serialized on the way back. Unparsable strings become the
            // fallback entry, whose expiry of 0 makes it expired, so they are dropped.
            if (!cacheEntryParse.isExpired(cacheQuery)) {
                copyOnWriteArraySet2.add(cacheEntryParse.toString());
            }
        }
        cache.putStringSet(buildKey(str), copyOnWriteArraySet2);
    }

    @Override
    public void removeByTag(String str, String str2) {
        CopyOnWriteArraySet<String> copyOnWriteArraySet = new CopyOnWriteArraySet<>();
        copyOnWriteArraySet.addAll(cache.getStringSet(buildKey(str), copyOnWriteArraySet));
        CopyOnWriteArraySet<String> copyOnWriteArraySet2 = new CopyOnWriteArraySet<>();
        for (String str3 : copyOnWriteArraySet) {
            // Kept strings are written back as they were, not re-serialized; a missing tag parses
            // as an empty string.
            if (!TextUtils.equals(CacheEntry.parse(str3).tag, str2)) {
                copyOnWriteArraySet2.add(str3);
            }
        }
        cache.putStringSet(buildKey(str), copyOnWriteArraySet2);
    }

    @Override
    public void setFlag(String str, String str2, boolean z) {
        CopyOnWriteArraySet<String> copyOnWriteArraySet = new CopyOnWriteArraySet<>();
        copyOnWriteArraySet.addAll(cache.getStringSet(buildKey(str), copyOnWriteArraySet));
        CopyOnWriteArraySet<String> copyOnWriteArraySet2 = new CopyOnWriteArraySet<>();
        for (String str3 : copyOnWriteArraySet) {
            CacheEntry cacheEntryParse = CacheEntry.parse(str3);
            // Only entries whose tag matches get pending set to z and are re-serialized; the
            // others keep their original string.
            if (TextUtils.equals(cacheEntryParse.tag, str2)) {
                cacheEntryParse.pending = z;
                copyOnWriteArraySet2.add(cacheEntryParse.toString());
            } else {
                copyOnWriteArraySet2.add(str3);
            }
        }
        cache.putStringSet(buildKey(str), copyOnWriteArraySet2);
    }

    /**
     * The JSON form of one stored entry: pending marks an entry that lookups skip, weight orders
     * WEIGHT queries, and type 7010 is the default for entries written by put.
     */
    public static class CacheEntry {
        public String content;
        public long expireTime;
        public boolean pending;
        public String tag;
        public long timestamp;
        public int type;
        public long weight;

        public CacheEntry(String str, long j, long j2, boolean z, String str2, long j3, int i) {
            this.timestamp = j;
            this.expireTime = j2;
            this.pending = z;
            this.content = str;
            this.tag = str2;
            this.weight = j3;
            this.type = i;
        }

        public CacheEntry(String str, long j, long j2, boolean z, String str2, long j3) {
            this(str, j, j2, z, str2, j3, 7010);
        }

        /**
         * Absent fields fall back to zero, false or an empty string, so an entry without an expiry
         * time reads as already expired.
         */
        public static CacheEntry parse(String str) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                long timestamp = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 199), 0L);
                long expireTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 250), 0L);
                boolean pending = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 14), false);
                String content = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 60), "");
                int type = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 142), 0);
                String tag = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 227), "");
                long weight = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 24), 0L);
                return new CacheEntry(content, timestamp, expireTime, pending, tag, weight, type);
            } catch (JSONException e) {
                // Unparsable input yields an empty entry marked as pending
                return new CacheEntry("", 0L, 0L, true, "", 0L, 0);
            }
        }

        public boolean isAvailable(CacheBackend.CacheQuery cacheQuery) {
            if (isExpired(cacheQuery)) {
                return false;
            }
            return !this.pending;
        }

        public boolean isExpired(CacheBackend.CacheQuery cacheQuery) {
            // expireTime is compared with the current time in milliseconds, so an expireTime of 0
            // is always expired.
            if (System.currentTimeMillis() > this.expireTime) {
                return true;
            }
            if (TextUtils.isEmpty(this.content)) {
                return true;
            }
            // When the query allows expired entries, every type other than 7010 counts as expired,
            // including type 0 from parse's defaults.
            return cacheQuery.isAllowExpired() && 7010 != this.type;
        }

        @Override
        public String toString() {
            // Any JSONException from put is caught, and the object built up to that point is
            // returned.
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 215), this.timestamp);
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 141), this.expireTime);
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 104), this.pending);
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 14), this.content);
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 69), this.type);
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 154), this.tag);
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 18), this.weight);
            } catch (JSONException e) {
            }
            return jSONObject.toString();
        }
    }
}
