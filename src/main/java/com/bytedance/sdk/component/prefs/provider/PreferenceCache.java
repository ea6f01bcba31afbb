/*
 * Wraps SharedPreferences looked up through AutoService with an in-memory map of values per file,
 * so repeated reads can skip storage. put writes to the editor and then to the map. getValue
 * checks the map first; on a miss it reads storage by type name and caches the result. remove and
 * clear update both storage and the map. The map sits behind a SoftReference, so the collector may
 * drop it at any time; writes rebuild it and reads treat its absence as a miss.
 */
package com.bytedance.sdk.component.prefs.provider;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

public class PreferenceCache {
    // Per-file in-memory copy of written values, keyed by preference file name.
    private static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> memoryCache;

    /**
     * Empties the file's inner map but leaves its entry in place, and does nothing when the cache
     * is absent or was collected.
     */
    private static void clearMemory(String name) {
        SoftReference<ConcurrentHashMap<String, Map<String, Object>>> cacheRef = memoryCache;
        if (cacheRef != null && cacheRef.get() != null) {
            Map<String, Object> map = memoryCache.get().get(normalizeName(name));
            if (map != null) {
                map.clear();
            }
        }
    }

    /**
     * Most callers treat a null result as storage being unavailable and fall back to a default or
     * do nothing.
     */
    private static SharedPreferences getPreferences(String name) {
        return AutoService.get(com.bytedance.sdk.component.storage.SharedPreferencesService.class).getSharedPreferences(normalizeName(name));
    }

    /**
     * Null and empty names both map to one fixed decoded default, so put(null, ...) and put("",
     * ...) reach the same file and the same memory entry.
     */
    private static String normalizeName(String name) {
        return TextUtils.isEmpty(name) ? NativeDecoder.decodeString(new byte[]{}, 46) : name;
    }

    /**
     * Creates the outer map when missing or collected and the file's inner map on first write,
     * then stores the value, which may be null.
     */
    private static void putMemory(String name, String key, Object value) {
        SoftReference<ConcurrentHashMap<String, Map<String, Object>>> cacheRef = memoryCache;
        if (cacheRef == null || cacheRef.get() == null) {
            ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
            memoryCache = new SoftReference<>(concurrentHashMap);
        }
        String normalizedName = normalizeName(name);
        ConcurrentHashMap<String, Map<String, Object>> cache = memoryCache.get();
        if (cache.get(normalizedName) == null) {
            cache.put(normalizedName, new HashMap());
        }
        cache.get(normalizedName).put(key, value);
    }

    /**
     * Synchronized on the class, so two puts never interleave their editor and cache updates. The
     * value must be non-null because equals is called on it. Only Boolean, String, Integer, Long
     * and Float reach the editor, but any value is still cached.
     */
    public static synchronized <T> void put(String name, String key, T value) {
        SharedPreferences preferences = getPreferences(name);
        if (preferences == null) {
            return;
        }
        // Compares only with the memory copy: an equal cached value skips the disk write, while a
        // cache miss always writes again.
        if (value.equals(getMemory(name, key))) {
            return;
        }
        SharedPreferences.Editor edit = preferences.edit();
        if (value instanceof Boolean) {
            edit.putBoolean(key, ((Boolean) value).booleanValue());
        }
        if (value instanceof String) {
            edit.putString(key, (String) value);
        }
        if (value instanceof Integer) {
            edit.putInt(key, ((Integer) value).intValue());
        }
        if (value instanceof Long) {
            edit.putLong(key, ((Long) value).longValue());
        }
        if (value instanceof Float) {
            edit.putFloat(key, ((Float) value).floatValue());
        }
        // apply commits asynchronously; the memory map is updated right after, so getValue sees
        // the new value at once.
        edit.apply();
        putMemory(name, key, value);
    }

    /**
     * Returns null when the cache is gone, the file is not cached or the key is absent; getValue
     * treats each case as a miss.
     */
    private static Object getMemory(String name, String key) {
        SoftReference<ConcurrentHashMap<String, Map<String, Object>>> cacheRef = memoryCache;
        if (cacheRef != null) {
            ConcurrentHashMap<String, Map<String, Object>> cache = cacheRef.get();
            if (cache != null) {
                Map<String, Object> map = cache.get(normalizeName(name));
                if (map != null) {
                    return map.get(key);
                }
            }
        }
        return null;
    }

    private static String getStringOrDefault(String name, String key, String defValue) {
        SharedPreferences preferences = getPreferences(name);
        if (preferences == null) {
            return defValue;
        }
        return preferences.getString(key, defValue);
    }

    // Reads the stored value using the getter that matches the requested type name.
    private static Object getTyped(String name, String key, String type) {
        String normalizedName = normalizeName(name);
        // Absent keys return null here, so the zero and false defaults of the typed getters are
        // not reported for missing keys.
        if (!contains(normalizedName, key)) {
            return null;
        }
        // Type names match case-insensitively; two of the names both read a string, and an
        // unmatched name yields null.
        if (type.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 91))) {
            return getStringOrDefault(normalizedName, key, null);
        }
        if (type.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 59))) {
            return getBoolean(normalizedName, key, false);
        }
        if (type.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 78))) {
            return getInt(normalizedName, key, 0);
        }
        if (type.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 170))) {
            return getLong(normalizedName, key, 0L);
        }
        if (type.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 139))) {
            return getFloat(normalizedName, key, 0.0f);
        }
        if (type.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 209))) {
            return getStringOrDefault(normalizedName, key, null);
        }
        return null;
    }

    /**
     * On a miss the typed result is cached even when null, and a cached null counts as a miss next
     * time. A missing key therefore yields the text "null", because String.valueOf of a null
     * Object gives "null".
     */
    public static String getValue(String name, String key, String type) {
        Object memory = getMemory(name, key);
        if (memory != null) {
            return String.valueOf(memory);
        }
        Object typed = getTyped(name, key, type);
        putMemory(name, key, typed);
        return String.valueOf(typed);
    }

    /**
     * Removes from storage first and then from the file's memory map. Any Throwable is swallowed,
     * so the caller gets no error signal.
     */
    public static void remove(String name, String key) {
        try {
            SharedPreferences preferences = getPreferences(name);
            if (preferences == null) {
                return;
            }
            SharedPreferences.Editor edit = preferences.edit();
            edit.remove(key);
            edit.apply();
            SoftReference<ConcurrentHashMap<String, Map<String, Object>>> cacheRef = memoryCache;
            if (cacheRef != null && cacheRef.get() != null) {
                String normalizedName = normalizeName(name);
                if (TextUtils.isEmpty(normalizedName)) {
                    return;
                }
                Map<String, Object> map = memoryCache.get().get(normalizedName);
                if (map != null && map.size() != 0) {
                    map.remove(key);
                    // Puts the same, already updated map back under the name while the cache still
                    // exists.
                    SoftReference<ConcurrentHashMap<String, Map<String, Object>>> currentRef = memoryCache;
                    if (currentRef != null && currentRef.get() != null) {
                        memoryCache.get().put(normalizedName, map);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Like the other typed getters, returns the default only when the preferences cannot be
     * obtained; a missing key also yields the default through SharedPreferences.
     */
    private static int getInt(String name, String key, int defValue) {
        SharedPreferences preferences = getPreferences(name);
        if (preferences == null) {
            return defValue;
        }
        return preferences.getInt(key, defValue);
    }

    private static float getFloat(String name, String key, float defValue) {
        SharedPreferences preferences = getPreferences(name);
        if (preferences == null) {
            return defValue;
        }
        return preferences.getFloat(key, defValue);
    }

    private static boolean getBoolean(String name, String key, boolean defValue) {
        SharedPreferences preferences = getPreferences(name);
        if (preferences == null) {
            return defValue;
        }
        return preferences.getBoolean(key, defValue);
    }

    private static long getLong(String name, String key, long defValue) {
        SharedPreferences preferences = getPreferences(name);
        if (preferences == null) {
            return defValue;
        }
        return preferences.getLong(key, defValue);
    }

    /**
     * Returns false both when storage is unavailable and when the key is absent.
     */
    public static boolean contains(String name, String key) {
        SharedPreferences preferences = getPreferences(name);
        return preferences != null && preferences.contains(key);
    }

    /**
     * Clears storage and then the memory copy, so a later getValue cannot return an old cached
     * value.
     */
    public static void clear(String name) {
        SharedPreferences.Editor edit = getPreferences(name).edit();
        edit.clear();
        edit.apply();
        clearMemory(name);
    }

    /**
     * Reads storage directly and bypasses the memory map.
     */
    public static Map<String, ?> getAll(String name) {
        return getPreferences(name).getAll();
    }
}
