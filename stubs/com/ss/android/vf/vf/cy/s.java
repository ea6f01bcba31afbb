package com.ss.android.vf.vf.cy;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class s {
    public void vf(Object p0) {}
    public void s(String p0) {}
    public void m(String p0) {}
}
