/*
 * Drives a Bridge through BaseBridgeFunction.apply. Call codes go to Bridge.call, and the values
 * request returns the bridge's values as a SparseArray.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import app.bridge.proto.values.impl.BridgeHelper;

public class BridgeFunction extends BaseBridgeFunction {

    private final Bridge bridge;

    public BridgeFunction(Bridge bridge) {
        // A null argument falls back to BridgeHelper.DEFAULT_BRIDGE, so bridge is never null in
        // the other methods.
        this.bridge = bridge != null ? bridge : BridgeHelper.DEFAULT_BRIDGE;
    }

    /**
     * A Function is returned as is through an unchecked cast and a Bridge is wrapped. Anything
     * else, null included, gives null, so callers must check the result.
     */
    public static Function<SparseArray<Object>, Object> fromObject(Object obj) {
        if (obj instanceof Function) {
            return (Function<SparseArray<Object>, Object>) obj;
        }
        if (obj instanceof Bridge) {
            return new BridgeFunction((Bridge) obj);
        }
        return null;
    }

    @Override
    public <T> T applyFunction(int i, ValueSet valueSet, Class<T> cls) {
        return bridge.call(i, valueSet, cls);
    }

    @Override
    public SparseArray<Object> get() {
        // This returns null when the bridge has no values at all, but an empty array when values
        // exist without a backing SparseArray.
        if (bridge.values() != null) {
            SparseArray<Object> sparseArray = bridge.values().sparseArray();
            return sparseArray == null ? new SparseArray<>() : sparseArray;
        }
        return null;
    }
}
