// Stand-in for the ad SDK's log switch (not in the sources): whether the SDK's own debug logs are on.
package com.bytedance.sdk.openadsdk.tools;

public class SdkLog {
    private static volatile boolean debug;

    public static void enable() { debug = true; }
    public static boolean isDebug() { return debug; }
}
