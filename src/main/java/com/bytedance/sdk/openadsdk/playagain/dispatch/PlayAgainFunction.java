/*
 * Receives play-again messages. Subclasses implement onConditionReturn, and dispatch routes code
 * 123101 to it with the Bundle taken from key 0. Code -99999986 instead returns this object's own
 * value set as a SparseArray. That set is built on the first request, stored in a field and reused
 * for later requests. Any other code returns null.
 */
package com.bytedance.sdk.openadsdk.playagain.dispatch;

import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

import plugin.proto.values.builder.sparse.core.AdInfo2;

public abstract class PlayAgainFunction implements Function<SparseArray<Object>, Object> {
    /**
     * Stays null until the first -99999986 request and then holds the value set that is returned
     * from then on.
     */
    private PluginValueSet cachedValues;

    public abstract void onConditionReturn(Bundle bundle);

    private PluginValueSet obtainValueSet() {
        return AdInfo2.obtainBuilder().build();
    }

    @Override // java.util.function.Function
    public Object apply(SparseArray<Object> sparseArray) {
        return dispatch(sparseArray);
    }

    public Object dispatch(SparseArray<Object> sparseArray) {
        // A null message returns null before any parsing.
        if (sparseArray == null) {
            return null;
        }
        PluginValueSet valueSet = AdInfo2.fromArray(sparseArray).build();
        int intValue = valueSet.intValue(-99999987);
        valueSet.objectValue(-99999985, Class.class);
        if (intValue != -99999986) {
            // 123101 is the code PlayAgainCallbackAdapter sends, with the Bundle at key 0.
            if (intValue == 123101) {
                onConditionReturn(valueSet.objectValue(0, Bundle.class));
                return null;
            }
            return null;
        }
        // Action -99999986 returns this side's value set, built once and then reused
        PluginValueSet cached = this.cachedValues;
        if (cached != null) {
            return cached.sparseArray();
        }
        PluginValueSet created = obtainValueSet();
        this.cachedValues = created;
        return created.sparseArray();
    }

}
