// Stand-in for the ad SDK's internal vf_2 (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.cy;

public class vf_2 {
    public static boolean qv(char c) { return false; }
    public static boolean m(char c) { return false; }
}
