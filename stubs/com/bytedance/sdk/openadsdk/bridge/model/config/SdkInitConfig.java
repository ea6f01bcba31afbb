// Stand-in for the ad SDK's init config model (not in the sources): whether the host allows the SDK's debug log.
package com.bytedance.sdk.openadsdk.bridge.model.config;

public class SdkInitConfig {
    private boolean debugLog;

    public SdkInitConfig(boolean debugLog) { this.debugLog = debugLog; }
    public boolean allowsDebugLog() { return debugLog; }
}
