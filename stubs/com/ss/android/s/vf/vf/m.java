package com.ss.android.s.vf.vf;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class m extends com.ss.android.vf.vf.m.m {
    public static Object vf;
    public m ei(String p0) { return this; }
    public m p(String p0) { return this; }
    public m v(String p0) { return this; }
    public m n(String p0) { return this; }
    public m d(String p0) { return this; }
    public m b(String p0) { return this; }
    public m fc(String p0) { return this; }
    public m g(String p0) { return this; }
    public m cy(Object p0) { return this; }
    public m qv(Object p0) { return this; }
    public m uv(String p0) { return this; }
    public m x(boolean p0) { return this; }
    public m vf(Object p0) { return this; }
    public m s(Object p0) { return this; }
    public m m(Object p0) { return this; }

    /** The model's builder: each setter keeps its value and returns the builder. */
    public static class vf {
        public vf() {}
        private long vfLong;
        private String vfText;
        private long mLong;
        private long qvLong;
        private boolean vfFlag;
        private int vfInt;
        private String sText;
        private String qvText;
        private List<String> sList;
        private String xText;
        private List<String> vfList;
        private String eiText;
        private Map<String, String> vfMap;
        private boolean sFlag;
        private boolean mFlag;
        private boolean qvFlag;
        private String bText;
        private int sInt;
        private String fcText;
        private com.ss.android.vf.vf.cy.x vfX;
        private boolean xFlag;
        private int mInt;
        private String nText;
        private String pText;
        private boolean uvFlag;
        private boolean eiFlag;
        private boolean vFlag;
        private JSONObject vfJson;
        private com.ss.android.socialbase.downloader.qv.bz vfBz;
        private JSONObject sJson;
        private String vText;
        private String cyText;
        private String uvText;
        private String mText;
        private boolean cyFlag;
        private com.ss.android.vf.vf.cy.s vfS;
        private long sLong;
        public vf vf(long v) { vfLong = v; return this; }
        public vf vf(String v) { vfText = v; return this; }
        public vf m(long v) { mLong = v; return this; }
        public vf qv(long v) { qvLong = v; return this; }
        public vf vf(boolean v) { vfFlag = v; return this; }
        public vf vf(int v) { vfInt = v; return this; }
        public vf s(String v) { sText = v; return this; }
        public vf qv(String v) { qvText = v; return this; }
        public vf s(List<String> v) { sList = v; return this; }
        public vf x(String v) { xText = v; return this; }
        public vf vf(List<String> v) { vfList = v; return this; }
        public vf ei(String v) { eiText = v; return this; }
        public vf vf(Map<String, String> v) { vfMap = v; return this; }
        public vf s(boolean v) { sFlag = v; return this; }
        public vf m(boolean v) { mFlag = v; return this; }
        public vf qv(boolean v) { qvFlag = v; return this; }
        public vf b(String v) { bText = v; return this; }
        public vf s(int v) { sInt = v; return this; }
        public vf fc(String v) { fcText = v; return this; }
        public vf vf(com.ss.android.vf.vf.cy.x v) { vfX = v; return this; }
        public vf x(boolean v) { xFlag = v; return this; }
        public vf m(int v) { mInt = v; return this; }
        public vf n(String v) { nText = v; return this; }
        public vf p(String v) { pText = v; return this; }
        public vf uv(boolean v) { uvFlag = v; return this; }
        public vf ei(boolean v) { eiFlag = v; return this; }
        public vf v(boolean v) { vFlag = v; return this; }
        public vf vf(JSONObject v) { vfJson = v; return this; }
        public vf vf(com.ss.android.socialbase.downloader.qv.bz v) { vfBz = v; return this; }
        public vf s(JSONObject v) { sJson = v; return this; }
        public vf v(String v) { vText = v; return this; }
        public vf cy(String v) { cyText = v; return this; }
        public vf uv(String v) { uvText = v; return this; }
        public vf m(String v) { mText = v; return this; }
        public vf cy(boolean v) { cyFlag = v; return this; }
        public vf vf(com.ss.android.vf.vf.cy.s v) { vfS = v; return this; }
        public vf s(long v) { sLong = v; return this; }
        public m vf() { return new m(); }
    }
}
