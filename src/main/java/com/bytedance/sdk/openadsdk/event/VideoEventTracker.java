/*
 * Turns each video playback event into a SparseArray and passes it to one handler function, chosen
 * at construction with AdInfo2.animFlags as the fallback for null. Every array carries an action
 * code under key -99999987 and Void.class under key -99999985. The error and status events also
 * put their arguments under keys 0 upward. The handler's return value is never used.
 */
package com.bytedance.sdk.openadsdk.event;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.function.Function;

import app.ads.model.core.data.info.AdInfo2;

public class VideoEventTracker {

    // receives every event; key -99999987 carries the action code, key -99999985 the expected result type
    private final Function<SparseArray<Object>, Object> handler;

    public VideoEventTracker(Function<SparseArray<Object>, Object> handler) {
        // The fallback means handler is never null, so the send methods need no null check.
        this.handler = handler != null ? handler : AdInfo2.animFlags;
    }

    /**
     * Payload-free events use capacity 2, for the two control keys only; pause is code 121105.
     */
    public void sendPauseEvent() {
        SparseArray<Object> array = new SparseArray<>(2);
        array.put(-99999987, 121105);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    /**
     * Replay is code 121103.
     */
    public void sendReplayEvent() {
        SparseArray<Object> array = new SparseArray<>(2);
        array.put(-99999987, 121103);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    /**
     * Continue is code 121104.
     */
    public void sendContinueEvent() {
        SparseArray<Object> array = new SparseArray<>(2);
        array.put(-99999987, 121104);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    /**
     * Skip is code 121102.
     */
    public void sendSkipEvent() {
        SparseArray<Object> array = new SparseArray<>(2);
        array.put(-99999987, 121102);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    /**
     * Start is code 121101.
     */
    public void sendStartEvent() {
        SparseArray<Object> array = new SparseArray<>(2);
        array.put(-99999987, 121101);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    /**
     * Complete is code 121108.
     */
    public void sendCompleteEvent() {
        SparseArray<Object> array = new SparseArray<>(2);
        array.put(-99999987, 121108);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    /**
     * Arguments go to keys 0 to 4 in parameter order, so the receiver must read them by those
     * positions; the error action code is 121106.
     */
    public void sendErrorEvent(boolean isCustomError, int errorCode, String errorMsg,
                               int extraCode, String extraMsg) {
        // Capacity 7 is the five arguments plus the two control keys.
        SparseArray<Object> array = new SparseArray<>(7);
        array.put(0, isCustomError);
        array.put(1, errorCode);
        array.put(2, errorMsg);
        array.put(3, extraCode);
        array.put(4, extraMsg);
        array.put(-99999987, 121106);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    /**
     * The status event puts isPlaying at key 0, state at 1 and extras at 2 under code 121107;
     * capacity 5 covers these three plus the control keys.
     */
    public void sendStatusEvent(boolean isPlaying, int state, Bundle extras) {
        SparseArray<Object> array = new SparseArray<>(5);
        array.put(0, isPlaying);
        array.put(1, state);
        array.put(2, extras);
        array.put(-99999987, 121107);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }
}
