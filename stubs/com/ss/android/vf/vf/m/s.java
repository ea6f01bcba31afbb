package com.ss.android.vf.vf.m;

import android.content.Context;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.yq;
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
    public void vf(Context p0, int p1, qv p2, m p3) {}
    public void vf(String p0, long p1, int p2, s p3, vf_2 p4) {}
    public void vf(String p0, long p1, int p2, s p3, vf_2 p4, yq p5, kk p6) {}
}
