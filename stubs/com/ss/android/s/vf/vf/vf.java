package com.ss.android.s.vf.vf;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf extends com.ss.android.vf.vf.m.vf_2 {
    public static Object vf_2;
    public boolean kk() { return false; }
    public void qv(boolean p0) {}
    public void m(boolean p0) {}

    /** The controller's builder: each setter keeps its value and returns the builder. */
    public static class vf_2 {
        public vf_2() {}
        private int vfInt;
        private int sInt;
        private boolean vfFlag;
        private boolean sFlag;
        private boolean qvFlag;
        private int mInt;
        private JSONObject vfJson;
        private Object vfValue;
        private boolean cyFlag;
        private boolean xFlag;
        private boolean uvFlag;
        private boolean eiFlag;
        private boolean vFlag;
        private boolean bFlag;
        public vf_2 vf(int v) { vfInt = v; return this; }
        public vf_2 s(int v) { sInt = v; return this; }
        public vf_2 vf(boolean v) { vfFlag = v; return this; }
        public vf_2 s(boolean v) { sFlag = v; return this; }
        public vf_2 qv(boolean v) { qvFlag = v; return this; }
        public vf_2 m(int v) { mInt = v; return this; }
        public vf_2 vf(JSONObject v) { vfJson = v; return this; }
        public vf_2 vf(Object v) { vfValue = v; return this; }
        public vf_2 cy(boolean v) { cyFlag = v; return this; }
        public vf_2 x(boolean v) { xFlag = v; return this; }
        public vf_2 uv(boolean v) { uvFlag = v; return this; }
        public vf_2 ei(boolean v) { eiFlag = v; return this; }
        public vf_2 v(boolean v) { vFlag = v; return this; }
        public vf_2 b(boolean v) { bFlag = v; return this; }
        public vf vf() { return new vf(); }
    }
}
