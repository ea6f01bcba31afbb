package com.bytedance.sdk.openadsdk.core;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class yq_2 {
    public static yq_2 vf(String p0) { return null; }
    public void vf(String p0, long p1) {}
    public void s(String p0) {}
}
