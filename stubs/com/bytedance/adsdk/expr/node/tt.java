// Stand-in for the ad SDK's internal tt (not in the sources): only the members its callers use.
package com.bytedance.adsdk.expr.node;

import com.bytedance.adsdk.s.s.qv.cy;
import com.bytedance.adsdk.s.s.s.vf_2;
import java.util.Map;
import org.json.JSONObject;

public class tt implements vf_2 {
    public tt() {}
    public tt(String string) {}
    public cy vf() { return null; }
    public String s() { return null; }
    public Object vf(Map<String, JSONObject> map) { return null; }
}
