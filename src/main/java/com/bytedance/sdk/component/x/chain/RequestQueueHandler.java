/*
 * Groups concurrent requests by group key in the engine's pending map so that one load runs per
 * key. The first request for a key creates the list and proceeds to DispatchHandler. Later
 * requests are appended and get their result when ResultHandler or ErrorHandler drains the list
 * and removes it.
 */
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.Oo.o.Oo.NativeDecoder;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RequestQueueHandler extends Handler2 {
    @Override
    public void process(Cache2 cache) {
        String groupKey = cache.getGroupKey();
        ImageEngine engine = cache.getEngine();
        Map<String, List<Cache2>> pending = engine.getPendingRequests();
        List<Cache2> list = null;
        // Locking the map makes the lookup-or-create step atomic, so two first requests can't each
        // install their own list and both start a load.
        synchronized (pending) {
            list = pending.get(groupKey);
            if (list == null) {
                list = new LinkedList<>();
                pending.put(groupKey, list);
            }
        }
        synchronized (list) {
            list.add(cache);
            pending.put(groupKey, list);
            // only the first request for a key starts loading; the others wait for its result
            if (list.size() <= 1) {
                cache.proceed(new DispatchHandler());
            }
        }
    }

    @Override
    public String getTag() {
        return NativeDecoder.decodeString(new byte[]{}, 163);
    }
}
