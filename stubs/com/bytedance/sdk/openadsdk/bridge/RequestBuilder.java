// Stand-in for the plug-in protocol's request builder (not in the sources): collects the values put into it
// and builds them into the value array the plug-in calls take; the method, action and result type it is
// told are kept beside them.
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

public class RequestBuilder {
    private final SparseArray<Object> values;
    private int method;
    private int actionId;
    private Class<?> resultType;

    private RequestBuilder(SparseArray<Object> values) { this.values = values; }
    public static RequestBuilder create() { return new RequestBuilder(new SparseArray<>()); }
    public static RequestBuilder builder() { return create(); }
    public static RequestBuilder from(SparseArray<Object> values) { return new RequestBuilder(values != null ? values : new SparseArray<>()); }
    public RequestBuilder put(int key, Object value) { values.put(key, value); return this; }
    public RequestBuilder param(int key, Object value) { return put(key, value); }
    public RequestBuilder method(int v) { method = v; return this; }
    public RequestBuilder setActionId(int v) { actionId = v; return this; }
    public RequestBuilder returns(Class<?> v) { resultType = v; return this; }
    public RequestBuilder setResultType(Class<?> v) { resultType = v; return this; }
    public RequestBuilder setResultClass(Class<?> v) { resultType = v; return this; }
    public SparseArray<Object> build() { return values; }
    public RequestBuilder type(int a0) { method = a0; return this; }
    public RequestBuilder setType(int a0) { method = a0; return this; }
    public RequestBuilder setParam(int key, Object value) { return put(key, value); }
    public RequestBuilder responseType(Class<?> v) { resultType = v; return this; }
    public RequestBuilder action(int v) { actionId = v; return this; }
    public RequestBuilder returnType(Class<?> v) { resultType = v; return this; }
    public RequestBuilder resultType(Class<?> v) { resultType = v; return this; }
    public RequestBuilder setCount(int v) { method = v; return this; }
    public RequestBuilder setType(Class<?> v) { resultType = v; return this; }
    public RequestBuilder addParam(int key, Object value) { return put(key, value); }
}
