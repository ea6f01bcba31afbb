// Stand-in for an ad SDK internal not in the sources: a store of string values by file and key (in memory).
package com.bytedance.sdk.openadsdk.core.plugin2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyValueReader {
    private static final KeyValueReader INSTANCE = new KeyValueReader();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static KeyValueReader getInstance() { return INSTANCE; }

    public void put(String file, String key, String value) {
        if (file == null || key == null) return;
        if (value == null) values.remove(file + '\u0000' + key); else values.put(file + '\u0000' + key, value);
    }

    public String getString(String file, String key) {
        return file == null || key == null ? null : values.get(file + '\u0000' + key);
    }
    public void write(java.lang.String a0, java.lang.String a1, java.lang.String a2) {}
    public void read(java.lang.String a0, java.lang.String a1) {}
}
