/*
 * Adapts a value-set protocol to a Java Function over a SparseArray. apply wraps the incoming
 * array as a ValueSet and reads a call code under key -99999987 (default 0) and a result Class
 * under -99999985. It then either returns get() or forwards the code, the set and the class to
 * applyFunction, which subclasses supply. getAsInt always reports 7000.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import app.bridge.proto.values.impl.BridgeHelper;

public abstract class BaseBridgeFunction implements Function<SparseArray<Object>, Object>, IntSupplier {

    /**
     * Unwraps one level: either a ValueGetter, or a Supplier that is neither a Function nor a
     * ValueSet. It then returns the result only if it is an instance of cls; on null or any other
     * type it returns the default t.
     */
    public static <T> T objectValue(Object obj, Class<T> cls, T t) {
        Object valueOf = obj;
        if (valueOf instanceof ValueSet.ValueGetter) {
            valueOf = ((ValueSet.ValueGetter) valueOf).get();
        } else if (valueOf instanceof Supplier && !(valueOf instanceof Function) && !(valueOf instanceof ValueSet)) {
            valueOf = ((Supplier) valueOf).get();
        }
        return cls.isInstance(valueOf) ? (T) valueOf : t;
    }

    @Override
    public int getAsInt() {
        return 7000;
    }

    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        ValueSet valueSet = BridgeHelper.wrap(sparseArray).toValueSet();
        int intValue = valueSet.intValue(-99999987, 0);
        Class cls = valueSet.objectValue(-99999985, Class.class);
        // -99999986 asks for the bridge's values instead of a call
        return intValue == -99999986 ? get() : applyFunction(intValue, valueSet, cls);
    }

    public abstract <T> T applyFunction(int i, ValueSet valueSet, Class<T> cls);

    public abstract SparseArray<Object> get();
}
