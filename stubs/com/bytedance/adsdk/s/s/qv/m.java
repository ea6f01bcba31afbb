// Stand-in for the ad SDK's internal m (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.qv;

public class m {
    public static boolean vf(cy cy) { return false; }
    public static Object vf(String string) { return null; }
}
