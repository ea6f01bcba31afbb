package com.kwad.sdk;


import java.io.File;

/** Stand-in for the SDK's download-notification listener interface (not in the sources): what DownloadNotifier implements. */
public interface JsonConverter {
    void onInstalled(String key);

    void cancelNotification(int notificationId);

    void onApkDownloaded(File file);

    void prefetchAppIcon(DownloadTask task);

    void onDownloadProgress(DownloadTask task);

    void onDownloadCompleted(DownloadTask task);

    void onDownloadStatusChanged(DownloadTask task, boolean immediate);
}
