// Stand-in for the Kuaishou SDK's app-install helper (not in the sources): whether a package is installed; installing an
// APK needs the SDK's installer (and its file provider), not here, so the callback hears an error.
package com.kwad.sdk.utils;

import android.content.Context;

public final class PackageUtils2 {
    private PackageUtils2() {
    }

    public interface InstallCallback {
        void onError(Throwable throwable);

        void onSuccess();
    }

    public static void installApk(String apkPath, InstallCallback callback) {
        if (callback != null) {
            callback.onError(new UnsupportedOperationException("no APK installer: " + apkPath));
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return context != null && packageName != null && PackageUtils.getPackageInfo(context, packageName, 0) != null;
    }
}
