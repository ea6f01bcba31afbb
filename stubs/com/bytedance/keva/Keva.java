// Stand-in for the ad SDK's internal Keva (not in the sources): only the members its callers use.
// One in-memory repository per name: keeps what is stored and hands it back; a missing key answers the default.
package com.bytedance.keva;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Keva {
    private static final Map<String, Keva> REPOS = new ConcurrentHashMap<>();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static Keva getRepo(String string, int i) {
        if (string == null) return null;
        Keva repo = REPOS.get(string);
        if (repo == null) {
            REPOS.putIfAbsent(string, new Keva());
            repo = REPOS.get(string);
        }
        return repo;
    }
    public static Keva getRepoSync(String string, int i) { return getRepo(string, i); }

    private void store(String key, Object value) {
        if (key == null) return;
        if (value == null) values.remove(key); else values.put(key, value);
    }
    @SuppressWarnings("unchecked")
    private <T> T read(String key, Class<T> type, T def) {
        Object v = key == null ? null : values.get(key);
        return type.isInstance(v) ? (T) v : def;
    }

    public boolean contains(String string) { return string != null && values.containsKey(string); }
    public Map<String, ?> getAll() { return new HashMap<>(values); }
    public boolean getBoolean(String string, boolean b) { return read(string, Boolean.class, b); }
    public float getFloat(String string, float f) { return read(string, Float.class, f); }
    public int getInt(String string, int i) { return read(string, Integer.class, i); }
    public long getLong(String string, long l) { return read(string, Long.class, l); }
    public String getString(String string, String string2) { return read(string, String.class, string2); }
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String string, Set<String> set) {
        Set<String> v = read(string, Set.class, null);
        return v == null ? set : new HashSet<>(v);
    }
    public void storeInt(String string, int i) { store(string, i); }
    public void storeLong(String string, long l) { store(string, l); }
    public void storeFloat(String string, float f) { store(string, f); }
    public void storeBoolean(String string, boolean b) { store(string, b); }
    public void storeString(String string, String string2) { store(string, string2); }
    public void storeStringSet(String string, Set<String> set) { store(string, set == null ? null : new HashSet<>(set)); }
    public void erase(String string) { store(string, null); }
    public void clear() { values.clear(); }
}
