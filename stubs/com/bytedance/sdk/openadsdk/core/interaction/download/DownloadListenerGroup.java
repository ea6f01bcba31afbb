// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.interaction.download;

public class DownloadListenerGroup {
    public void add(com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListener2 a0) {}
    public void clear() {}
    public void onStart() {}
    public void onActive(long totalBytes, long downloadedBytes, String fileName, String appName) {}
    public void onPaused(long totalBytes, long downloadedBytes, String fileName, String appName) {}
    public void onFailed(long totalBytes, long downloadedBytes, String fileName, String appName) {}
    public void onFinished(long totalBytes, String fileName, String appName) {}
    public void onInstalled(String fileName, String appName) {}
    public boolean isConsumed() { return false; }
}
