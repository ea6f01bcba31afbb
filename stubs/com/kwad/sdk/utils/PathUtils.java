// Stand-in for the Kuaishou SDK's path helper (not in the sources): the disk cache folder under the app's cache dir.
package com.kwad.sdk.utils;

import android.content.Context;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    public static File diskCacheDir(Context context) {
        return new File(context.getCacheDir(), "diskcache");
    }
}
