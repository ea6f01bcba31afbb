package com.ss.android.vf.vf.cy;

import com.ss.android.socialbase.downloader.downloader.ei;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class qv {
    public long vf() { return 0L; }
    public String s() { return null; }
    public String m() { return null; }
    public long qv() { return 0L; }
    public long cy() { return 0L; }
    public long x() { return 0L; }
    public long uv() { return 0L; }
    public long ei() { return 0L; }
    public long v() { return 0L; }
    public long fc() { return 0L; }
    public Object n() { return null; }
    public long b() { return 0L; }
    public long p() { return 0L; }
    public long g() { return 0L; }
    public long d() { return 0L; }
    public ei.M m(boolean p0) { return null; }
}
