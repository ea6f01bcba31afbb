// Stand-in for an ad SDK internal not in the sources: the splash's event reports (kept nowhere here).
package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class SplashEventReporter {
    public static void report(int type, AdInfo3 adInfo, String codeId, int count) {}
}
