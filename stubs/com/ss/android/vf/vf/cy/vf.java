package com.ss.android.vf.vf.cy;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf {
    public static class vf_2 {
        private String s;
        private String vf;
        private String m;
        private String qv;

        public vf_2 s(String v) { s = v; return this; }
        public vf_2 vf(String v) { vf = v; return this; }
        public vf_2 m(String v) { m = v; return this; }
        public vf_2 qv(String v) { qv = v; return this; }
        public com.ss.android.vf.vf.cy.vf vf() { return new com.ss.android.vf.vf.cy.vf(); }
    }
}
