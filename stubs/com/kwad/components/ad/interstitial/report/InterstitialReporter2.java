// Stand-in for the ad SDK's interstitial page reporter (not in the sources): sends nothing.
package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class InterstitialReporter2 {
    private static final InterstitialReporter2 INSTANCE = new InterstitialReporter2();

    private InterstitialReporter2() {
    }

    public static InterstitialReporter2 getInstance() {
        return INSTANCE;
    }

    public void reportPageCreate(AdTemplate adTemplate) {
    }

    public void reportPageView(AdTemplate adTemplate) {
    }

    public void reportShow(AdTemplate adTemplate, int showType) {
    }
}
