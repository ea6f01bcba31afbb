/*
 * Looks up the raw key in the disk cache chosen by the request's cache config. A hit goes to
 * DataRouteHandler with a null response, which marks the bytes as cache-sourced; a miss moves on
 * to the peer cache step.
 */
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.core.Cache2;

import app.common.text.StringDecryptor;

public class DiskCacheHandler extends Handler2 {
    @Override
    public void process(Cache2 cache) {
        byte[] bytes = cache.getEngine().getDiskCache(cache.getCacheConfig()).get(cache.getRawKey());
        if (bytes == null) {
            cache.proceed(new PeerCacheHandler());
            return;
        }
        cache.proceed(new DataRouteHandler(bytes, null));
    }

    @Override
    public String getTag() {
        return StringDecryptor.decryptString(new byte[]{}, 85);
    }
}
