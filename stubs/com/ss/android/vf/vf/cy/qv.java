package com.ss.android.vf.vf.cy;

import com.ss.android.socialbase.downloader.downloader.ei;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class qv {
    public long vf() { return 0L; }
    public long s() { return 0L; }
    public long m() { return 0L; }
    public long qv() { return 0L; }
    public long cy() { return 0L; }
    public long x() { return 0L; }
    public long uv() { return 0L; }
    public long ei() { return 0L; }
    public long v() { return 0L; }
    public long fc() { return 0L; }
    public long n() { return 0L; }
    public long b() { return 0L; }
    public long p() { return 0L; }
    public long g() { return 0L; }
    public long d() { return 0L; }
    public ei.M m(boolean p0) { return null; }
}
