/*
 * Reports a finished express render to a Function handler as one SparseArray. The message carries
 * the view, its width and height, a template flag and action code 142101.
 */
package com.bytedance.sdk.openadsdk.express.events;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import plugin.proto.values.builder.sparse.core.AdInfo2;

public class ExpressRenderSender {
    private final Function<SparseArray<Object>, Object> handler;

    public ExpressRenderSender(Function<SparseArray<Object>, Object> function) {
        // Null falls back to AdInfo2.animFlags.
        this.handler = function != null ? function : AdInfo2.animFlags;
    }

    public void notifyRenderSuccess(View view, float width, float height, boolean isTemplate) {
        SparseArray<Object> sparseArray = new SparseArray<>(6);
        sparseArray.put(0, view);
        // The floats and the boolean are boxed here. ExpressRenderReceiver reads them back from
        // keys 1 to 3 in this same order.
        sparseArray.put(1, width);
        sparseArray.put(2, height);
        sparseArray.put(3, isTemplate);
        sparseArray.put(-99999987, 142101);
        sparseArray.put(-99999985, Void.class);
        this.handler.apply(sparseArray);
    }
}
