package com.bytedance.sdk.openadsdk.core;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class CarrierInfo {
    public static String getMcc() { return null; }
    public static String getMnc() { return null; }
    public static String getSecondMcc() { return null; }
    public static String getSecondMnc() { return null; }
    public static boolean isSimAvailable() { return false; }
}
