package com.kwad.sdk;

import android.content.Context;

/** Stand-in for the SDK's download-task manager (not in the sources): no task is kept here. */
public final class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public DownloadTask getTask(int taskId) {
        return null;
    }

    public void pauseOrResume(int taskId) {
    }

    public Context getContext() {
        return com.kwad.sdk.service.ServiceProvider.getContext();
    }
}
