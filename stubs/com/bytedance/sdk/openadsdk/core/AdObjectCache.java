// Stand-in for an ad SDK internal not in the sources: objects kept per ad id and type (in memory).
package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdObjectCache {
    private static final Map<String, Object> OBJECTS = new ConcurrentHashMap<>();

    public static <T> T getObject(String id, Class<T> type) {
        Object value = id == null || type == null ? null : OBJECTS.get(id + '\u0000' + type.getName());
        return type != null && type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> void putObject(String id, T value, Class<T> type) {
        if (id != null && type != null && value != null) OBJECTS.put(id + '\u0000' + type.getName(), value);
    }
}
