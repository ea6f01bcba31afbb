package com.ss.android.socialbase.downloader.qv;

import android.net.Uri;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): resolves a download's file Uri. */
public interface bz {
    Uri vf(String p0, String p1);
}
