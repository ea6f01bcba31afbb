package com.bytedance.sdk.openadsdk.valueset.compat;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class VersionChecker {
    public static boolean isSupported(Object p0) { return false; }
}
