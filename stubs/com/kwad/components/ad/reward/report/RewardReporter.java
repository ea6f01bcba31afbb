// Stand-in for the ad SDK's reward page reporter (not in the sources): sends nothing.
package com.kwad.components.ad.reward.report;

import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class RewardReporter {
    private RewardReporter() {
    }

    public static void reportClick(AdTemplate adTemplate, String element, String action, AdLogParamsBuilder params,
            JSONObject extra) {
    }
}
