package com.kwad.sdk.core.response.info;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

/**
 * Stand-in for the SDK's ad template helper: reads an ad template's first ad and the values the tree asks for from
 * the plain model fields (its ad id is the creative id; material features of type 1 are video, 2 image).
 */
public final class AdTemplateHelper {
    private static final int FEATURE_VIDEO = 1;
    private static final int FEATURE_IMAGE = 2;

    private AdTemplateHelper() {
    }

    public static boolean hasAdInfo(AdTemplate adTemplate) {
        return adTemplate != null && adTemplate.adInfoList != null && !adTemplate.adInfoList.isEmpty()
                && adTemplate.adInfoList.get(0) != null;
    }

    /** The template's first ad; an empty ad when it holds none. */
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        return hasAdInfo(adTemplate) ? adTemplate.adInfoList.get(0) : new AdInfo();
    }

    public static long getAdId(AdTemplate adTemplate) {
        AdInfo.AdBaseInfo base = getAdInfo(adTemplate).adBaseInfo;
        return base == null ? 0 : base.creativeId;
    }

    public static long getTemplateId(AdTemplate adTemplate) {
        return getAdId(adTemplate);
    }

    public static int getEcpm(AdTemplate adTemplate) {
        AdInfo.AdBaseInfo base = getAdInfo(adTemplate).adBaseInfo;
        return base == null ? 0 : base.ecpm;
    }

    public static long getPosId(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return 0;
        }
        if (adTemplate.posId == 0 && adTemplate.mAdScene != null) {
            return adTemplate.mAdScene.posId;
        }
        return adTemplate.posId;
    }

    public static int getAdStyle(AdTemplate adTemplate) {
        return adTemplate == null ? 0 : adTemplate.adStyle;
    }

    private static AdInfo.AdMaterialInfo.MaterialFeature feature(AdTemplate adTemplate, int type) {
        AdInfo.AdMaterialInfo material = getAdInfo(adTemplate).adMaterialInfo;
        if (material == null || material.materialFeatureList == null) {
            return null;
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature f : material.materialFeatureList) {
            if (f != null && f.featureType == type) {
                return f;
            }
        }
        return null;
    }

    public static boolean hasVideo(AdTemplate adTemplate) {
        AdInfo.AdMaterialInfo.MaterialFeature f = feature(adTemplate, FEATURE_VIDEO);
        return f != null && f.materialUrl != null && !f.materialUrl.isEmpty();
    }

    public static String getImageUrl(AdTemplate adTemplate) {
        AdInfo.AdMaterialInfo.MaterialFeature f = feature(adTemplate, FEATURE_IMAGE);
        if (f == null) {
            f = feature(adTemplate, FEATURE_VIDEO);
            return f == null ? "" : f.coverUrl;
        }
        return f.materialUrl;
    }

    public static boolean isPlayableTemplate(AdTemplate adTemplate) {
        AdInfo.AdConversionInfo conv = getAdInfo(adTemplate).adConversionInfo;
        return conv != null && conv.playableUrl != null && !conv.playableUrl.isEmpty();
    }

    private static AdStyleInfo.PlayEndInfo playEnd(AdTemplate adTemplate) {
        AdStyleInfo style = getAdInfo(adTemplate).adStyleInfo;
        return style == null ? null : style.playEndInfo;
    }

    /** An ad whose end card is shown without a video before it (end type 1). */
    public static boolean isEndCardOnlyTemplate(AdTemplate adTemplate) {
        AdStyleInfo.PlayEndInfo end = playEnd(adTemplate);
        return end != null && end.type == 1 && !hasVideo(adTemplate);
    }

    /** An ad whose end is one single card (end type 1). */
    public static boolean isSingleEndStyle(AdTemplate adTemplate) {
        AdStyleInfo.PlayEndInfo end = playEnd(adTemplate);
        return end != null && end.type == 1;
    }

    /** Whether the ad opens its landing page at the end and the end type matches the given key. */
    public static boolean matchesAndOpenPage(AdTemplate adTemplate, Object key) {
        AdStyleInfo.PlayEndInfo end = playEnd(adTemplate);
        return end != null && end.showLandingPage3 == 1 && key != null && String.valueOf(end.type).equals(String.valueOf(key));
    }

    public static boolean isSameCreative(AdTemplate adTemplate, long creativeId, int adStyle) {
        return adTemplate != null && getAdId(adTemplate) == creativeId && getAdStyle(adTemplate) == adStyle;
    }

    public static boolean containsTemplate(List<AdTemplate> templates, long creativeId, int adStyle) {
        if (templates != null) {
            for (AdTemplate t : templates) {
                if (isSameCreative(t, creativeId, adStyle)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Readies a loaded template: its position id from its scene, and its load time. */
    public static void prepareTemplate(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return;
        }
        adTemplate.posId = getPosId(adTemplate);
        if (adTemplate.loadDataTime == 0) {
            adTemplate.loadDataTime = System.currentTimeMillis();
        }
    }

    public static String getNeoVideoShakeSubtitle(AdTemplate adTemplate) {
        AdMatrixInfo matrix = getAdInfo(adTemplate).adMatrixInfo;
        if (matrix == null || matrix.adDataV2 == null || matrix.adDataV2.neoVideoInfo == null
                || matrix.adDataV2.neoVideoInfo.interactionInfo == null
                || matrix.adDataV2.neoVideoInfo.interactionInfo.shakeInfo == null) {
            return null;
        }
        return matrix.adDataV2.neoVideoInfo.interactionInfo.shakeInfo.subtitle;
    }
}
