// Stand-in for the plug-in protocol's call builder (not in the sources): collects the call's values into the
// value array a plug-in function takes.
package com.bytedance.sdk.openadsdk.plugin;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {
    private final SparseArray<Object> values = new SparseArray<>();
    private final Map<String, Object> named = new HashMap<>();
    private int type;
    private Class<?> resultType;
    public static RequestBuilder create() { return new RequestBuilder(); }
    public RequestBuilder type(int v) { type = v; return this; }
    public RequestBuilder resultType(Class<?> v) { resultType = v; return this; }
    public RequestBuilder param(int key, Object value) { values.put(key, value); return this; }
    public RequestBuilder put(String key, Object value) { named.put(key, value); return this; }
    public SparseArray<Object> build() { return values; }
}
