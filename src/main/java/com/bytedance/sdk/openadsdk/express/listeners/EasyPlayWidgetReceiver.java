/*
 * Decodes widget messages and forwards them to a TTNativeAd.EasyPlayWidgetListener, using the code
 * at -99999987 to choose the callback. Only code 144102 returns a value, which is the listener's
 * estimated interaction area. The other codes call the listener and return null.
 * EasyPlayWidgetSender produces codes 144101, 144103, 144104 and 144105.
 */
package com.bytedance.sdk.openadsdk.express.listeners;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import plugin.proto.values.builder.sparse.core.AdValues;

import org.json.JSONObject;

public class EasyPlayWidgetReceiver implements Function<SparseArray<Object>, Object> {
    private final TTNativeAd.EasyPlayWidgetListener listener;

    public EasyPlayWidgetReceiver(TTNativeAd.EasyPlayWidgetListener easyPlayWidgetListener) {
        this.listener = easyPlayWidgetListener;
    }

    @Override // java.util.function.Function
    public Object apply(SparseArray<Object> sparseArray) {
        return dispatch(sparseArray);
    }

    public Object dispatch(SparseArray<Object> sparseArray) {
        // A null listener turns every message, including the 144102 query, into a null result.
        if (this.listener == null) {
            return null;
        }
        ValueSet values = AdValues.wrap(sparseArray).build();
        switch (values.intValue(-99999987)) {
            // 144101 arrives from both notifyInfo and getInfo. Either way the JSON at key 0 goes
            // to onInfo and null is returned, so getInfo's request gets null back.
            case 144101:
                JSONObject info = values.objectValue(0, JSONObject.class);
                this.listener.onInfo(info);
                return null;
            case 144102:
                // This is the one query code, and the listener's value is returned to the caller
                // unchanged.
                return this.listener.getEstimatedInteractionArea();
            case 144103:
                JSONObject successInfo = values.objectValue(0, JSONObject.class);
                this.listener.onCanRenderSuccess(successInfo);
                return null;
            case 144104:
                JSONObject failInfo = values.objectValue(0, JSONObject.class);
                this.listener.onCanRenderFail(failInfo);
                return null;
            case 144105:
                this.listener.onClose();
                return null;
            // Unknown codes are ignored.
            default:
                return null;
        }
    }
}
