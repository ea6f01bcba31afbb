// Stand-in for the ad SDK's internal PolicyConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import java.util.concurrent.Executor;

public class PolicyConfig {
    public int getCacheSize() { return 0; }
    public com.bytedance.sdk.component.dispatch2.PolicyConfig.ConfigBuilder getConfigBuilder() { return null; }
    public Executor getExecutor() { return null; }

    public static class ConfigBuilder {
    }

    public static class ConfigSpec extends RemoteConfig.ConfigSpec {
    }
}
