package com.bytedance.sdk.openadsdk.core.device2;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class sf {
    public static int qv(Object p0) { return 0; }
    public static int qv(Object p0, int p1) { return 0; }
    public static int cy(Object p0) { return 0; }
}
