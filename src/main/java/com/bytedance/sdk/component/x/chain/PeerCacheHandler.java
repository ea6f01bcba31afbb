/*
 * Looks up raw image bytes in the peer caches when the memory and disk lookups miss or are
 * skipped. With check-all set on the request or its cache config, it searches every peer cache the
 * engine holds; otherwise it searches only the one chosen by the cache config. A hit goes to
 * DataRouteHandler with a null response and is then copied into the disk cache when that is
 * enabled. A miss goes to the network.
 */
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.BytesCache;
import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.PeerCache;
import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.ImageEngine;

import java.util.Collection;
import java.util.Iterator;

import app.common.text.StringDecryptor;

public class PeerCacheHandler extends Handler2 {
    /**
     * Returns null when the engine has no peer cache for this config, which sends the request to
     * the network.
     */
    private byte[] loadFromStore(Cache2 cache, String key) {
        ImageEngine engine = cache.getEngine();
        PeerCache store = engine.getPeerCache(cache.getCacheConfig());
        if (store == null) {
            return null;
        }
        return (byte[]) store.get(key);
    }

    @Override
    public void process(Cache2 cache) {
        String rawKey = cache.getRawKey();
        ImageEngine engine = cache.getEngine();
        CacheConfig config = cache.getCacheConfig();
        byte[] bytes;
        if (cache.isCheckAllCaches()) {
            bytes = loadFromPeers(cache, rawKey);
        } else if (config.isCheckAllCaches()) {
            bytes = loadFromPeers(cache, rawKey);
        } else {
            bytes = loadFromStore(cache, rawKey);
        }
        if (bytes == null) {
            cache.proceed(new NetworkHandler());
            return;
        }
        cache.proceed(new DataRouteHandler(bytes, null));
        // The disk copy is made after routing, so a later request for the same raw key can be
        // served by DiskCacheHandler without reaching the peer caches.
        if (config.isDiskCacheEnabled()) {
            engine.getDiskCache(config).put(rawKey, bytes);
        }
    }

    /**
     * Returns the first non-null array in the engine's peer cache collection, or null if the
     * collection is null or no cache has the key.
     */
    private byte[] loadFromPeers(Cache2 cache, String key) {
        ImageEngine engine = cache.getEngine();
        engine.getPeerCache(cache.getCacheConfig());
        Collection<BytesCache> caches = engine.getPeerCaches();
        if (caches == null) {
            return null;
        }
        Iterator<BytesCache> it = caches.iterator();
        while (it.hasNext()) {
            byte[] bytes = it.next().get(key);
            if (bytes != null) {
                return bytes;
            }
        }
        return null;
    }

    @Override
    public String getTag() {
        return StringDecryptor.decryptString(new byte[]{}, 127);
    }
}
