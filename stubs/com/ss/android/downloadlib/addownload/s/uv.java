package com.ss.android.downloadlib.addownload.s;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class uv {
    public String vf() { return null; }
}
