package com.ss.android.vf.vf.cy;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class x {
    public static Object vf;

    /** The builder: each setter keeps its value and returns the builder. */
    public static class vf {
        public vf() {}
        private String vfText;
        private String sText;
        public vf vf(String v) { vfText = v; return this; }
        public vf s(String v) { sText = v; return this; }
        public x vf() { return new x(); }
    }
}
