// Stand-in for the ad SDK's ad-style helper (not in the sources): whether a click outside the splash button counts,
// from the ad's full-screen click switch.
package com.kwad.sdk.core.response.info;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdStyleHelper {
    private AdStyleHelper() {
    }

    public static boolean isClickEnabled(AdTemplate adTemplate) {
        AdInfo info = AdTemplateHelper.getAdInfo(adTemplate);
        return info.adSplashInfo != null && info.adSplashInfo.fullScreenClickSwitch == 1;
    }
}
