package com.kwad.sdk.core.videocache.provider;

import android.content.Context;

import com.kwad.sdk.core.videocache.CacheProxy;

/** Stand-in for the SDK's video cache proxy provider (not in the sources): one shared proxy, or a new one of a kind. */
public final class CacheProxyProvider {
    private static CacheProxy proxy;

    private CacheProxyProvider() {
    }

    public static synchronized CacheProxy getProxy(Context context) {
        if (proxy == null) {
            proxy = new CacheProxy();
        }
        return proxy;
    }

    public static CacheProxy newProxy(Context context, int type, int mode) {
        return new CacheProxy();
    }
}
