package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/** Stand-in for the SDK's download-notification view builder (not in the sources); its layouts are not in the sources, so build() has no view. */
public class InfoNotificationBuilder {
    public static InfoNotificationBuilder create(Context context) {
        return new InfoNotificationBuilder();
    }

    public void setName(String name) {
    }

    public void setIcon(Bitmap icon) {
    }

    public void setStatus(String status) {
    }

    public void setSize(String size) {
    }

    public void setInstallText(String text) {
    }

    public RemoteViews build() {
        return null;
    }
}
