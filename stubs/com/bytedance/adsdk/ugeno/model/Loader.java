// Stand-in for the ad SDK's internal Loader (not in the sources): only the members its callers use.
// Keeps the context and params set on it; no data or settings are ever set, so those stay null.
package com.bytedance.adsdk.ugeno.model;

import android.content.Context;
import java.util.Map;
import org.json.JSONObject;

public class Loader {
    private Context context;
    private Map<String, Object> params;

    public JSONObject getData() { return null; }
    public void setContext(Context context) { this.context = context; }
    public void setParams(Map<String,Object> map) { params = map; }
    public Object getExtraMap() { return null; }
    public JSONObject getSettings() { return null; }
    public Map<String, Object> getParams() { return params; }
}
