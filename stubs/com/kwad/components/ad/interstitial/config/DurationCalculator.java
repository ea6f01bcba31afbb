// Stand-in for the Kuaishou SDK's interstitial duration rule (not in the sources): the length the interstitial's
// close countdown runs, taken as the ad video's length in seconds.
package com.kwad.components.ad.interstitial.config;

import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;

public final class DurationCalculator {
    private DurationCalculator() {
    }

    public static int calculate(AdInfo adInfo) {
        return AdInfoHelper.getVideoDurationSeconds(adInfo);
    }
}
