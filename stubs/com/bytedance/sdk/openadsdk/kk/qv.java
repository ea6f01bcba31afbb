// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.kk;

import android.util.SparseArray;

public class qv {
    private final SparseArray<Object> values = new SparseArray<>();
    private int action;
    private Class<?> resultType;

    public static qv vf() { return new qv(); }

    public qv vf(int action) { this.action = action; return this; }

    public qv vf(Class<?> resultType) { this.resultType = resultType; return this; }

    public qv vf(int key, Object value) { values.put(key, value); return this; }

    public SparseArray<Object> s() { return values; }
}
