package com.kwad.sdk.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/** Stand-in for the SDK's pending-intent helper (not in the sources); its launch and install intents are unknown: none. */
public final class PendingIntentUtils {
    private PendingIntentUtils() {
    }

    public static PendingIntent createLaunchIntent(Context context, String packageName, int requestCode) {
        return null;
    }

    public static PendingIntent createInstallIntent(Context context, File apk, int requestCode, boolean requestPermission) {
        return null;
    }

    public static PendingIntent createBroadcastIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
