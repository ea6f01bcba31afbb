// Stand-in for the ad SDK's path helper (not in the sources): the SDK's cache directory name is hidden, so the context's
// own cache directory.
package com.kwad.sdk.utils;

import android.content.Context;

public final class PathUtils {
    private PathUtils() {
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getPath();
    }

    /** The disk cache's folder (its name in the SDK is hidden) under the cache directory. */
    public static java.io.File diskCacheDir(Context context) {
        return new java.io.File(getCacheDirPath(context), "diskcache");
    }
}
