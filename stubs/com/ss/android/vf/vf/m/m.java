package com.ss.android.vf.vf.m;

import com.ss.android.vf.vf.cy.x;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class m {
    public String yq() { return null; }
    public String i() { return null; }
    public String ei() { return null; }
    public String f() { return null; }
    public long qv() { return 0L; }
    public boolean hs() { return false; }
    public String d() { return null; }
    public boolean n() { return false; }
    public String if__3() { return null; }
    public String q() { return null; }
    public void kk() {}
    public int sf() { return 0; }
    public boolean yn() { return false; }
    public String mh() { return null; }
    public x bj() { return null; }
    public long uv() { return 0L; }
    public JSONObject mp() { return null; }
    public long x() { return 0L; }
    public List<String> dj() { return null; }
    public boolean ia() { return false; }
    public String cy() { return null; }
    public boolean g() { return false; }
    public String m() { return null; }
    public boolean zg() { return false; }
    public boolean fc() { return false; }
    public com.ss.android.vf.vf.cy.s pa() { return null; }
    public boolean k() { return false; }
    public int fb() { return 0; }
    public boolean bz() { return false; }
    public void tt() {}
    public String vf() { return null; }
    public boolean p() { return false; }
    public int ym() { return 0; }
    public JSONObject xg() { return null; }
    public boolean nf() { return false; }
    public List<String> s() { return null; }
    public Map<String,String> b() { return null; }
    public void u() {}
    public int be() { return 0; }
    public String v() { return null; }
}
