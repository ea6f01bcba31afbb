/*
 * Receives SparseArray messages through Function.apply and turns them into calls on a
 * DislikeInteractionCallback, the reverse of DislikeEventSender. The code under key -99999987
 * picks onShow (244101), onCancel (244103) or onSelected (244102), which reads position, value and
 * enforce from keys 0, 1 and 2. Any other code does nothing. dispatch returns null on every path.
 */
package com.bytedance.sdk.openadsdk.tt.dislike.listener;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;

import java.util.function.Function;

import shared.proto.values.core.api.impl.ValueSetBuilder;

public class DislikeListenerAdapter implements Function {

    private final TTAdDislike.DislikeInteractionCallback callback;

    public DislikeListenerAdapter(TTAdDislike.DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(Object ao) {
        // Function is used raw, so an argument that is not a SparseArray throws ClassCastException
        // here.
        return dispatch((SparseArray<Object>) ao);
    }

    public Object dispatch(final SparseArray<Object> array) {
        // Without a callback, every message is dropped.
        if (callback == null) {
            return null;
        }
        // The array is wrapped in a ValueSet so each entry can be read by key with a typed getter.
        final ValueSet values = ValueSetBuilder.fromArray(array).build();
        switch (values.intValue(-99999987)) {
            case 244101:
                callback.onShow();
                break;
            case 244102:
                int selected_position = values.intValue(0);
                String selected_value = values.stringValue(1);
                boolean selected_enforce = values.booleanValue(2);
                callback.onSelected(selected_position, selected_value, selected_enforce);
                break;
            case 244103:
                callback.onCancel();
                break;
        }
        return null;
    }
}
