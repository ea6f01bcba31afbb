/*
 * Receives the SparseArray messages built by AdInteractionSender and turns them back into calls on
 * a TTNativeAd.AdInteractionListener. The array is wrapped in a ValueSet, and the action code at
 * -99999987 picks the callback. The event info object is converted through AdObjectConverter into
 * AdInteractionData before it is handed to the listener. Every path returns null.
 */
package com.bytedance.sdk.openadsdk.express.listeners;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.model.interaction.data.AdObjectConverter;
import com.bytedance.sdk.openadsdk.model.interaction.data.AdInteractionData;

import java.util.function.Function;

import plugin.proto.values.builder.sparse.core.AdValues;

public class AdInteractionReceiver implements Function<SparseArray<Object>, Object> {
    private final TTNativeAd.AdInteractionListener listener;
    private final ValueSet values;

    public AdInteractionReceiver(TTNativeAd.AdInteractionListener adInteractionListener) {
        this.listener = adInteractionListener;
        this.values = AdValues.defaultValues;
    }

    @Override // java.util.function.Function
    public Object apply(SparseArray<Object> sparseArray) {
        return dispatch(sparseArray);
    }

    public Object dispatch(SparseArray<Object> sparseArray) {
        // With a null listener every message does nothing, so a receiver can be built without a
        // listener.
        if (this.listener == null) {
            return null;
        }
        ValueSet values = AdValues.wrap(sparseArray).build();
        int action = values.intValue(-99999987);
        // The nested checks route 141101 to a click, 141102 to a creative click and 141103 to a
        // show. Any other code returns null without touching the listener.
        if (action != 141101) {
            if (action != 141102) {
                if (action != 141103) {
                    return null;
                }
                // Show events have no view, so the event info is read from key 0.
                Object objectValue = values.objectValue(0, Object.class);
                AdInteractionData adInteractionData = new AdInteractionData(AdObjectConverter.convert(objectValue));
                this.listener.onAdShow(adInteractionData);
                return null;
            }
            // The view is read from key 0 and the info from key 1, matching what
            // notifyAdCreativeClick writes.
            View creativeView = values.objectValue(0, View.class);
            Object objectValue2 = values.objectValue(1, Object.class);
            AdInteractionData adInteractionData2 = new AdInteractionData(AdObjectConverter.convert(objectValue2));
            this.listener.onAdCreativeClick(creativeView, adInteractionData2);
            return null;
        }
        // Plain clicks use the same layout as creative clicks and differ only in the callback they
        // reach.
        View clickedView = values.objectValue(0, View.class);
        Object objectValue3 = values.objectValue(1, Object.class);
        AdInteractionData adInteractionData3 = new AdInteractionData(AdObjectConverter.convert(objectValue3));
        this.listener.onAdClicked(clickedView, adInteractionData3);
        return null;
    }
}
