// Stand-in for a Kuaishou SDK internal not in the sources: the native ad made from one ad template.
package com.kwad.components.ad.feed;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdTemplate;

public class NativeAdImpl implements KsNativeAd {
    private final AdTemplate adTemplate;

    public NativeAdImpl(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
