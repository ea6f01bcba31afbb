// Stand-in for an ad SDK internal not in the sources: the cached device identifier (none until set).
package com.bytedance.sdk.openadsdk.core.identity;

public class IdentifierStore {
    private static volatile String cached;

    public static String getCachedIdentifier() { return cached; }
    public static void setCachedIdentifier(String v) { cached = v; }
}
