/*
 * Keeps one static map from a service interface class to its implementations, keyed by an integer
 * index. The map is filled once, when the class loads. getMap returns that same shared map rather
 * than a copy.
 */
package com.app.registry;

import android.util.SparseArray;

import java.util.HashMap;

import core.platform.api.base.service.ServiceMapProvider;
import app.sdk.plugin.ExitService;
import app.exit.impl.ExitServiceImpl;

public final class ServiceRegistry implements ServiceMapProvider {
    /**
     * Shared by every instance, because the static initializer runs only once.
     */
    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    // Registers the implementation for each service interface under index 0.
    static {
        SparseArray<Object> services = new SparseArray<>();
        services.put(0, new ExitServiceImpl());
        serviceMap.put(ExitService.class, services);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return serviceMap;
    }
}
