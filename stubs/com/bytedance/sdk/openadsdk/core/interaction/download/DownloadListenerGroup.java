// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.interaction.download;

public class DownloadListenerGroup {
    public void add(com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListener2 a0) {}
    public void clear() {}
}
