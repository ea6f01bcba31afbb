package com.bytedance.sdk.openadsdk.core.fc.qv;

import com.bytedance.sdk.openadsdk.core.fc.m.s.vf;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ei {
    private String id;
    private String type;
    private JSONObject adJson;
    private JSONObject requestJson;
    public JSONObject qv() { return requestJson; }
    public String s() { return id; }
    public String m() { return type; }
    public JSONObject cy() { return adJson; }
    /** A new request to fill with the setters below. */
    public static ei vf() { return new ei(); }
    public ei vf(String v) { id = v; return this; }
    public ei s(String v) { type = v; return this; }
    public ei vf(JSONObject v) { adJson = v; return this; }
    public ei s(JSONObject v) { requestJson = v; return this; }
    public com.ss.android.socialbase.downloader.downloader.ei.M m(String p0) { return null; }
    public Object qv(String p0) { return null; }
    public vf vf(boolean p0) { return null; }
}
