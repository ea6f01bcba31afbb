package com.kwad.sdk.service;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the SDK's service locator: services registered by type, the host context, caught-error log. */
public final class ServiceProvider {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static Context context;

    private ServiceProvider() {
    }

    public static synchronized <T> void put(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        return (T) SERVICES.get(type);
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static void reportSdkCaughtException(Throwable t) {
        Log.w("KsSdk", "caught", t);
    }
}
