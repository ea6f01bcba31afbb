package com.ss.android.vf.vf.m;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf_2 {
    public int s() { return 0; }
    public Object fc() { return null; }
    public boolean q() { return false; }
    public boolean n() { return false; }
    public boolean d() { return false; }
    public boolean p() { return false; }
    public boolean g() { return false; }
    public com.ss.android.s.vf.s.s vf(Object p0) { return null; }
    public int v() { return 0; }
    public boolean ei() { return false; }
    public JSONObject b() { return null; }
    public int x() { return 0; }
    public Object uv() { return null; }
    public boolean m() { return false; }
    public boolean cy() { return false; }
    public boolean qv() { return false; }
    public void s(Object p0) {}
    public int vf() { return 0; }
}
