// Stand-in for the ad SDK's reward page monitor record (not in the sources): its playable reports go nowhere here.
package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.core.response.model.AdTemplate;

public class RewardMonitorCard {
    public static void reportPlayableStatus(RewardMonitorCard card, String status) {
    }

    public static void reportPlayableLoad(AdTemplate adTemplate, RewardMonitorCard card, String status, String url) {
    }

    public static void reportPlayableLoaded(RewardMonitorCard card, String status, String url, long duration) {
    }

    public static void reportPlayableError(AdTemplate adTemplate, RewardMonitorCard card, String status, String url,
            long duration, int errorType) {
    }

    public static void reportPlayStart(com.kwad.sdk.core.response.model.AdInfo adInfo, AdTemplate adTemplate, long pageEnterTime) {
    }

    public static void reportPlayError(com.kwad.sdk.core.response.model.AdInfo adInfo, AdTemplate adTemplate,
            com.kwad.sdk.api.KsVideoPlayConfig playParam, int errorCode, long errorReason) {
    }
}
