// Stand-in for the ad SDK's internal KeyValueStore (not in the sources): a named store of values kept in memory
// for the process (the SDK's file-backed storage is not there); reads answer the stored value or the caller's default.
// Only the members its callers use.
package com.bytedance.sdk.component.storage.kv;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KeyValueStore {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private void set(String key, Object value) {
        if (key == null) return;
        if (value == null) values.remove(key); else values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    private <T> T read(String key, Class<T> type, T def) {
        Object v = key == null ? null : values.get(key);
        return type.isInstance(v) ? (T) v : def;
    }

    public int getInt(String string, int i) { return read(string, Integer.class, i); }
    public void putInt(String string, int i) { set(string, i); }
    public void putStringSet(String string, HashSet<String> hashSet) { putStringSet(string, (Set<String>) hashSet); }
    public long getLong(String string, int i) { return getLong(string, (long) i); }
    public String getString(String string, String string2) { return read(string, String.class, string2); }
    public void remove(String string) { if (string != null) values.remove(string); }
    public long getLong(String string, long l) { return read(string, Long.class, l); }
    public void putLong(String string, long l) { set(string, l); }
    public boolean getBoolean(String string, boolean b) { return read(string, Boolean.class, b); }
    public void putBoolean(String string, boolean b) { set(string, b); }
    public void putString(String string, String string2) { set(string, string2); }
    public void putSet(String string, Set<String> set) { putStringSet(string, set); }
    public Set<String> getSet(String string, Set<String> set) { return getStringSet(string, set); }
    public void clear() { values.clear(); }
    public String get(String string, String string2) { return getString(string, string2); }
    public void put(String string, String string2) { putString(string, string2); }
    @SuppressWarnings("unchecked")
    public <V> Map<String, V> getAll() { return new HashMap<>((Map<String, V>) (Map<String, ?>) values); }
    public boolean contains(String string) { return string != null && values.containsKey(string); }
    public void getAllAsync(com.bytedance.sdk.component.storage.kv.KeyValueStore.Callback<Map<String,?>> callback) {
        if (callback != null) callback.onLoaded(getAll());
    }

    public static class Callback<T> {
        public void onLoaded(Map<String, ?> map) {}
    }
    public long get(String string, long l) { return getLong(string, l); }
    public boolean get(String string, boolean b) { return getBoolean(string, b); }
    public void put(String string, long l) { putLong(string, l); }
    public void put(String string, boolean b) { putBoolean(string, b); }
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String string, Set<String> set) {
        Set<String> v = read(string, Set.class, null);
        return v == null ? set : new HashSet<>(v);
    }
    public void putStringSet(String string, Set<String> set) { set(string, set == null ? null : new HashSet<>(set)); }
}
