package com.kwad.sdk;

import java.io.Serializable;

/** Stand-in for the SDK's download task (not in the sources): its id, tag, sizes, target file and flags; its request goes into the service intent. */
public class DownloadTask {
    public boolean downloadEnablePause;
    private int id;
    private Object tag;
    private long smallFileSoFarBytes;
    private long smallFileTotalBytes;
    private String targetFilePath;
    private boolean notificationRemoved;
    private boolean completed;
    private boolean paused;

    public int getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }

    public long getSmallFileSoFarBytes() {
        return smallFileSoFarBytes;
    }

    public long getSmallFileTotalBytes() {
        return smallFileTotalBytes;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public boolean isNotificationRemoved() {
        return notificationRemoved;
    }

    public void setNotificationRemoved(boolean notificationRemoved) {
        this.notificationRemoved = notificationRemoved;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPaused() {
        return paused;
    }

    public static class DownloadRequest implements Serializable {
    }
}
