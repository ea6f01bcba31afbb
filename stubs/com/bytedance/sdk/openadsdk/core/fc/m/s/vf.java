package com.bytedance.sdk.openadsdk.core.fc.m.s;

import com.bytedance.sdk.openadsdk.core.config.yr;
import com.ss.android.vf.vf.m.s;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf {
    public String s;
    public yr vf;
    public static vf vf(JSONObject p0) { return null; }
    public void s(Object p0) {}
    public void vf(String p0) {}
    public s s() { return null; }
}
