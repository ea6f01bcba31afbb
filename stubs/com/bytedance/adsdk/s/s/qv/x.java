// Stand-in for the ad SDK's internal x (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.qv;

public class x {
    public static cy fc;
    public static cy m;
    public static cy vf;
    public static cy x;
}
