package com.ss.android.downloadlib.addownload.s;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class x {
    private static final x INSTANCE = new x();

    public static x vf() { return INSTANCE; }
    public com.ss.android.s.vf.s.s vf(String url) { return null; }
    public com.ss.android.s.vf.s.s qv(long id) { return new com.ss.android.s.vf.s.s(); }
}
