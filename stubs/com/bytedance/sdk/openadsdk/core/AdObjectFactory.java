// Stand-in for the ad SDK's object registry (not in the sources): objects kept under a key and a type, e.g. an ad's
// event listener under its placeholder id.
package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdObjectFactory {
    private static final Map<String, Object> OBJECTS = new ConcurrentHashMap<>();

    private static String key(String key, Class<?> type) {
        return type.getName() + '#' + key;
    }

    public static <T> void putObject(String key, T value, Class<T> type) {
        if (key == null || type == null) return;
        if (value == null) OBJECTS.remove(key(key, type)); else OBJECTS.put(key(key, type), value);
    }

    public static <T> T getObject(String key, Class<T> type) {
        if (key == null || type == null) return null;
        Object value = OBJECTS.get(key(key, type));
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Drops everything kept under the key. */
    public static void remove(String key) {
        if (key == null) return;
        OBJECTS.keySet().removeIf(k -> k.endsWith('#' + key));
    }
    public static <T> T create(String key, Class<T> type) { return getObject(key, type); }
}
