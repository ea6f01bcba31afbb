// Stand-in for the ad SDK's service locator AutoService (not in the sources): finds the one implementation of a
// service interface through java.util.ServiceLoader (META-INF/services) and keeps it; null when none is declared.
package com.bytedance.sdk.openadsdk.ats;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

public final class AutoService {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static final Object NONE = new Object();

    private AutoService() {
    }

    public static <T> T get(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            Iterator<T> found = ServiceLoader.load(type, type.getClassLoader()).iterator();
            service = found.hasNext() ? found.next() : NONE;
            Object earlier = SERVICES.putIfAbsent(type, service);
            if (earlier != null) {
                service = earlier;
            }
        }
        return service == NONE ? null : type.cast(service);
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }

    public static <T> T load(Class<T> type) {
        return get(type);
    }
}
