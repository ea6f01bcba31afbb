// Stand-in for the ad SDK's internal KeyValueStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.storage.kv;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class KeyValueStore {
    public Object getStringSet(String string, HashSet<Object> hashSet) { return null; }
    public int getInt(String string, int i) { return 0; }
    public void putInt(String string, int i) {}
    public void putStringSet(String string, HashSet<String> hashSet) {}
    public long getLong(String string, int i) { return 0; }
    public String getString(String string, String string2) { return null; }
    public void remove(String string) {}
    public long getLong(String string, long l) { return 0; }
    public void putLong(String string, long l) {}
    public boolean getBoolean(String string, boolean b) { return false; }
    public void putBoolean(String string, boolean b) {}
    public void putString(String string, String string2) {}
    public void putSet(String string, Set<String> set) {}
    public Collection<? extends String> getSet(String string, Set<String> set) { return null; }
    public void clear() {}
    public String get(String string, String string2) { return null; }
    public void put(String string, String string2) {}
    public Map<String, Integer> getAll() { return null; }
    public boolean contains(String string) { return false; }
    public void getAllAsync(com.bytedance.sdk.component.storage.kv.KeyValueStore.Callback<Map<String,?>> callback) {}

    public static class Callback<T> {
        public void onLoaded(Map<String, ?> map) {}
    }
    public long get(String string, long l) { return l; }
    public boolean get(String string, boolean b) { return b; }
    public void put(String string, long l) {}
    public void put(String string, boolean b) {}
}
