// Stand-in for an ad SDK internal not in the sources: the SDK session tracker.
package com.bytedance.sdk.openadsdk.core;

public class SessionTracker {
    public static void onResume() {}
}
