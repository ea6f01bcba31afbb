// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.device2;

public class SessionTracker {
    public static void track(int a0, int a1) {}
}
