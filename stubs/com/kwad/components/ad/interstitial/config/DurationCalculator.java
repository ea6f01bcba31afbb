// Stand-in for the Kuaishou SDK's interstitial duration rule (not in the sources): the length the interstitial's
// close countdown runs, taken as the ad video's length in seconds; whether a click anywhere on the card counts is a
// config value whose key is hidden, so it is a plain flag nothing sets.
package com.kwad.components.ad.interstitial.config;

import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;

public final class DurationCalculator {
    public static boolean clickEnabled;

    private DurationCalculator() {
    }

    public static int calculate(AdInfo adInfo) {
        return AdInfoHelper.getVideoDurationSeconds(adInfo);
    }

    public static boolean isClickEnabled() {
        return clickEnabled;
    }
}
