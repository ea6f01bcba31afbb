// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.config;

public class ConfigBundle {
    public static Object linkedKey(java.lang.String a0) { return null; }
}
