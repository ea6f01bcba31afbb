// Stand-in for the ad SDK's internal s (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.s;

import com.bytedance.adsdk.s.s.qv.cy;
import java.util.Map;
import org.json.JSONObject;

public interface s {
    void m(vf_2 vf_2);
    void s(vf_2 vf_2);
    Object vf(Map<String, JSONObject> map);
    String s();
    cy vf();
    void vf(vf_2 vf_2);
}
