// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.fc.common;

public class AdPageBase extends com.bytedance.sdk.openadsdk.core.click.base.AdExtraData {
    public boolean useReuseStrategy() { return false; }
    public void setPaused(boolean isPaused) { }
    public java.util.Map<String, Object> getExtraParams() { return null; }
    public void initialize(boolean visible) { }
    public void addDownloadListener(com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListener2 listener) { }
    public void bindDownloadListener(com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListener2 listener, boolean synced) { }
    public void setStatusCode(int statusCode) { }
    public void registerBridgeListener(int eventType, com.bytedance.sdk.openadsdk.core.interaction.bridge.event.BridgeEventListener listener) { }
    public void release() { }
    public void onAttach() { }
    public void setActivity(android.app.Activity activity) { }
    public void handleMsg(android.os.Message msg) { }
    public void handleAdClick(com.bytedance.sdk.openadsdk.core.config.AdInfo3 adModelNew, boolean isVastFromCache) { }
}
