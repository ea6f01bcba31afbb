package com.ss.android.s.vf.vf;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class s extends com.ss.android.vf.vf.m.s {
    public void m(String p0) {}
    public void s(String p0) {}
    public void s(JSONObject p0) {}

    /** The config's builder: each setter keeps its value and returns the builder. */
    public static class vf {
        public vf() {}
        private String vfText;
        private String sText;
        private String mText;
        private String qvText;
        private String xText;
        private String cyText;
        private String vText;
        private String uvText;
        private boolean vfFlag;
        private int vfInt;
        private boolean mFlag;
        private String bText;
        private JSONObject vfJson;
        private JSONObject sJson;
        private Object vfValue;
        public vf vf(String v) { vfText = v; return this; }
        public vf s(String v) { sText = v; return this; }
        public vf m(String v) { mText = v; return this; }
        public vf qv(String v) { qvText = v; return this; }
        public vf x(String v) { xText = v; return this; }
        public vf cy(String v) { cyText = v; return this; }
        public vf v(String v) { vText = v; return this; }
        public vf uv(String v) { uvText = v; return this; }
        public vf vf(boolean v) { vfFlag = v; return this; }
        public vf vf(int v) { vfInt = v; return this; }
        public vf m(boolean v) { mFlag = v; return this; }
        public vf b(String v) { bText = v; return this; }
        public vf vf(JSONObject v) { vfJson = v; return this; }
        public vf s(JSONObject v) { sJson = v; return this; }
        public vf vf(Object v) { vfValue = v; return this; }
        public s vf() { return new s(); }
    }
}
