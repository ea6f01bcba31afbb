// Stand-in for the Kuaishou SDK's ad text helper (not in the sources): the end page's call-button text as the ad's
// style info gives it.
package com.kwad.sdk.core.response.info;

import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdInfoTextHelper {
    private AdInfoTextHelper() {
    }

    public static String getCallButtonText(AdTemplate adTemplate) {
        AdStyleInfo style = AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo;
        AdStyleInfo.PlayEndInfo playEndInfo = style == null ? null : style.playEndInfo;
        if (playEndInfo == null || playEndInfo.endTopToolBarInfo == null) {
            return null;
        }
        return playEndInfo.endTopToolBarInfo.callButtonDescription;
    }
}
