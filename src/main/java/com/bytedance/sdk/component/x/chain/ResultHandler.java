/*
 * Delivers a loaded payload, a Bitmap or a byte array, to every request waiting under the same
 * group key, then clears that group so new requests start a fresh load. Each waiting request gets
 * the payload converted to its own result type. The FetchResponse, when present, supplies the
 * response headers for the result, and the fourth constructor argument is passed through as the
 * fromCache flag.
 */
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.FetchResponse;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.ResultFactory;
import com.Oo.o.Oo.NativeDecoder;

import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

public class ResultHandler<T> extends Handler2 {
    private T payload;
    /**
     * Null when the payload came from a memory hit; type 3 callers then fall back to the disk
     * cache.
     */
    private byte[] rawBytes;
    private FetchResponse config;
    private boolean fromCache;

    public ResultHandler(T payload, byte[] rawBytes, FetchResponse response, boolean fromCache) {
        this.payload = payload;
        this.config = response;
        this.fromCache = fromCache;
        this.rawBytes = rawBytes;
    }

    /**
     * Returns null when the payload came from a cache, since of the shown steps only
     * NetworkHandler attaches a FetchResponse.
     */
    private Map<String, String> getHeaders() {
        FetchResponse response = this.config;
        if (response != null) {
            return response.getHeaders();
        }
        return null;
    }

    @Override
    public void process(Cache2 cache) {
        String groupKey = cache.getGroupKey();
        Map<String, List<Cache2>> pending = cache.getEngine().getPendingRequests();
        List<Cache2> list = pending.get(groupKey);
        if (list == null) {
            deliver(cache);
            return;
        }
        synchronized (list) {
            for (Cache2 request : list) {
                deliver(request);
            }
            list.clear();
            pending.remove(groupKey);
        }
    }

    private void deliver(Cache2 cache) {
        ImageCallback callback = cache.getCallback();
        Object obj = this.payload;
        int type = cache.getResultType();
        if (callback != null) {
            // type 3 asks for raw bytes, type 2 for a decoded bitmap
            if (type == 3) {
                CacheConfig cacheConfig = cache.getCacheConfig();
                // A memory hit carries only a bitmap, so type 3 reloads the bytes from disk by raw
                // key. The result is stored in the field and reused for the remaining waiting
                // requests.
                if (this.rawBytes == null && cacheConfig.isDiskCacheEnabled()) {
                    this.rawBytes = cache.getEngine().getDiskCache(cacheConfig).get(cache.getRawKey());
                }
                Object bytes = this.rawBytes;
                // If no bytes are found, the payload is tried instead, and it passes the check
                // below only when it is itself a byte array. For example, a memory-only bitmap hit
                // with the disk cache disabled fails with 2000.
                obj = bytes == null ? this.payload : bytes;
                if (!(obj instanceof byte[])) {
                    callback.onFailed(2000, StringDecryptor.decryptString(new byte[]{}, 54), new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 255)));
                    return;
                }
            } else if (type == 2) {
                // Each type 2 request decodes the bytes separately, so a group of three such
                // requests decodes three times. A decoder error fails only that request, with
                // 2000.
                if (obj instanceof byte[]) {
                    try {
                        obj = cache.getEngine().getDecoder(cache).decode((byte[]) obj);
                    } catch (Throwable e) {
                        callback.onFailed(2000, StringDecryptor.decryptString(new byte[]{}, 85), e);
                        return;
                    }
                }
            }
            ResultFactory factory = new ResultFactory();
            // Other result types reach this point with the payload unchanged.
            callback.onSuccess(factory.create(cache, obj, getHeaders(), this.fromCache));
        }
    }

    @Override
    public String getTag() {
        return StringDecryptor.decryptString(new byte[]{}, 191);
    }
}
