// Stand-in for an ad SDK internal not in the sources: a plug-in request's arguments.
package com.bytedance.sdk.openadsdk.core.plugin2;

public class AdStateHolder {
    private android.util.SparseArray<Object> args;
    private int type;
    public AdStateHolder() {}
    public AdStateHolder(android.util.SparseArray<Object> args, int type) { this.args = args; this.type = type; }
    private boolean success;
    public boolean isSuccess() { return success; }
    private JsonResult result;
    public JsonResult getResult() { return result; }
    private Object error;
    public Object getError() { return error; }
}
