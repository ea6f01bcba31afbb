package com.bytedance.sdk.openadsdk.core.j.vf;

import com.bytedance.sdk.openadsdk.ei.s;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf {
    public static s vf(String p0) { return null; }
}
