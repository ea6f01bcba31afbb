package com.bytedance.sdk.openadsdk.core.fc.qv;

import com.bytedance.sdk.openadsdk.core.fc.m.s.vf;
import com.ss.android.vf.vf.cy.x;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ei {
    public JSONObject qv() { return null; }
    public JSONObject s() { return null; }
    public String m() { return null; }
    public JSONObject cy() { return null; }
    public static x vf() { return null; }
    public com.ss.android.socialbase.downloader.downloader.ei.M m(String p0) { return null; }
    public Object qv(String p0) { return null; }
    public vf vf(boolean p0) { return null; }
}
