// Stand-in for the ad SDK's card bind parameters (not in the sources): the ad template a card shows.
package com.kwad.components.ad.reward.livesubscribe;

import com.kwad.sdk.core.response.model.AdTemplate;

public class CardBindParams {
    private final AdTemplate adTemplate;

    private CardBindParams(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public static CardBindParams create(AdTemplate adTemplate) {
        return new CardBindParams(adTemplate);
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
