/*
 * Stores Boolean flags in a key-value store as JSON entries that hold the value as text plus the
 * write time in milliseconds, and returns them only while they are younger than a maximum age the
 * caller gives. put writes an entry and marks the in-memory snapshot stale. getAll then reloads
 * the snapshot through loadAll once, under a class lock, and otherwise hands out a copy of
 * cachedValues. loadAll also deletes entries older than three days. The nested holder creates the
 * store on first use and, in its static block, may rewrite entries from an older file into it.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.codec.Base64Codec;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class BoolValueCache {
    /**
     * Starts true so the first getAll reads the store; put sets it back to true after each
     * successful write.
     */
    private static AtomicBoolean needsReload = new AtomicBoolean(true);
    /**
     * Snapshot filled by loadAll; getAll returns copies of it rather than the map itself.
     */
    public static volatile Map<String, Boolean> cachedValues = new ConcurrentHashMap();

    public static final class StoreHolder {
        /**
         * Created when StoreHolder is first loaded, which is the first call to get().
         */
        private static final KeyValueStore store = com.bytedance.sdk.openadsdk.ats.StoreFactory.getStore(StringDecryptor.decrypt(new byte[]{}, 116));

        // Moves entries of the old store file into the current store once
        static {
            // The rewrite only starts when the old file exists and is not empty, and it runs in
            // the async callback, so it may finish after the first reads.
            File file = com.bytedance.sdk.openadsdk.ats.StoreFactory.getFile(StringDecryptor.decrypt(new byte[]{}, 212));
            if (file.exists() && file.length() > 0) {
                store.getAllAsync(new KeyValueStore.Callback<Map<String, ?>>() {
                    @Override
                    public void onLoaded(Map<String, ?> map) {
                        boolean hasMarker = BoolValueCache.StoreHolder.get().contains(NativeDecoder.decode(new byte[]{}, 42));
                        com.bytedance.sdk.component.utils.Logger.info(StringDecryptor.decrypt(new byte[]{}, 252), StringDecryptor.decrypt(new byte[]{}, 246));
                        // When the marker key is absent, the store is cleared and each entry from
                        // the callback map is rewritten: its key is Base64-decoded, the value is
                        // encoded and parsed as JSON, and the field named by the decoded key is
                        // stored under toUrlKey of that key parsed as a Uri.
                        if (!hasMarker) {
                            BoolValueCache.StoreHolder.get().clear();
                            Base64Codec base64Codec = new Base64Codec();
                            for (String str : map.keySet()) {
                                if (!str.contains(NativeDecoder.decode(new byte[]{}, 5))) {
                                    Object obj = map.get(str);
                                    if (obj != null) {
                                        String valueOf = String.valueOf(base64Codec.encode(obj));
                                        String decode = base64Codec.decode(str);
                                        if (decode != null && decode.contains(NativeDecoder.decode(new byte[]{}, 159))) {
                                            // A bad entry only skips itself, so the loop goes on
                                            // with the rest.
                                            try {
                                                BoolValueCache.StoreHolder.get().putString(BoolValueCache.toUrlKey(Uri.parse(decode)), String.valueOf(new JSONObject(valueOf).opt(decode)));
                                            } catch (Exception unused) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }

        public static KeyValueStore get() {
            return store;
        }
    }

    private BoolValueCache() {
    }

    /**
     * An empty key is ignored. A null value is stored as an empty string, which get later parses
     * as false. needsReload is set only when the write gets that far without throwing.
     */
    public static void put(String str, Boolean bool) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            String value = bool == null ? "" : bool.toString();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(NativeDecoder.decode(new byte[]{}, 177), value);
            jSONObject.put(StringDecryptor.decrypt(new byte[]{}, 210), System.currentTimeMillis());
            StoreHolder.get().putString(str, jSONObject.toString());
            needsReload.set(true);
        } catch (Throwable th) {
        }
    }

    /**
     * Returns null for a missing key, an empty stored value or text that is not JSON.
     */
    private static JSONObject readEntry(String str) {
        String string = StoreHolder.get().getString(str, "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return new JSONObject(string);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Returns null for an empty key, a missing or unreadable entry, or an entry older than maxAge.
     * For example, an entry written 1000 ms ago is returned with maxAge 1000, but null comes back
     * at 1001 ms.
     */
    public static Boolean get(String str, long maxAge) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject entry = readEntry(str);
            if (entry == null) {
                return null;
            }
            if (System.currentTimeMillis() - entry.getLong(NativeDecoder.decode(new byte[]{}, 119)) <= maxAge) {
                return Boolean.parseBoolean(entry.getString(NativeDecoder.decode(new byte[]{}, 176)));
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    private static void remove(String str) {
        StoreHolder.get().remove(str);
    }

    /**
     * Builds a key from scheme, separator, host, port and path only, so two URIs that differ only
     * in query or fragment give the same key. The port is added only when positive, so a Uri
     * without an explicit port adds none. A null Uri gives an empty key.
     */
    public static String toUrlKey(Uri uri) {
        if (uri == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(uri.getScheme());
        sb.append(NativeDecoder.decode(new byte[]{}, 164));
        sb.append(uri.getHost());
        int port = uri.getPort();
        if (port > 0) {
            sb.append(StringDecryptor.decrypt(new byte[]{}, 7));
            sb.append(port);
        }
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            sb.append(path);
        }
        return sb.toString();
    }

    /**
     * Entries within j2 go into the result; those older than j2 but not past three days are
     * skipped yet stay in the store. The snapshot is replaced only when the store holds entries.
     * An entry that fails to parse ends the loop in the catch, so the entries gathered so far are
     * returned and the snapshot is left unchanged.
     */
    public static Map<String, Boolean> loadAll(final long j2) {
        HashMap hashMap = new HashMap();
        try {
            Map<String, ?> all = StoreHolder.get().getAll();
            if (all != null && !all.isEmpty()) {
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    JSONObject jSONObject = new JSONObject(entry.getValue().toString());
                    long j3 = jSONObject.getLong(StringDecryptor.decrypt(new byte[]{}, 114));
                    long elapsed = System.currentTimeMillis() - j3;
                    // Entries older than three days are removed
                    if (elapsed > 259200000L) {
                        remove(entry.getKey());
                    } else if (elapsed <= j2) {
                        hashMap.put(entry.getKey(), Boolean.parseBoolean(jSONObject.get(StringDecryptor.decrypt(new byte[]{}, 108)).toString()));
                    }
                }
                if (cachedValues == null) {
                    cachedValues = new ConcurrentHashMap();
                } else {
                    cachedValues.clear();
                }
                cachedValues.putAll(hashMap);
            }
        } catch (Throwable th) {
        }
        return hashMap;
    }

    /**
     * The flag is checked twice so that only one thread reloads. After a reload, later calls
     * return the snapshot whatever j2 they pass, until the next put: getAll(60000) followed by
     * getAll(1000) gives the second call the set filtered with 60000.
     */
    public static Map<String, Boolean> getAll(long j2) {
        try {
            if (needsReload.get()) {
                synchronized (BoolValueCache.class) {
                    if (needsReload.get()) {
                        Map<String, Boolean> loaded = loadAll(j2);
                        needsReload.set(false);
                        return loaded;
                    }
                }
            }
            return new HashMap(cachedValues);
        } catch (Throwable th) {
            return new HashMap();
        }
    }
}
