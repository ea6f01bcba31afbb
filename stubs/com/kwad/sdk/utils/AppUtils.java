package com.kwad.sdk.utils;

import android.content.Context;

/** Stand-in for the SDK's app-info helper (not in the sources): the host app's version name. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
