// Stand-in for the ad SDK's log switch (not in the sources): whether the SDK's own debug logs are on.
package com.bytedance.sdk.openadsdk.tools;

public class SdkLog {
    private static volatile boolean debug;

    public static void enable() { debug = true; }
    public static boolean isDebug() { return debug; }

    /** Writes a line to the Android log at the given priority while the debug log is on. */
    public static void log(int priority, String message) {
        if (debug) android.util.Log.println(priority, "SdkLog", message == null ? "" : message);
    }
    public static void record(int p0, String p1) {}
}
