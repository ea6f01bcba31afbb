package com.bytedance.sdk.openadsdk.valueset;

import android.util.SparseArray;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ValueSetBuilder {
    public static ValueSetBuilder.Builder from(SparseArray<Object> p0) { Builder builder = new Builder(); for (int i = 0; p0 != null && i < p0.size(); i++) builder.put(p0.keyAt(i), p0.valueAt(i)); return builder; }
    public static ValueSetBuilder.Builder create() { return new Builder(); }

    public static class Builder {
        public SparseArray<Object> values = new SparseArray<>();
        public ValueSetBuilder.Builder methodId(int p0) { values.put(-99999987, p0); return this; }
        public ValueSetBuilder.Builder returnType(Class<?> p0) { values.put(-99999985, p0); return this; }
        public ValueSetBuilder.Builder put(int p0, Object p1) { values.put(p0, p1); return this; }
        public SparseArray<Object> build() { return values; }
    }
}
