// Stand-in for the ad SDK's reward monitor (not in the sources): its reports go nowhere here.
package com.kwad.components.ad.reward.monitor;

import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class RewardMonitor {
    private RewardMonitor() {
    }

    public static void reportTKRenderFail(AdTemplate adTemplate, TKRenderFailReason reason) {
    }

    public static void reportVideoError(com.kwad.sdk.core.response.model.AdInfo adInfo, AdTemplate adTemplate) {
    }
}
