package com.kwad.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for the SDK's resource helper (not in the sources): resources, a drawable id by name, the app icon. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getAppIconId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
