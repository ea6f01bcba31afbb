/*
 * Ends a request with a failure. It records a ConfigEntry with the code, message and throwable on
 * the request, then calls onFailed on every request waiting under the same group key. That waiting
 * list is the one RequestQueueHandler fills, so one failed load fails every duplicate queued
 * behind it.
 */
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.ConfigEntry;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.Oo.o.Oo.NativeDecoder;

import java.util.List;
import java.util.Map;

public class ErrorHandler extends Handler2 {
    private int code;
    private String message;
    private Throwable error;

    public ErrorHandler(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    @Override
    public void process(Cache2 cache) {
        ConfigEntry entry = new ConfigEntry(this.code, this.message, this.error);
        cache.setError(entry);
        String groupKey = cache.getGroupKey();
        ImageEngine engine = cache.getEngine();
        Map<String, List<Cache2>> pending = engine.getPendingRequests();
        // No list means this key has no queued group, or its group was already drained, so only
        // this request is notified.
        List<Cache2> list = pending.get(groupKey);
        if (list == null) {
            notifyError(cache);
            return;
        }
        synchronized (list) {
            for (Cache2 request : list) {
                notifyError(request);
            }
            // Clearing and removing the entry means the next request for this key creates a new
            // list in RequestQueueHandler and starts a fresh load.
            list.clear();
            pending.remove(groupKey);
        }
    }

    /**
     * Requests without a callback are skipped silently.
     */
    private void notifyError(Cache2 cache) {
        ImageCallback callback = cache.getCallback();
        if (callback != null) {
            callback.onFailed(this.code, this.message, this.error);
        }
    }

    @Override
    public String getTag() {
        return NativeDecoder.decodeString(new byte[]{}, 132);
    }
}
