package com.ss.android.downloadlib.s;

import android.net.Uri;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class b {
    public static boolean vf(Uri uri) { return false; }
}
