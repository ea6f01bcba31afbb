package com.bytedance.sdk.openadsdk.core.config;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class yr {
    public JSONObject gi() { return null; }
    public void bz(String p0) {}
    public void tt(String p0) {}
    public JSONObject ii() { return null; }
}
