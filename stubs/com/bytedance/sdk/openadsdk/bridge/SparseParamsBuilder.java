// Stand-in for an ad SDK internal not in the sources: builds the value array of a call to a host function
package com.bytedance.sdk.openadsdk.bridge;

// (the call type and the expected response type). The SDK's slot numbers for them are not in the sources,
// so the array is empty.
import android.util.SparseArray;

public class SparseParamsBuilder {
    private int type;
    private Class<?> responseType;

    public static SparseParamsBuilder create() { return new SparseParamsBuilder(); }

    public SparseParamsBuilder withType(int type) { this.type = type; return this; }
    public SparseParamsBuilder withResponseType(Class<?> responseType) { this.responseType = responseType; return this; }

    public SparseArray<Object> build() {
        return new SparseArray<>();
    }
}
