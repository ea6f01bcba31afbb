// Stand-in for the ad SDK's interstitial event reporter (not in the sources): sends nothing.
package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class InterstitialReporter {
    private static final InterstitialReporter INSTANCE = new InterstitialReporter();

    private InterstitialReporter() {
    }

    public static InterstitialReporter getInstance() {
        return INSTANCE;
    }

    public void reportEvent(AdTemplate adTemplate, long eventType, long eventCode) {
    }

    public void reportDownloadStart(AdTemplate adTemplate) {
    }

    public void reportDownloadFail(AdTemplate adTemplate, String errorMsg) {
    }
}
