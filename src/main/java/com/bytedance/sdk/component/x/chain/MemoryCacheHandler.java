/*
 * Tries to serve a decoded Bitmap from memory for result types 1 and 2; other types skip the
 * lookup. A hit goes straight to a ResultHandler with no raw bytes and no response. A miss
 * continues to the disk cache if it is enabled, else to the peer cache. When the request or its
 * cache config asks to check all caches, every memory cache the engine holds is searched;
 * otherwise only the one selected by the cache config is searched.
 */
package com.bytedance.sdk.component.x.chain;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.BitmapCache;
import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.ImageEngine;

import java.util.Collection;
import java.util.Iterator;

import app.common.text.StringDecryptor;

public class MemoryCacheHandler extends Handler2 {
    @Override
    public void process(Cache2 cache) {
        Bitmap bitmap;
        int type = cache.getResultType();
        if (type == 2 || type == 1) {
            if (cache.isCheckAllCaches()) {
                bitmap = loadFromPool(cache);
            } else if (cache.getCacheConfig().isCheckAllCaches()) {
                bitmap = loadFromPool(cache);
            } else {
                bitmap = loadFromCache(cache);
            }
        } else {
            bitmap = null;
        }
        // The cache config is used here without a null check; DispatchHandler, the route shown
        // into this step, checks it first.
        if (bitmap == null) {
            if (cache.getCacheConfig().isDiskCacheEnabled()) {
                cache.proceed(new DiskCacheHandler());
            } else {
                cache.proceed(new PeerCacheHandler());
            }
        } else {
            cache.proceed(new ResultHandler(bitmap, null, null, false));
        }
    }

    /**
     * Returns the first non-null bitmap across the engine's memory caches in iteration order, or
     * null when the collection is null or no cache holds the key.
     */
    private Bitmap loadFromPool(Cache2 cache) {
        ImageEngine engine = cache.getEngine();
        Collection<BitmapCache> caches = engine.getMemoryCaches();
        Bitmap bytes = null;
        if (caches == null) {
            return null;
        }
        Iterator<BitmapCache> it = caches.iterator();
        while (it.hasNext()) {
            bytes = it.next().get(cache.getKey());
            if (bytes != null) {
                break;
            }
        }
        return bytes;
    }

    private Bitmap loadFromCache(Cache2 cache) {
        ImageEngine engine = cache.getEngine();
        return engine.getMemoryCache(cache.getCacheConfig()).get(cache.getKey());
    }

    @Override
    public String getTag() {
        return StringDecryptor.decryptString(new byte[]{}, 80);
    }
}
