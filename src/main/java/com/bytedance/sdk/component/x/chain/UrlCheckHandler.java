/*
 * Ensures a request has cache keys before it is queued. When the key is empty, the engine's key
 * generator fills both the key and the raw key. A preset key is kept and the raw key is left as it
 * was. Either way the request moves on to RequestQueueHandler.
 */
package com.bytedance.sdk.component.x.chain;

import android.text.TextUtils;

import com.bytedance.sdk.component.image.KeyGenerator;
import com.bytedance.sdk.component.image.core.Cache2;
import com.Oo.o.Oo.NativeDecoder;

public class UrlCheckHandler extends Handler2 {
    @Override
    public void process(Cache2 cache) {
        if (TextUtils.isEmpty(cache.getKey())) {
            KeyGenerator generator = cache.getEngine().getKeyGenerator();
            cache.setKey(generator.generateKey(cache));
            cache.setRawKey(generator.generateRawKey(cache));
        }
        cache.proceed(new RequestQueueHandler());
    }

    @Override
    public String getTag() {
        return NativeDecoder.decodeString(new byte[]{}, 94);
    }
}
