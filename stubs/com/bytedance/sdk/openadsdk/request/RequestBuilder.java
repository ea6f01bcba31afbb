// Stand-in for an ad SDK internal not in the sources: builds the value array of a call to a host function
package com.bytedance.sdk.openadsdk.request;

// (a key and the value type). The SDK's slot numbers for them are not in the sources, so the array is empty.
import android.util.SparseArray;

public class RequestBuilder {
    private final SparseArray<Object> values = new SparseArray<>();
    private int key;
    private Class<?> type;

    public static RequestBuilder create() { return new RequestBuilder(); }

    public RequestBuilder withKey(int key) { this.key = key; return this; }
    public RequestBuilder withType(Class<?> type) { this.type = type; return this; }

    public SparseArray<Object> build() {
        return values.clone();
    }
    public RequestBuilder addParam(int key, Object value) { values.put(key, value); return this; }
    private int action;
    public RequestBuilder setAction(int a0) { action = a0; return this; }
    private java.lang.Class<?> resultType;
    public RequestBuilder setResultType(java.lang.Class<?> a0) { resultType = a0; return this; }
}
