// Stand-in for the ad SDK's reward ad-log reporter (not in the sources): sends nothing.
package com.kwad.components.ad.reward.util;

import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class AdLogReporter {
    private AdLogReporter() {
    }

    public static void report(boolean withUserInfo, AdTemplate adTemplate, JSONObject extra, AdLogParamsBuilder builder) {
    }
}
