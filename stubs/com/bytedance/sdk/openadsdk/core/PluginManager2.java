// Stand-in for the ad SDK's plugin manager (not in the sources): takes the plugin's values and its invoker once.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.plugin.PluginInvoker;

public class PluginManager2 {
    private volatile boolean initialized;
    private volatile PluginValueSet values;
    private volatile PluginInvoker invoker;

    public boolean isInitialized() { return initialized; }

    public synchronized void initialize(Context context, PluginValueSet values, PluginInvoker invoker) {
        if (initialized) return;
        this.values = values;
        this.invoker = invoker;
        initialized = true;
    }

    public PluginValueSet getValues() { return values; }
    public PluginInvoker getInvoker() { return invoker; }
}
