package com.ss.android.s.vf.vf;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class m extends com.ss.android.vf.vf.m.m {
    public static Object vf;
    public m ei(String p0) { return null; }
    public m p(String p0) { return null; }
    public m v(String p0) { return null; }
    public m n(String p0) { return null; }
    public m d(String p0) { return null; }
    public m b(String p0) { return null; }
    public m fc(String p0) { return null; }
    public m g(String p0) { return null; }
    public m cy(Object p0) { return null; }
    public m qv(Object p0) { return null; }
    public m uv(String p0) { return null; }
    public m x(boolean p0) { return null; }
    public m vf(Object p0) { return null; }
    public m s(Object p0) { return null; }
    public m m(Object p0) { return null; }

    public static class vf {
        public vf() {}
        public com.ss.android.socialbase.downloader.p.vf vf(Object p0) { return null; }
        public com.ss.android.s.vf.s.s.S s(Object p0) { return null; }
        public void v(String p0) {}
        public void cy(Object p0) {}
        public m.vf uv(String p0) { return null; }
        public m.vf m(String p0) { return null; }
        public m vf() { return null; }
        public m.vf qv(String p0) { return null; }
        public String s() { return null; }
        public String m() { return null; }
        public String qv() { return null; }
    }
}
