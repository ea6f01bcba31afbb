// Stand-in for the Kuaishou SDK's app-name gate (not in the sources): an app's name is read only when the SDK may
// read the installed packages (AppListSwitch).
package com.kwad.sdk.utils;

import android.content.Context;

public final class AppNameUtils {
    private AppNameUtils() {
    }

    public static boolean canLoadAppName(Context context, String packageName) {
        return AppListSwitch.isEnabled();
    }
}
