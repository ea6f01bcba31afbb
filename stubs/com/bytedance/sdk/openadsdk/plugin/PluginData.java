// Stand-in for an ad SDK internal not in the sources: a plug-in call's value array.
package com.bytedance.sdk.openadsdk.plugin;

public class PluginData {
    private android.util.SparseArray<Object> args;
    public PluginData() {}
    public PluginData(android.util.SparseArray<Object> args) { this.args = args; }
    private com.bykv.vk.openvk.api.proto.PluginValueSet valueSet;
    public com.bykv.vk.openvk.api.proto.PluginValueSet getValueSet() { return valueSet; }
    private boolean valid;
    public boolean isValid() { return valid; }
    private int type;
    public int getType() { return type; }
    private String message;
    public String getMessage() { return message; }
}
