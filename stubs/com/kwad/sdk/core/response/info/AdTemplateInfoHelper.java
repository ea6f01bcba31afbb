// Stand-in for the ad SDK's ad-template style helper (not in the sources): whether a slide on the ad counts as a
// click, as the ad's style info says.
package com.kwad.sdk.core.response.info;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdTemplateInfoHelper {
    private AdTemplateInfoHelper() {
    }

    public static boolean isSecondaryEventEnabled(AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        return adInfo != null && adInfo.adStyleInfo != null && adInfo.adStyleInfo.slideClick;
    }
}
