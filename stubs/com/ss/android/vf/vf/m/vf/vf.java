package com.ss.android.vf.vf.m.vf;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface vf {
    void vf(com.ss.android.socialbase.downloader.uv.m downloadInfo, String url);
}
