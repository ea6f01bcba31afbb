package com.kwad.sdk.api.push;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/** Stand-in for the SDK's public notification-compat helper (not in the sources): a NotificationCompat builder. */
public final class KsNotificationCompat {
    private KsNotificationCompat() {
    }

    public static class Builder extends NotificationCompat.Builder {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        public Builder setDecoratedCustomStyle() {
            setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            return this;
        }
    }
}
