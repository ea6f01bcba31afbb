package com.ss.android.vf.vf.x;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class s {
    public static boolean vf(Object p0, String p1) { return false; }
}
