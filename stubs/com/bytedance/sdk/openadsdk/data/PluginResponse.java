// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.data;

public class PluginResponse {
    private android.util.SparseArray<Object> args;
    public PluginResponse() {}
    public PluginResponse(android.util.SparseArray<Object> args) { this.args = args; }
    private com.bykv.vk.openvk.api.proto.PluginValueSet values;
    public com.bykv.vk.openvk.api.proto.PluginValueSet getValues() { return values; }
    private boolean success;
    public boolean isSuccess() { return success; }
}
