// Stand-in for an ad SDK internal not in the sources: a config registry that can be invalidated.
package com.bytedance.sdk.openadsdk.core.config3;

public class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    public static ConfigRegistry getInstance() { return INSTANCE; }
    public void invalidate() {}
}
