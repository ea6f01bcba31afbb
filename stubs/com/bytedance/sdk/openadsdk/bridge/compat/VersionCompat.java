// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.bridge.compat;

public class VersionCompat {
    public static boolean supportsValueSet(int a0) { return false; }
}
