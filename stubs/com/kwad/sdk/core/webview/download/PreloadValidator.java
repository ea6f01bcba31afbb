// Stand-in for the ad SDK's offline-package check (not in the sources): a downloaded package (its zip at the ApkInfo's
// md5 path, where PackageDownloader puts it) is unpacked into its directory with CacheFileHelper.unzip, and passes when the
// package's manifest (the file the interceptor reads) is then there.
package com.kwad.sdk.core.webview.download;

import android.content.Context;

import com.kwad.sdk.apk.ApkInfo;
import com.kwad.sdk.core.webview.cache.CacheFileHelper;
import com.kwad.sdk.utils.FileUtils2;

public final class PreloadValidator {
    private PreloadValidator() {
    }

    public static boolean validate(Context context, ApkInfo info) {
        if (context == null || info == null || !FileUtils2.isFileExists(info.md5)) {
            return false;
        }
        try {
            CacheFileHelper.unzip(context, info.md5, CacheFileHelper.getDirFilePath(context, info.appName));
        } catch (Exception e) {
            return false;
        }
        return FileUtils2.isFileExists(CacheFileHelper.getFilePathInSubdir(context, info.appName));
    }
}
