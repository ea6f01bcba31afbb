// Stand-in for an ad SDK internal not in the sources: whether the host app is in the foreground.
package com.bytedance.sdk.openadsdk.app.state;

public class ForegroundState {
    private static volatile boolean foreground;

    public static void onForeground() { foreground = true; }
    public static void onBackground() { foreground = false; }
    public static boolean isForeground() { return foreground; }
}
