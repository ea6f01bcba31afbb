// Stand-in for an ad SDK internal not in the sources: a config value.
package com.bytedance.sdk.openadsdk.core.config;

public class ConfigEntry {
    private static volatile Object value;
    public static Object getValue() { return value; }
}
