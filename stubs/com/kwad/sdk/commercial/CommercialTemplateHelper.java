package com.kwad.sdk.commercial;

import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

/**
 * Stand-in for the SDK's commercial-log helper: the business type of a template / ad style (the SDK's ad styles:
 * 1 feed, 2 reward video, 3 full-screen video, 4 splash, 6 draw, 13 interstitial) and the error code an event carries.
 */
public final class CommercialTemplateHelper {
    private CommercialTemplateHelper() {
    }

    public static BusinessType businessTypeOf(AdTemplate adTemplate) {
        int style = AdTemplateHelper.getAdStyle(adTemplate);
        if (style == 0 && adTemplate != null && adTemplate.mAdScene != null) {
            style = adTemplate.mAdScene.adStyle;
        }
        return businessTypeOfAdStyle(style);
    }

    public static BusinessType businessTypeOfAdStyle(int adStyle) {
        switch (adStyle) {
            case 1: return BusinessType.AD_FEED;
            case 2: return BusinessType.AD_REWARD;
            case 3: return BusinessType.AD_FULLSCREEN;
            case 4: return BusinessType.AD_SPLASH;
            case 6: return BusinessType.AD_DRAW;
            case 13: return BusinessType.AD_INTERSTITIAL;
            default: return BusinessType.OTHER;
        }
    }

    /** The event carries the SDK's own error code. */
    public static int toErrorCode(int errorCode) {
        return errorCode;
    }
}
