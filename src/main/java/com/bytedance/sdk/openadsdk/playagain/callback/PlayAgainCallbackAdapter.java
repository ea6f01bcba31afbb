/*
 * Adapts the reward-video play-again Callback interface to a Function handler. Each
 * onConditionReturn becomes a SparseArray message with code 123101 and the Bundle at key 0.
 * PlayAgainFunction decodes that same code.
 */
package com.bytedance.sdk.openadsdk.playagain.callback;

import android.os.Bundle;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.function.Function;

import plugin.proto.values.builder.sparse.core.AdValues;

public class PlayAgainCallbackAdapter implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {
    private final Function<SparseArray<Object>, Object> function;

    public PlayAgainCallbackAdapter(Function<SparseArray<Object>, Object> function) {
        // A null function falls back to AdValues.defaultFunction.
        this.function = function != null ? function : AdValues.defaultFunction;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        sparseArray.put(-99999987, 123101);
        // Void.class marks the call as fire-and-forget, so the handler's return value is dropped.
        sparseArray.put(-99999985, Void.class);
        sparseArray.put(0, bundle);
        this.function.apply(sparseArray);
    }
}
