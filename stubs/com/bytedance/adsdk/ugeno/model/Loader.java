// Stand-in for the ad SDK's internal Loader (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import android.content.Context;
import java.util.Map;
import org.json.JSONObject;

public class Loader {
    public JSONObject getData() { return null; }
    public void setContext(Context context) {}
    public void setParams(Map<String,Object> map) {}
    public Object getExtraMap() { return null; }
    public JSONObject getSettings() { return null; }
    public Map<String, Object> getParams() { return null; }
}
