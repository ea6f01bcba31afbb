package com.bytedance.sdk.openadsdk.plugin;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class PluginResult {
    public PluginValueSet getValues() { return null; }
    public boolean isSuccess() { return false; }
}
