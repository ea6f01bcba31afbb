package com.bytedance.sdk.openadsdk.core.plugin2;

import com.bytedance.sdk.openadsdk.bridge.ConfigEntry;
import com.bytedance.sdk.openadsdk.plugin.PluginResult;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class DeviceReport {
    public Object getResponse() { return null; }
    public PluginResult getResult() { return null; }
    public String getName() { return null; }
    public ConfigEntry getConfig() { return null; }
}
