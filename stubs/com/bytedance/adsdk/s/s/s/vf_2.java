// Stand-in for the ad SDK's internal vf_2 (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.s;

import com.bytedance.adsdk.s.s.qv.cy;
import java.util.Map;
import org.json.JSONObject;

public interface vf_2 {
    String s();
    cy vf();
    Object vf(Map<String, JSONObject> map);
}
