// Stand-in for an ad SDK internal not in the sources: hears an app download's states.
package com.bytedance.sdk.openadsdk.core.download.listener;

public interface DownloadStatusListener {
    void onPrepared();

    void onDownloadStart();

    void onDownloadActive(long totalBytes, long downloadedBytes, String fileName);

    void onDownloadPaused(long totalBytes, long downloadedBytes, String fileName);

    void onDownloadFailed(long totalBytes, long downloadedBytes, String fileName);

    void onDownloadFinished(long totalBytes, long downloadedBytes, String fileName);

    void onInstalled(long totalBytes, long downloadedBytes, String fileName);
}
