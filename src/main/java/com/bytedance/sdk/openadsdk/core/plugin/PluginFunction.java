/*
 * Adapts a Function over a SparseArray into typed dispatch. apply wraps the array as a
 * PluginValueSet and reads a method id from key -99999987, which defaults to 0. It also reads a
 * return type from key -99999985, then passes all three to applyFunction.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

import runtime.plugin.values.sparse.array.adapter.AdInfo2;

public abstract class PluginFunction implements Function<SparseArray<Object>, Object> {
    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        PluginValueSet value = AdInfo2.from(sparseArray).valueSet();
        int methodId = value.intValue(-99999987, 0);
        Class returnType = value.objectValue(-99999985, Class.class);

        return applyFunction(methodId, value, returnType);
    }

    public abstract <T> T applyFunction(int methodId, PluginValueSet value, Class<T> returnType);
}
