// Stand-in for the ad SDK's internal KeyValueStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.storage.prefs;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class KeyValueStore {
    public int getInt(String string, int i) { return 0; }
    public Set<String> getStringSet(String string, Object object) { return null; }
    public void putInt(String string, int i) {}
    public void putStringSet(String string, Set<String> set) {}
    public void putLong(String string, long l) {}
    public void putString(String string, String string2) {}
    public String get(String string, String string2) { return null; }
    public void put(String string, long l) {}
    public void put(String string, boolean b) {}
    public void remove(String string) {}
    public boolean get(String string, boolean b) { return false; }
    public long get(String string, long l) { return 0; }
    public void put(String string, String string2) {}
    public Collection<? extends String> getStringSet(String string, CopyOnWriteArraySet<String> copyOnWriteArraySet) { return null; }
    public void putStringSet(String string, CopyOnWriteArraySet<String> copyOnWriteArraySet) {}
    public void clear() {}
}
