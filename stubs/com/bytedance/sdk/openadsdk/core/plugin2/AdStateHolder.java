// Stand-in for an ad SDK internal not in the sources: a plug-in request's arguments.
package com.bytedance.sdk.openadsdk.core.plugin2;

public class AdStateHolder {
    private boolean success;
    public boolean isSuccess() { return success; }
    private JsonResult result;
    public JsonResult getResult() { return result; }
}
