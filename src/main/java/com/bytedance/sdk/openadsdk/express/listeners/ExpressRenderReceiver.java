/*
 * Unpacks render-success messages from ExpressRenderSender and calls the ExpressRenderListener
 * with the view, width, height and template flag. Code 142101 is the only one handled.
 */
package com.bytedance.sdk.openadsdk.express.listeners;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import plugin.proto.values.builder.sparse.core.AdValues;

public class ExpressRenderReceiver implements Function<SparseArray<Object>, Object> {
    private final TTNativeAd.ExpressRenderListener listener;

    public ExpressRenderReceiver(TTNativeAd.ExpressRenderListener expressRenderListener) {
        this.listener = expressRenderListener;
    }

    @Override // java.util.function.Function
    public Object apply(SparseArray<Object> sparseArray) {
        return dispatch(sparseArray);
    }

    public Object dispatch(SparseArray<Object> sparseArray) {
        // A null listener ignores every message.
        if (this.listener == null) {
            return null;
        }
        ValueSet values = AdValues.wrap(sparseArray).build();
        // Any other code falls through to null, so message types not listed here are dropped
        // silently.
        if (values.intValue(-99999987) == 142101) {
            View view = values.objectValue(0, View.class);
            // Keys 1 and 2 hold width and height in the order notifyRenderSuccess writes them.
            // Swapping either side would swap the reported size.
            float width = values.floatValue(1);
            float height = values.floatValue(2);
            boolean isTemplate = values.booleanValue(3);
            this.listener.onRenderSuccess(view, width, height, isTemplate);
            return null;
        }
        return null;
    }
}
