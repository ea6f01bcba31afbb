// Stand-in for the plug-in protocol's result builder (not in the sources): success, code and extra values,
// built into a value array.
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

public class CacheRequest {
    private boolean success;
    private int code;
    private SparseArray<Object> extra;
    private String key;
    public static CacheRequest create() { return new CacheRequest(); }
    public CacheRequest setSuccess(boolean v) { success = v; return this; }
    public CacheRequest setCode(int v) { code = v; return this; }
    public CacheRequest setExtra(SparseArray<Object> v) { extra = v; return this; }
    public CacheRequest key(String v) { key = v; return this; }
    public SparseArray<Object> build() { return new SparseArray<>(); }
}
