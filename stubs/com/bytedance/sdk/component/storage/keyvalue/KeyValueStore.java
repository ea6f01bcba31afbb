// Stand-in for the ad SDK's internal KeyValueStore (not in the sources): only the members its callers use.
// Keeps what is put in memory and hands it back; a missing key answers the caller's default.
package com.bytedance.sdk.component.storage.keyvalue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyValueStore {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public void putString(String string, String string2) {
        if (string == null) return;
        if (string2 == null) values.remove(string); else values.put(string, string2);
    }
    public String getString(String string, String string2) {
        String v = string == null ? null : values.get(string);
        return v == null ? string2 : v;
    }
}
