// Stand-in for the ad SDK's internal vf (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.s.m;

import com.bytedance.sdk.component.ei.vf.cy;
import com.bytedance.sdk.component.ei.vf.s;
import org.json.JSONObject;

public class vf {
    public static String vf(s s, cy cy) { return null; }
    public static String x(s s, cy cy) { return null; }
    public static String vf(JSONObject jsonObject, cy cy) { return null; }
    public static void vf(Object object, Object object2, Object object3, String string, int i, String string2) {}
}
