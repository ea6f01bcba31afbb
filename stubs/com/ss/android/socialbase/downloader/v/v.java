package com.ss.android.socialbase.downloader.v;

import java.io.InputStream;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface v {
    void m();

    InputStream vf();

    String vf(String name);

    void qv();

    int s();
}
