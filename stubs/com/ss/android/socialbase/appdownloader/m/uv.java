package com.ss.android.socialbase.appdownloader.m;

import android.net.Uri;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface uv {
    Uri vf(int id, String name, String mimeType);
}
