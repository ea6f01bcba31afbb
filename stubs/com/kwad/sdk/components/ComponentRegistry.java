// Stand-in for the ad SDK's component registry (not in the sources): optional components (offline plugins,
// app list, develop tools...) registered by interface; get answers null for one nobody registered.
package com.kwad.sdk.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentRegistry {
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();

    private ComponentRegistry() {
    }

    public static <T> void register(Class<T> type, T component) {
        if (component == null) {
            COMPONENTS.remove(type);
        } else {
            COMPONENTS.put(type, component);
        }
    }

    public static <T> T get(Class<T> type) {
        return type.cast(COMPONENTS.get(type));
    }
}
