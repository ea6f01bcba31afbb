// Stand-in for an ad SDK internal not in the sources: a config cache that can be reset.
package com.bytedance.sdk.openadsdk.core.config3;

public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() { return INSTANCE; }
    public void reset() {}
}
