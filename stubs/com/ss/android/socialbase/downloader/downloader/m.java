package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): the downloader's context holder. */
public class m {
    private static Context context;
    public static void vf(Context p0) { context = p0; }
    public static Context zg() { return context; }
}
