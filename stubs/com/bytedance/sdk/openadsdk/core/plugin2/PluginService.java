// Stand-in for an ad SDK internal not in the sources: the plug-in service.
package com.bytedance.sdk.openadsdk.core.plugin2;

public class PluginService {
    public void onEvent(String p0, com.bytedance.sdk.component.ei.response.CachedResponse p1) {}
    private boolean ready;
    public boolean isReady() { return ready; }
    public void prepare() {}
    public void request(String p0, org.json.JSONObject p1, com.bytedance.sdk.openadsdk.core.plugin.PluginFunction p2) {}
    public void init(android.content.Context p0, com.bytedance.sdk.openadsdk.core.plugin.PluginFunction p1) {}
    public void invoke(java.lang.String a0, org.json.JSONObject a1, com.bytedance.sdk.openadsdk.core.plugin2.BaseInvokeHandler a2) {}
    public void invoke(java.lang.String a0, com.bytedance.sdk.openadsdk.core.plugin2.BaseInvokeHandler a1) {}
    private boolean enabled;
    public boolean isEnabled() { return enabled; }
}
