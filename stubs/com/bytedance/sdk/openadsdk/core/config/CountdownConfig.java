// Stand-in for an ad SDK internal not in the sources: whether an ad's own countdown drives the splash (off here).
package com.bytedance.sdk.openadsdk.core.config;

public class CountdownConfig {
    public static boolean isEnabled(AdInfo3 adInfo) { return false; }
}
