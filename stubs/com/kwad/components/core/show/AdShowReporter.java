// Stand-in for the ad SDK's ad-show reporter (not in the sources): sends nothing.
package com.kwad.components.core.show;

import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class AdShowReporter {
    private static final AdShowReporter INSTANCE = new AdShowReporter();

    private AdShowReporter() {
    }

    public static AdShowReporter getInstance() {
        return INSTANCE;
    }

    public void reportAdShow(AdTemplate adTemplate, JSONObject extra, AdLogParamsBuilder params) {
    }
}
