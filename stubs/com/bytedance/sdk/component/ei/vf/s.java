// Stand-in for the ad SDK's internal s (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.vf;

import org.json.JSONObject;

public class s {
    public JSONObject uv() { return null; }
    public void vf(Object object) {}
    public void s(Object object) {}
    public Object m() { return null; }
    public Object qv() { return null; }
    public Object cy() { return null; }
}
