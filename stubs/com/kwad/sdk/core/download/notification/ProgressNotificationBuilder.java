package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/** Stand-in for the SDK's download-notification view builder (not in the sources); its layouts are not in the sources, so build() has no view. */
public class ProgressNotificationBuilder {
    public static ProgressNotificationBuilder create(Context context, int taskId, boolean enablePause) {
        return new ProgressNotificationBuilder();
    }

    public void setName(String name) {
    }

    public void setIcon(Bitmap icon) {
    }

    public void setStatus(String status) {
    }

    public void setSize(String size) {
    }

    public void setPercentNum(String text) {
    }

    public void setProgress(int max, int progress, boolean indeterminate) {
    }

    public void setControlBtnPaused(boolean paused) {
    }

    public RemoteViews build() {
        return null;
    }
}
