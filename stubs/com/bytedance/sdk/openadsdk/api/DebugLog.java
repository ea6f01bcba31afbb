package com.bytedance.sdk.openadsdk.api;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class DebugLog {
    public static void logError(Throwable p0) {}
    public static void log(String p0, String p1) {}
    public static void logTaggedError(String p0, String p1, Exception p2) {}
    public static void log(String p0) {}
    public static void log(Throwable p0) {}
    public static void logThrowable(Throwable p0) {}
}
