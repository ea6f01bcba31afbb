/*
 * Packs ad interaction events into SparseArray messages and hands each one to a single Function
 * handler. Each message puts its payload at small non-negative keys, the action code at key
 * -99999987 and the expected return type at -99999985. Void.class there means the handler's result
 * is ignored. AdInteractionReceiver reads the same keys and codes back.
 */
package com.bytedance.sdk.openadsdk.express.events;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.model.info.event.AdEventInfo;

import java.util.function.Function;

import plugin.proto.values.builder.sparse.core.AdInfo2;

public class AdInteractionSender {
    private final Function<SparseArray<Object>, Object> handler;

    public AdInteractionSender(Function<SparseArray<Object>, Object> function) {
        // A null handler is replaced by AdInfo2.animFlags, so the notify methods can call apply
        // without a null check.
        this.handler = function != null ? function : AdInfo2.animFlags;
    }

    public void notifyAdCreativeClick(View view, AdEventInfo adEventInfo) {
        SparseArray<Object> sparseArray = new SparseArray<>(4);
        sparseArray.put(0, view);
        sparseArray.put(1, adEventInfo);
        // AdInteractionReceiver sends 141102 to onAdCreativeClick, reading the view from key 0 and
        // the event info from key 1.
        sparseArray.put(-99999987, 141102);
        sparseArray.put(-99999985, Void.class);
        this.handler.apply(sparseArray);
    }

    public void notifyAdClicked(View view, AdEventInfo adEventInfo) {
        SparseArray<Object> sparseArray = new SparseArray<>(4);
        sparseArray.put(0, view);
        sparseArray.put(1, adEventInfo);
        // AdInteractionReceiver sends 141101 to onAdClicked, with the same key layout as the
        // creative click.
        sparseArray.put(-99999987, 141101);
        sparseArray.put(-99999985, Void.class);
        this.handler.apply(sparseArray);
    }

    public void notifyAdShow(AdEventInfo adEventInfo) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        // Show events carry no view, so the event info sits at key 0 rather than 1, which is where
        // the receiver looks for code 141103.
        sparseArray.put(0, adEventInfo);
        sparseArray.put(-99999987, 141103);
        sparseArray.put(-99999985, Void.class);
        this.handler.apply(sparseArray);
    }

}
