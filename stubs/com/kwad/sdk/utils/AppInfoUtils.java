// Stand-in for a Kuaishou SDK internal not in the sources: the app key's package suffix (its rule is hidden: none).
package com.kwad.sdk.utils;

import android.content.Context;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getPackageSuffix(Context context) {
        return "";
    }
}
