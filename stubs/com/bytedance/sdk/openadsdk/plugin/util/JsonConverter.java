// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.plugin.util;

public class JsonConverter {
    public static boolean supportsVersion(int a0) { return false; }
}
