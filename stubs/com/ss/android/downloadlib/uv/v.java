package com.ss.android.downloadlib.uv;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class v {
    public static com.ss.android.downloadlib.addownload.s.uv vf(String packageName) { return new com.ss.android.downloadlib.addownload.s.uv(); }
}
