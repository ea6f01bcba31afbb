// Stand-in for the Kuaishou SDK's app-install helper (not in the sources): whether a package is installed.
package com.kwad.sdk.utils;

import android.content.Context;

public final class PackageUtils2 {
    private PackageUtils2() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return context != null && packageName != null && PackageUtils.getPackageInfo(context, packageName, 0) != null;
    }
}
