package com.ss.android.vf.vf.m;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class s {
    public String x() { return null; }
    public String cy() { return null; }
    public boolean p() { return false; }
    public Object b() { return null; }
    public JSONObject d() { return null; }
    public int fc() { return 0; }
    public String ei() { return null; }
    public String vf() { return null; }
    public JSONObject g() { return null; }
    public boolean n() { return false; }
    public String qv() { return null; }
    public String m() { return null; }
    public String s() { return null; }
    public String v() { return null; }
    public void vf(Object p0) {}
    public void vf(String p0, Object p1) {}
}
