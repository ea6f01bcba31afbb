// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.plugin.env;

public class PluginEnvironment {
    private static java.lang.String type;
    public static java.lang.String getType() { return type; }
}
