// Stand-in for the ad SDK's internal Keva (not in the sources): only the members its callers use.
package com.bytedance.keva;

import java.util.Map;
import java.util.Set;

public class Keva {
    public static Keva getRepo(String string, int i) { return null; }
    public static Keva getRepoSync(String string, int i) { return null; }
    public boolean contains(String string) { return false; }
    public Map<String, ?> getAll() { return null; }
    public boolean getBoolean(String string, boolean b) { return false; }
    public float getFloat(String string, float f) { return 0; }
    public int getInt(String string, int i) { return 0; }
    public long getLong(String string, long l) { return 0; }
    public String getString(String string, String string2) { return null; }
    public Set<String> getStringSet(String string, Set<String> set) { return null; }
    public void storeInt(String string, int i) {}
    public void storeLong(String string, long l) {}
    public void storeFloat(String string, float f) {}
    public void storeBoolean(String string, boolean b) {}
    public void storeString(String string, String string2) {}
    public void storeStringSet(String string, Set<String> set) {}
    public void erase(String string) {}
    public void clear() {}
}
