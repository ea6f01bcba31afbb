// Stand-in for the ad SDK's internal s (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.qv;

public class s {
    public static cy vf;
}
