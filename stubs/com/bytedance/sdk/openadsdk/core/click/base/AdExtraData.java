// Stand-in for an ad SDK internal not in the sources: an ad click handler (the page controllers are ones);
// handles nothing here.
package com.bytedance.sdk.openadsdk.core.click.base;

public class AdExtraData {
    private boolean pending;
    public void setPending(boolean v) { pending = v; }
    public void handle(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, boolean a1) {}
    private com.bytedance.sdk.openadsdk.TTAppDownloadListener downloadListener;
    public void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener v) { downloadListener = v; }
}
