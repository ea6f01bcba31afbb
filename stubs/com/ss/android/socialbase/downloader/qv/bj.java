package com.ss.android.socialbase.downloader.qv;

import android.content.Intent;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface bj {
    boolean vf(Intent intent);
}
