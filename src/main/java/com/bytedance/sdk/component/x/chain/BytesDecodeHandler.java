/*
 * Decodes a byte array into a Bitmap and moves the chain on. A successful decode proceeds to a
 * ResultHandler and then stores the bitmap in the engine's memory cache under the request key. A
 * null bitmap or any thrown error goes through deliverError. The optional ImageOptions get event
 * 10 before decoding and, when no exception is thrown, event 11 with the bitmap afterwards. When
 * the handler was built without a FetchResponse, a failed decode falls back to the network instead
 * of reporting an error.
 */
package com.bytedance.sdk.component.x.chain;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.FetchResponse;
import com.bytedance.sdk.component.image.ImageOptions;
import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.bytedance.sdk.component.image.core.decode.BitmapDecoder;

import app.common.text.StringDecryptor;

public class BytesDecodeHandler extends Handler2 {
    private byte[] bytes;
    private FetchResponse config;

    public BytesDecodeHandler(byte[] bytes, FetchResponse response) {
        this.bytes = bytes;
        this.config = response;
    }

    @Override
    public void process(Cache2 cache) {
        ImageEngine engine = cache.getEngine();
        BitmapDecoder decoder = engine.getDecoder(cache);
        try {
            ImageOptions options = cache.getImageOptions();
            if (options != null) {
                options.onEvent(10, null);
            }
            Bitmap bitmap = decoder.decode(this.bytes);
            if (bitmap != null) {
                // proceed is called before the memory cache put, so the bitmap reaches the
                // ResultHandler whether or not the cache write later succeeds.
                cache.proceed(new ResultHandler(bitmap, this.bytes, this.config, false));
                engine.getMemoryCache(cache.getCacheConfig()).put(cache.getKey(), bitmap);
            } else {
                deliverError(1002, StringDecryptor.decryptString(new byte[]{}, 12), null, cache);
            }
            if (options != null) {
                options.onEvent(11, bitmap);
            }
        } catch (Throwable e) {
            // Any Throwable, whether from the decoder or from an event callback, becomes error
            // 1002 with the exception message appended to the base text.
            deliverError(1002, new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 40)).append(e.getMessage()).toString(), e, cache);
        }
    }

    /**
     * A null config means the bytes came from the disk or peer cache rather than a fresh fetch, so
     * the chain retries from the network instead of failing. Otherwise an ErrorHandler with the
     * given code is queued.
     */
    private void deliverError(int code, String msg, Throwable error, Cache2 cache) {
        if (this.config == null) {
            cache.proceed(new NetworkHandler());
            return;
        }
        Handler2 errorHandler = new ErrorHandler(code, msg, error);
        cache.proceed(errorHandler);
    }

    @Override
    public String getTag() {
        return StringDecryptor.decryptString(new byte[]{}, 130);
    }
}
