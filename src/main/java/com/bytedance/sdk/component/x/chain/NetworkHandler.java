/*
 * Fetches the image over the network with the request's URL, headers, request config and options,
 * and marks the request as not loaded from cache. A 200 response passes the body to
 * DataRouteHandler with the response attached. It then writes the bytes to the disk cache when
 * enabled and submits a task that writes them to the peer cache when enabled. Any other code
 * reports the fetch failure to the engine and ends in an ErrorHandler with the response's code and
 * message; a thrown error becomes code 1004.
 */
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.FetchResponse;
import com.bytedance.sdk.component.image.Fetcher;
import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.bytedance.sdk.component.image.net.FetchRequest;
import com.Oo.o.Oo.NativeDecoder;

public class NetworkHandler extends Handler2 {
    @Override
    public void process(final Cache2 cache) {
        final ImageEngine engine = cache.getEngine();
        final Fetcher fetcher = engine.getFetcher();
        cache.setLoadedFromCache(false);
        try {
            FetchRequest fetchRequest = new FetchRequest(cache.getUrl(), cache.getHeaders(), cache.getRequestConfig(), cache.getImageOptions());
            FetchResponse response = fetcher.call(fetchRequest);
            int code = response.getCode();
            cache.setExtraInfo(response.getExtraInfo());
            // The body is cast to byte[] without a check, so a body that is not an array throws
            // and is reported as 1004 by the catch below.
            if (response.getCode() == 200) {
                final byte[] body = (byte[]) response.getBody();
                // Attaching the response means a later decode failure in BytesDecodeHandler
                // reports an error instead of looping back to the network.
                DataRouteHandler dataRouteHandler = new DataRouteHandler(body, response);
                cache.proceed(dataRouteHandler);
                final String rawKey = cache.getRawKey();
                final CacheConfig config = cache.getCacheConfig();
                if (config.isDiskCacheEnabled()) {
                    engine.getDiskCache(cache.getCacheConfig()).put(rawKey, body);
                }
                // the peer cache is written off the calling thread
                engine.getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (config.isPeerCacheEnabled()) {
                            engine.getPeerCache(cache.getCacheConfig()).put(rawKey, body);
                        }
                    }
                });
                return;
            }
            engine.reportFetchFailure();
            String.valueOf(response);
            Object result = response.getBody();
            // A body that is a Throwable is passed on as the error cause; any other body is
            // dropped.
            deliverError(code, response.getMessage(), result instanceof Throwable ? (Throwable) result : null, cache);
        } catch (Throwable e) {
            deliverError(1004, NativeDecoder.decodeString(new byte[]{}, 218), e, cache);
        }
    }

    private void deliverError(int code, String msg, Throwable error, Cache2 cache) {
        Handler2 errorHandler = new ErrorHandler(code, msg, error);
        cache.proceed(errorHandler);
    }

    @Override
    public String getTag() {
        return NativeDecoder.decodeString(new byte[]{}, 29);
    }
}
