/*
 * Wraps a play-again result and its PlayAgainFunction in a SparseArray tagged with action code
 * 122101 and passes it to the handler, which falls back to AdInfo2.animFlags when the constructor
 * gets null.
 */
package com.bytedance.sdk.openadsdk.event;

import android.util.SparseArray;

import java.util.function.Function;

import app.ads.model.core.data.info.AdInfo2;
import com.bytedance.sdk.openadsdk.playagain.dispatch.PlayAgainFunction;

public class EventSender {

    private final Function<SparseArray<Object>, Object> handler;

    public EventSender(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : AdInfo2.animFlags;
    }

    public void send(int playAgainResult, PlayAgainFunction playAgainAware) {
        // Capacity 4 fits the two payload slots at keys 0 and 1 plus the two negative control
        // keys.
        SparseArray<Object> array = new SparseArray<>(4);
        array.put(0, playAgainResult);
        array.put(1, playAgainAware);
        // key -99999987 carries the action code, key -99999985 the expected result type
        array.put(-99999987, 122101);
        array.put(-99999985, Void.class);
        // The handler's return value is dropped, matching the Void result type put in the array.
        handler.apply(array);
    }
}
