package com.ss.android.s.vf.s;

import com.bytedance.sdk.openadsdk.core.fc.qv.ei;
import com.ss.android.s.vf.vf.m;
import com.ss.android.vf.vf.cy.qv;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class s {
    public JSONObject uv() { return null; }
    public Object vf(Object p0) { return null; }
    public s.S s(String p0) { return null; }

    public static class S extends ei {
        public m.vf vf(Object p0) { return null; }
        public qv qv(String p0) { return null; }
        public com.ss.android.socialbase.downloader.downloader.ei.M m(String p0) { return null; }
    }
}
