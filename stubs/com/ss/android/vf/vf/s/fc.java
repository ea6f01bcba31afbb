package com.ss.android.vf.vf.s;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface fc {
    boolean vf(com.ss.android.vf.vf.m.m model);

    boolean s(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m task);

    boolean vf(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m task);
}
