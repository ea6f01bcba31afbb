// Stand-in for the ad SDK's feed ad helper (not in the sources): a feed card's description is its ad's description.
package com.kwad.components.ad.feed;

import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class FeedAdHelper {
    private FeedAdHelper() {
    }

    public static String getAdDescription(AdTemplate adTemplate) {
        return AdInfoHelper.getAdDescription(AdTemplateHelper.getAdInfo(adTemplate));
    }
}
