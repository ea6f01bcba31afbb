/*
 * Sends two fixed events, a start and an end, to a function that takes a SparseArray of keyed
 * values. Each report builds a two-entry array with the same two keys, differing only in the
 * integer code, and ignores the function's return value.
 */
package com.bytedance.sdk.openadsdk.event.dispatch;

import android.util.SparseArray;

import java.util.function.Function;

import app.ads.model.core.data.info.AdInfo2;

public class EventDispatcher {

    /**
     * Never null after construction, so the report methods call it without checks.
     */
    private final Function<SparseArray<Object>, Object> handler;

    public EventDispatcher(Function<SparseArray<Object>, Object> handler) {
        // Fall back to the shared default handler
        if (handler == null) {
            // A null argument is replaced by the static AdInfo2.animFlags function.
            handler = AdInfo2.animFlags;
        }

        this.handler = handler;
    }

    public void reportStart() {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 171101);
        params.put(-99999985, Void.class);

        handler.apply(params);
    }

    public void reportEnd() {
        SparseArray<Object> params = new SparseArray<>(2);
        // The end code is one more than the start code, 171102 against 171101.
        params.put(-99999987, 171102);
        params.put(-99999985, Void.class);

        handler.apply(params);
    }

}
