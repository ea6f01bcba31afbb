package com.bytedance.sdk.openadsdk.bridge;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdLog {
    public static void e(String p0, String p1, Throwable p2) {}
}
