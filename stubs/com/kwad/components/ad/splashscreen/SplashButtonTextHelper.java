// Stand-in for the ad SDK's splash button-text helper (not in the sources): the button text is the ad's action
// description (the SDK's per-download-status texts are not in the sources).
package com.kwad.components.ad.splashscreen;

import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class SplashButtonTextHelper {
    private SplashButtonTextHelper() {
    }

    public static String getButtonText(AdTemplate adTemplate, AdInfo adInfo, int downloadStatus, int style) {
        return AdInfoHelper.getAdActionDescription(adInfo);
    }
}
