/*
 * Encodes dislike-dialog events as SparseArray messages and hands each one to a dispatcher
 * Function. Every message puts an event code under key -99999987 (244101 show, 244102 selected,
 * 244103 cancel) and Void.class under key -99999985. DislikeListenerAdapter reads the same keys
 * and codes back.
 */
package com.bytedance.sdk.openadsdk.tt.dislike.bridge;

import android.util.SparseArray;

import java.util.function.Function;

import shared.proto.values.core.api.impl.AdInfo2;

public class DislikeEventSender {

    private final Function<SparseArray<Object>, Object> dispatcher;

    public DislikeEventSender(Function<SparseArray<Object>, Object> dispatchFunction) {
        // A null dispatcher is replaced by the static AdInfo2.animFlags.
        if (dispatchFunction == null) {
            dispatchFunction = AdInfo2.animFlags;
        }
        this.dispatcher = dispatchFunction;
    }

    /**
     * 发送取消消息
     */
    public void sendCancel() {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 244103);
        array.put(-99999985, Void.class);
        // The dispatcher's return value is ignored.
        dispatcher.apply(array);
    }

    /**
     * 发送 show 消息
     */
    public void sendShow() {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 244101);
        array.put(-99999985, Void.class);
        dispatcher.apply(array);
    }

    /**
     * 发送选择消息
     */
    public void sendSelected(int pos, String value, boolean enforce) {
        // Capacity 5 matches the five entries: position at key 0, value at 1, enforce at 2, plus
        // the two control keys.
        SparseArray<Object> array = new SparseArray<>(5);
        array.put(0, pos);
        array.put(1, value);
        array.put(2, enforce);
        array.put(-99999987, 244102);
        array.put(-99999985, Void.class);
        dispatcher.apply(array);
    }
}
