// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.component.splash;

public class SplashRuleParser {
    public static int getRuleId(com.bytedance.sdk.openadsdk.core.config.AdData a0) { return 0; }
    public static int getRuleId(com.bytedance.sdk.openadsdk.core.config.AdWrapper a0) { return 0; }
}
