package com.bytedance.sdk.openadsdk.core.plugin2;

import com.bytedance.sdk.openadsdk.bridge.ConfigEntry;
import com.bytedance.sdk.openadsdk.plugin.PluginResult;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class DeviceReport {
    private android.util.SparseArray<Object> args;
    private int type;
    public DeviceReport() {}
    public DeviceReport(android.util.SparseArray<Object> args, int type) { this.args = args; this.type = type; }
    public Object getResponse() { return null; }
    public PluginResult getResult() { return null; }
    public String getName() { return null; }
    public ConfigEntry getConfig() { return null; }
}
