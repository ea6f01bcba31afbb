package com.ss.android.vf.vf.s;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface bz {
    void vf(String result);

    void vf(Throwable error);
}
