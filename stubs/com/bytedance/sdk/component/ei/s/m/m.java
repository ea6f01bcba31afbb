// Stand-in for the ad SDK's internal m (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.s.m;

import com.bytedance.sdk.component.ei.vf.cy;

public class m {
    public static void m(String string, cy cy) {}
    public static void m(String string, String string2, cy cy) {}
}
