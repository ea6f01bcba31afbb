/*
 * Reads ad display settings out of the AdMatrixInfo tree carried by an AdTemplate or AdInfo:
 * template URLs, template ids, timings, shake and rotate parameters, and style flags. Most
 * AdTemplate-based accessors go through getAdMatrixInfo and then one named section of adDataV2. A
 * section's templateId is turned into a URL by matching it against styles.templateList in
 * findMatrixTemplate. Per-template JSON payloads and delay times come from
 * adDataV2.templateDataList through findTemplateData. Many readers catch exceptions from the long
 * field chains and substitute a default instead, such as 7 for shake acceleration, 1500 for switch
 * time, or false for flags.
 */
package com.kwad.sdk.core.response.info;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.StringUtils;

import java.util.List;
import java.util.Random;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only helper; callers pass the template or ad info on every call, and each method reads
 * the current tree at that moment.
 */
public final class AdMatrixUtils {
    private static Random random = new Random();

    /**
     * Picks which section's renderType to report: the neo TK section when isNeo is true, otherwise
     * the full-screen section. It reads straight from adInfo, with no fallback if a link in the
     * chain is null.
     */
    public static int getRenderType(boolean isNeo, @NonNull AdInfo adInfo) {
        if (isNeo) {
            return adInfo.adMatrixInfo.adDataV2.neoTKInfo.renderType;
        } else {
            return adInfo.adMatrixInfo.adDataV2.fullScreenInfo.renderType;
        }
    }

    /**
     * Reads the timeout from the action bar section reached through getAdMatrixInfo, so a template
     * without ad info gets the value from a freshly built AdMatrixInfo.
     */
    public static long getMaxTimeOut(@NonNull AdTemplate adTemplate) {
        return getActionBarInfo(adTemplate).maxTimeOut;
    }

    /**
     * True only when getActionBarTemplateUrl resolves to a non-empty URL. Universe live ads
     * therefore report false, because that method returns an empty string for them first.
     */
    public static boolean hasActionBarTemplate(@NonNull AdTemplate adTemplate) {
        return !TextUtils.isEmpty(getActionBarTemplateUrl(adTemplate));
    }

    @NonNull
    private static AdMatrixInfo.AggregationCardInfo getAggregationCardInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.aggregationCardInfo;
    }

    /**
     * Same lookup pattern as the other template URL getters: take the section's templateId and
     * find the matching styles.templateList entry. When nothing matches it returns an empty string
     * rather than null, which is why the has... checks test with TextUtils.isEmpty.
     */
    @Nullable
    public static String getAggregationCardTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = getAggregationCardInfo(adTemplate).templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }

    /**
     * The delay comes from the templateDataList entry with the aggregation card's templateId. It
     * is 0 when no entry matches, see getTemplateDelayTime.
     */
    public static long getAggregationCardDelayTime(@NonNull AdTemplate adTemplate) {
        String templateId = getAggregationCardInfo(adTemplate).templateId;
        return getTemplateDelayTime(adTemplate, templateId);
    }

    public static long getAggregationCardChangeTime(@NonNull AdTemplate adTemplate) {
        // Multiplying by the long literal 1000L does the product in long arithmetic, so a large
        // int changeTime cannot overflow; for example, changeTime 5 gives 5000.
        return getAggregationCardInfo(adTemplate).changeTime * 1000L;
    }

    public static int getAggregationCardMaxTimesPerDay(@NonNull AdTemplate adTemplate) {
        return getAggregationCardInfo(adTemplate).maxTimesPerDay;
    }

    public static long getAggregationCardIntervalTime(@NonNull AdTemplate adTemplate) {
        return getAggregationCardInfo(adTemplate).intervalTime;
    }


    /**
     * Eligible only when the ad is not a download-operation ad and its landing page is enabled.
     * Both checks come from AdInfoHelper on the template's AdInfo.
     */
    public static boolean isInfoEligible(@NonNull AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        return !AdInfoHelper.isAdOperationDownload(adInfo) && AdInfoHelper.isLandingPageEnabled(adInfo);
    }

    /**
     * Three checks in order: a resolvable aggregation card template URL, a positive delay time,
     * and portrait orientation. A template with no matching template data has delay 0, so it fails
     * the second check even when its URL exists.
     */
    public static boolean shouldShowAggregationCard(@NonNull AdTemplate adTemplate) {
        if (TextUtils.isEmpty(getAggregationCardTemplateUrl(adTemplate))) {
            return false;
        }
        if (getAggregationCardDelayTime(adTemplate) <= 0) {
            return false;
        }
        return OrientationUtils.isOrientationPortrait();
    }

    @NonNull
    private static AdMatrixInfo.BaseMatrixTemplate getHalfCardInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.halfCardInfo;
    }

    @Nullable
    public static String getHalfCardTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = getHalfCardInfo(adTemplate).templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }


    @NonNull
    private static AdMatrixInfo.EndCardInfo getEndCardInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.endCardInfo;
    }

    @Nullable
    public static String getEndCardTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = getEndCardInfo(adTemplate).templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }

    public static boolean hasEndCardTemplate(@NonNull AdTemplate adTemplate) {
        return !TextUtils.isEmpty(getEndCardTemplateUrl(adTemplate));
    }

    /**
     * Unlike the other card lookups, this goes through AdTemplateHelper.getAdInfo directly rather
     * than getAdMatrixInfo, so no empty AdMatrixInfo is substituted when the template lacks ad
     * info.
     */
    @Nullable
    private static String getActivityMiddlePageTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.activityMiddlePageInfo.templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }

    /**
     * Chooses between two URL sources. When isActivityMiddlePageLanding holds, it returns the
     * middle page's template URL, which may be empty if no template matches; otherwise it returns
     * the ad's H5 URL. Setting mIsForceJumpLandingPage on the template routes to the H5 URL even
     * when a middle page is configured.
     */
    public static String getLandingPageUrl(@NonNull AdTemplate adTemplate) {
        if (isActivityMiddlePageLanding(adTemplate)) {
            return getActivityMiddlePageTemplateUrl(adTemplate);
        } else {
            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            return AdInfoHelper.getH5Url(adInfo);
        }
    }

    private static boolean isActivityMiddlePageLanding(@NonNull AdTemplate adTemplate) {
        // All three must hold: no forced landing-page jump, not on the aggregate middle page show
        // path, and a non-empty middle page templateId.
        return !adTemplate.mIsForceJumpLandingPage && !AdInfoHelper.isAggregateMiddlePageShowPath(adTemplate) && hasActivityMiddlePage(AdTemplateHelper.getAdInfo(adTemplate));
    }

    /**
     * Universe live ads read adUnionFeedLiveTemplateInfo, other ads read feedInfo. Every feed
     * accessor built on this (template URL, slide config, interactive style, shake click, shake
     * acceleration, rotate info) follows the same split.
     */
    @NonNull
    private static AdMatrixInfo.FeedInfo getFeedInfo(@NonNull AdTemplate adTemplate) {
        if (isUnionFeedLive(adTemplate)) {
            return getAdMatrixInfo(adTemplate).adDataV2.adUnionFeedLiveTemplateInfo;
        } else {
            return getAdMatrixInfo(adTemplate).adDataV2.feedInfo;
        }
    }

    /**
     * Mirrors AdInfoHelper.isUniverseLive for the template's ad info.
     */
    private static boolean isUnionFeedLive(@NonNull AdTemplate adTemplate) {
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (AdInfoHelper.isUniverseLive(adInfo)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always the live media section, regardless of whether the ad is universe live, unlike
     * getFeedInfo.
     */
    @NonNull
    private static AdMatrixInfo.FeedInfo getUnionFeedLiveMediaInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.adUnionFeedLiveMediaInfo;
    }

    @Nullable
    public static String getFeedTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = getFeedInfo(adTemplate).templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }

    /**
     * Returns the feed TK section without any lookup in the template list; hasFeedTKTemplateId and
     * getFeedTKTemplateId only look at its templateId.
     */
    private static AdMatrixInfo.FeedTKInfo getFeedTKCardInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.feedTKCardInfo;
    }

    @Nullable
    public static String getUnionFeedLiveMediaTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = getUnionFeedLiveMediaInfo(adTemplate).templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }

    @Nullable
    public static boolean isFeedInteractiveCard(@NonNull AdTemplate adTemplate) {
        // Interactive style 2 marks the interactive card; any other value, including 0, gives
        // false.
        return getFeedInfo(adTemplate).interactionInfo.interactiveStyle == 2;
    }

    @Nullable
    public static boolean isFeedShakeClickDisabled(@NonNull AdTemplate adTemplate) {
        return getFeedInfo(adTemplate).interactionInfo.shakeInfo.clickDisabled;
    }

    /**
     * When the template has no ad info, a new AdMatrixInfo is built on every call. Lookups then
     * run against whatever that constructor sets, so URL getters give empty results instead of
     * failing.
     */
    @NonNull
    public static AdMatrixInfo getAdMatrixInfo(@NonNull AdTemplate adTemplate) {
        if (AdTemplateHelper.hasAdInfo(adTemplate)) {
            return AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo;
        } else {
            return new AdMatrixInfo();
        }
    }

    public static List<AdMatrixInfo.MatrixTemplate> getMatrixTemplateList(@NonNull AdTemplate adTemplate) {
        // This is the list findMatrixTemplate scans; it is reached through the same
        // getAdMatrixInfo fallback.
        return getAdMatrixInfo(adTemplate).styles.templateList;
    }

    @NonNull
    public static AdMatrixInfo.AdDataV2 getAdDataV2(@NonNull AdTemplate adTemplate) {
        // Reads through AdTemplateHelper.getAdInfo without the hasAdInfo check that
        // getAdMatrixInfo performs. Every template id getter further down goes through here.
        return AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2;
    }

    /**
     * Builds a slide range from the feed template's JSON payload: parse the data, take the nested
     * object under one key, then the array under another. At least two elements are required;
     * element 0 becomes minRange and element 1 becomes maxRange, so [3, 9] gives 3 and 9. A
     * missing object, a missing array, a shorter array, or any thrown error returns null.
     */
    public static FeedSlideConf getFeedSlideConf(@NonNull AdTemplate adTemplate) {
        String templateId = getFeedInfo(adTemplate).templateId;
        AdMatrixInfo.TemplateData templateData = findTemplateData(adTemplate, templateId);
        // When no template data matches, the content is empty, new JSONObject throws, and the
        // catch below turns that into a null result.
        String content = templateData != null ? templateData.data : "";
        try {
            JSONObject jsonObject = new JSONObject(content).optJSONObject(StringDecryptor.decryptString(new byte[]{}, 79));
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 82));
                if (jsonArray != null && jsonArray.length() > 1) {
                    FeedSlideConf feedSlideConf = new FeedSlideConf();
                    // The casts require Integer elements; a value such as 3.5 is not an Integer,
                    // so it throws ClassCastException, which the catch also absorbs.
                    feedSlideConf.minRange = (Integer) jsonArray.get(0);
                    feedSlideConf.maxRange = (Integer) jsonArray.get(1);
                    return feedSlideConf;
                }

            }
        } catch (Throwable ignored) {
            //否则走json解析失败使用默认值逻辑
        }
        return null;
    }

    public static boolean hasInterstitialCardData(@NonNull AdTemplate adTemplate) {
        // Uses the interstitial card's templateId to find its template data and then checks the
        // nested JSON field, see hasTemplateDataWithKey.
        final String templateId = getInterstitialCardInfo(adTemplate).templateId;
        return hasTemplateDataWithKey(adTemplate, templateId);
    }

    @NonNull
    public static AdMatrixInfo.InterstitialCardInfo getInterstitialCardInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.interstitialCardInfo;
    }

    @Nullable
    public static String getSplashActionBarTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = getAdMatrixInfo(adTemplate).adDataV2.splashActionBarInfo.templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }

    @NonNull
    private static AdMatrixInfo.ActionBarInfoNew getActionBarInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.actionBarInfo;
    }

    /**
     * Resolution order: universe live ads get an empty string; single-end ads that are merchant
     * live reservations use the reservation section's template; everything else uses the action
     * bar section's template. In both lookup branches an unmatched id yields an empty string.
     */
    @Nullable
    public static String getActionBarTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId;
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        int renderType = AdTemplateHelper.getAdStyle(adTemplate);
        // The ad style value counts as single-end when it equals 2, in addition to
        // AdTemplateHelper.isSingleEndStyle.
        final boolean isSingleEnd = AdTemplateHelper.isSingleEndStyle(adTemplate) || renderType == 2;
        if (AdInfoHelper.isUniverseLive(adInfo)) {
            return "";
        }
        if (isSingleEnd && AdInfoHelper.isMerchantLiveReservation(adTemplate)) {
            templateId = getMerchantLiveReservationInfo(adTemplate).templateId;
            AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
            return matrixTemplate != null ? matrixTemplate.templateUrl : "";
        }
        templateId = getActionBarInfo(adTemplate).templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }


    public static boolean hasActivityMiddlePage(@NonNull AdInfo adInfo) {
        // Only checks that a templateId is set; it does not confirm that styles.templateList holds
        // a matching entry. So getLandingPageUrl can take the middle page branch and still get an
        // empty URL.
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.activityMiddlePageInfo.templateId);
    }

    public static String getRotateTitle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo.title;
    }

    public static String getShakeTitle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.title;
    }

    /**
     * If any link in the splash shake chain throws, the subtitle falls back to the decoded default
     * string below instead of propagating.
     */
    public static String getShakeSubtitle(@NonNull AdInfo adInfo) {
        try {
            return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.subtitle;
        } catch (Exception ignore) {
            //否则使用默认值
        }
        return NativeDecoder.decodeString(new byte[]{}, 229);
    }

    public static long getTkDefaultTimeout(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.tkDefaultTimeout;
    }

    public static String getRotateSubTitle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo.subTitle;
    }

    public static String getSplashActionBarTitle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.splashActionBarInfo.title;
    }

    public static boolean isInterstitialInteractiveStyleTwo(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.interstitialCardInfo.interactionInfo.interactiveStyle == 2;
    }

    public static String getCutIconUrl(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.interstitialCardInfo.cycleAggregateInfo.cutIconUrl;
    }

    public static String getRefreshIconUrl(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.interstitialCardInfo.cycleAggregateInfo.refreshIconUrl;
    }

    public static String getConvertIconUrl(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.interstitialCardInfo.cycleAggregateInfo.convertIconUrl;
    }

    /**
     * Only componentIndex 2 is kept; every other value maps to 1, so 0 or 5 both give 1. If the
     * chain throws, the assignment never happens and the initial 1 is returned.
     */
    public static int getShakeComponentIndex(@NonNull AdInfo adInfo) {
        int i = 1;
        try {
            i = adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.componentIndex;
            return (i == 2 ? i : 1);
        } catch (Exception e) {
            //否则使用默认值
            LogCenter.printStackTraceOnly(e);
        }
        return i;
    }

    /**
     * Both conditions are needed: media disabled and interactive style 4.
     */
    public static boolean isMediaDisabledInteractive(@NonNull AdInfo adInfo) {
        AdMatrixInfo.AdInteractionInfo interactionInfo = adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo;
        return interactionInfo.isMediaDisable && interactionInfo.interactiveStyle == 4;
    }

    public static boolean isSplashInteractiveStyleTwo(@NonNull AdInfo adInfo) {
        // The predicates from here through isSplashDefaultStyleThree have no try block, so a null
        // link in the chain throws to the caller.
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle == 2;
    }

    public static int getSplashInteractiveStyle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle;
    }

    public static int getSplashDefaultStyle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactivityDefaultStyle;
    }

    public static boolean isSplashDefaultStyleTwo(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactivityDefaultStyle == 2;
    }


    public static boolean isSplashInteractiveStyleOne(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle == 1;
    }

    public static boolean isSplashDefaultStyleOne(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactivityDefaultStyle == 1;
    }

    public static boolean isSplashInteractiveStyleThree(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle == 3;
    }

    public static boolean isSplashInteractiveStyleTen(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle == 10;
    }

    public static boolean isSplashDefaultStyleThree(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactivityDefaultStyle == 3;
    }

    /**
     * The try-wrapped predicates from here through isSplashInteractiveStyleFour return false when
     * any link in the splash chain throws, instead of propagating.
     */
    public static boolean isSplashDefaultStyleTen(@NonNull AdInfo adInfo) {
        try {
            return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactivityDefaultStyle == 10;
        } catch (Exception e) {
            //否则使用默认值
        }
        return false;
    }

    public static boolean isSplashDefaultStyleNine(@NonNull AdInfo adInfo) {
        try {
            return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactivityDefaultStyle == 9;
        } catch (Exception e) {
            //否则使用默认值
        }
        return false;
    }

    public static boolean isSplashDefaultStyleTwelve(@NonNull AdInfo adInfo) {
        try {
            return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactivityDefaultStyle == 12;
        } catch (Exception e) {
            //否则使用默认值
        }
        return false;
    }

    /**
     * Matches either style 4 or style 9 with a single read of interactiveStyle.
     */
    public static boolean isSplashInteractiveStyleFourOrNine(@NonNull AdInfo adInfo) {
        try {
            int interactiveStyle = adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle;
            return interactiveStyle == 4 || interactiveStyle == 9;
        } catch (Exception e) {
            //否则使用默认值
        }
        return false;
    }

    public static boolean isSplashInteractiveStyleFour(@NonNull AdInfo adInfo) {
        try {
            return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle == 4;
        } catch (Exception e) {
            //否则使用默认值
        }
        return false;
    }

    /**
     * Returns 0 when the feed interaction section or its shake section is null. getFeedInfo itself
     * is not guarded, so a missing adDataV2 still throws.
     */
    @Nullable
    public static int getFeedShakeAcceleration(@NonNull AdTemplate adTemplate) {
        AdMatrixInfo.AdInteractionInfo interactionInfo = getFeedInfo(adTemplate).interactionInfo;
        if (interactionInfo != null) {
            AdMatrixInfo.ShakeInfo shakeInfo = interactionInfo.shakeInfo;
            if (shakeInfo != null) {
                return shakeInfo.acceleration;
            }
        }
        return 0;
    }

    public static double getFeedHeightRatio(@NonNull AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo.feedAdInfo.heightRatio;
    }

    public static boolean hasFeedTemplateUrl(@NonNull AdTemplate adTemplate) {
        return !TextUtils.isEmpty(getFeedTemplateUrl(adTemplate));
    }

    public static boolean hasFeedTKTemplateId(@NonNull AdTemplate adTemplate) {
        return !TextUtils.isEmpty(getFeedTKCardInfo(adTemplate).templateId);
    }

    /**
     * When the feed TK templateId is empty, a decrypted default id is returned instead, so callers
     * get a non-empty id either way.
     */
    public static String getFeedTKTemplateId(@NonNull AdTemplate adTemplate) {
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate = getFeedTKCardInfo(adTemplate);
        return TextUtils.isEmpty(baseMatrixTemplate.templateId) ? StringDecryptor.decryptString(new byte[]{}, 68) : baseMatrixTemplate.templateId;
    }

    public static boolean hasUnionFeedLiveMediaTemplateUrl(@NonNull AdTemplate adTemplate) {
        return !TextUtils.isEmpty(getUnionFeedLiveMediaTemplateUrl(adTemplate));
    }

    /**
     * Starts from 7 and keeps that if the chain throws. Any non-positive value is also replaced by
     * 7.0f: an acceleration of 0 gives 7.0 and 12 gives 12.0.
     */
    public static float getInterstitialShakeAcceleration(@NonNull AdTemplate adTemplate) {
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        int acceleration = 7;
        try {
            acceleration = adInfo.adMatrixInfo.adDataV2.interstitialCardInfo.interactionInfo.shakeInfo.acceleration;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }

        return acceleration > 0 ? acceleration : 7.0f;
    }

    public static boolean isInterstitialRenderTypeOne(@NonNull AdTemplate adTemplate) {
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        try {
            // Render type 1 gives true; a throwing chain is logged and reported as false.
            int renderType = adInfo.adMatrixInfo.adDataV2.interstitialCardInfo.renderType;
            return renderType == 1;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
        return false;
    }

    /**
     * Unlike the interstitial version, this only falls back to 7 on an exception; a configured 0
     * or negative value is returned as is.
     */
    public static float getSplashShakeAcceleration(@NonNull AdTemplate adTemplate) {
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        int acceleration = 7;
        try {
            acceleration = adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.acceleration;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }

        return (float) acceleration;
    }

    /**
     * Null when the chain throws; callers must handle a null rotate section.
     */
    public static AdMatrixInfo.RotateInfo getSplashRotateInfo(@NonNull AdTemplate adTemplate) {
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        AdMatrixInfo.RotateInfo rotateInfo = null;
        try {
            rotateInfo = adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }

        return rotateInfo;
    }

    /**
     * Null when the feed interaction section is null or the lookup throws; the choice between feed
     * sections follows getFeedInfo.
     */
    public static AdMatrixInfo.RotateInfo getFeedRotateInfo(@NonNull AdTemplate adTemplate) {
        AdMatrixInfo.RotateInfo rotateInfo = null;
        try {
            AdMatrixInfo.AdInteractionInfo interactionInfo = getFeedInfo(adTemplate).interactionInfo;
            if (interactionInfo != null) {
                rotateInfo = interactionInfo.rotateInfo;
            }
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
        return rotateInfo;

    }

    /**
     * The compliance and download confirm helpers below use the same templateId-to-URL lookup with
     * an empty-string fallback.
     */
    @NonNull
    private static AdMatrixInfo.BaseMatrixTemplate getComplianceCardInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.complianceCardInfo;
    }

    @Nullable
    public static String getComplianceCardTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = getComplianceCardInfo(adTemplate).templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }

    public static boolean hasComplianceCardTemplate(@NonNull AdTemplate adTemplate) {
        return !TextUtils.isEmpty(getComplianceCardTemplateUrl(adTemplate));
    }

    @NonNull
    private static AdMatrixInfo.BaseMatrixTemplate getDownloadConfirmCardInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.downloadConfirmCardInfo;
    }

    @Nullable
    public static String getDownloadConfirmTemplateUrl(@NonNull AdTemplate adTemplate) {
        String templateId = getDownloadConfirmCardInfo(adTemplate).templateId;
        AdMatrixInfo.MatrixTemplate matrixTemplate = findMatrixTemplate(adTemplate, templateId);
        return matrixTemplate != null ? matrixTemplate.templateUrl : "";
    }

    public static boolean hasDownloadConfirmTemplate(@NonNull AdTemplate adTemplate) {
        return !TextUtils.isEmpty(getDownloadConfirmTemplateUrl(adTemplate));
    }

    /**
     * Used by getActionBarTemplateUrl for single-end merchant live reservation ads.
     */
    public static AdMatrixInfo.MerchantLiveReservationInfo getMerchantLiveReservationInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.merchantLiveReservationInfo;
    }

    public static AdMatrixInfo.FullScreenInfo getFullScreenInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.fullScreenInfo;
    }


    public static AdMatrixInfo.SplashPlayCardTKInfo getSplashPlayCardTKInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.splashPlayCardTKInfo;
    }

    /**
     * Reads tkTimeout straight from the splash play card section, with no default for missing or
     * zero values.
     */
    public static long getSplashPlayCardTKTimeout(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.splashPlayCardTKInfo.tkTimeout;
    }

    public static boolean hasSplashEndCardTKTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.templateId);
    }

    public static boolean isSplashEndCardFullScreenClick(@NonNull AdInfo adInfo) {
        // The end card full-screen click flag is read directly, with no try block.
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardFullScreenClick;
    }

    public static boolean hasTopFloorTKTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.topFloorTKInfo.templateId);
    }

    public static boolean hasSplashPlayCardTKTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.splashPlayCardTKInfo.templateId);
    }

    public static boolean shouldShowHeaderBar(@NonNull AdInfo adInfo) {
        // True unless a middle page is configured, in which case the middle page's own
        // showHeaderBar flag decides.
        return hasActivityMiddlePage(adInfo) ? adInfo.adMatrixInfo.adDataV2.activityMiddlePageInfo.showHeaderBar :
                true;
    }

    /**
     * Returns false when the flag is off, and also when either the service lookup or the flag
     * query throws.
     */
    public static boolean isServiceFlagEnabled(String key) {
        boolean isEnabled = false;
        try {
            isEnabled = ServiceProvider.get(AppConfigService.class).isFlagEnabled(key);
        } catch (Exception e) {
            //异常保底走默认值
        }
        return isEnabled;
    }

    /**
     * The negation of clickDisabled; a throwing chain gives false, so an unreadable config counts
     * as click disabled.
     */
    public static boolean isSplashShakeClickEnabled(@NonNull AdInfo adInfo) {
        try {
            return !adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.clickDisabled;
        } catch (Exception e) {
            //否则使用默认值
        }
        return false;
    }

    /**
     * Defaults to 1500 and is replaced only by a positive configured value: 0 or -1 keep 1500,
     * while 800 gives 800. An exception also keeps 1500.
     */
    public static long getSplashSwitchTime(@NonNull AdInfo adInfo) {
        long defaultTime = 1500;
        try {
            long switchDefaultTime = adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.switchDefaultTime;
            if (switchDefaultTime > 0) {
                defaultTime = switchDefaultTime;
            }
        } catch (Exception e) {
            //否则使用默认值
        }
        return defaultTime;
    }

    /**
     * Same rule as the splash variant: a throwing chain gives false.
     */
    public static boolean isNeoVideoShakeClickEnabled(@NonNull AdInfo adInfo) {
        try {
            return !adInfo.adMatrixInfo.adDataV2.neoVideoInfo.interactionInfo.shakeInfo.clickDisabled;
        } catch (Exception e) {
            //否则使用默认值
        }
        return false;
    }

    /**
     * As with the splash version, 7 is used only when the chain throws; configured values,
     * including 0, pass through as a float.
     */
    public static float getFullScreenShakeAcceleration(@NonNull AdInfo adInfo) {
        int acceleration = 7;
        try {
            acceleration = adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo.shakeInfo.acceleration;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
        return (float) acceleration;
    }

    public static float getNeoVideoShakeAcceleration(@NonNull AdInfo adInfo) {
        int acceleration = 7;
        try {
            acceleration = adInfo.adMatrixInfo.adDataV2.neoVideoInfo.interactionInfo.shakeInfo.acceleration;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
        return (float) acceleration;
    }

    /**
     * The full-screen and neo video title, subtitle and download text getters below read their
     * chains directly and do not catch exceptions.
     */
    public static String getFullScreenShakeTitle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo.shakeInfo.title;
    }

    public static String getNeoVideoShakeTitle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.neoVideoInfo.interactionInfo.shakeInfo.title;
    }

    public static String getFullScreenShakeSubtitle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo.shakeInfo.subtitle;
    }

    public static String getNeoVideoShakeSubtitle(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.neoVideoInfo.interactionInfo.shakeInfo.subtitle;
    }

    public static AdMatrixInfo.DownloadTexts getFullScreenDownloadTexts(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo.splashActionBarInfo.downloadTexts;
    }

    public static AdMatrixInfo.DownloadTexts getNeoVideoDownloadTexts(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.neoVideoInfo.interactionInfo.splashActionBarInfo.downloadTexts;
    }

    public static boolean isTagHidden(@NonNull AdInfo adInfo) {
        // The first tag whose type equals the decrypted key decides the result. An empty tag list
        // or no matching tag gives false; later tags of the same type are ignored.
        for (AdMatrixInfo.MatrixTag matrixTag : adInfo.adMatrixInfo.tag) {
            if (StringDecryptor.decryptString(new byte[]{}, 211).equals(matrixTag.type)) {
                return matrixTag.isHide;
            }
        }
        return false;
    }

    public static boolean isNeoTKRenderTypeOne(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.neoTKInfo.renderType == 1;
    }

    public static boolean hasPreLandingPageTKTemplate(@NonNull AdInfo adInfo) {
        // Playable ads report false regardless of the pre-landing page templateId.
        return AdInfoHelper.isPlayable(adInfo) ? false : !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.preLandingPageTKInfo.templateId);
    }

    public static int getPreLandingPageShowType(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.preLandingPageTKInfo.preLandingPageShowType;
    }

    public static String getVideoLiveTemplateId(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.videoLiveTKInfo.templateId;
    }


    public static boolean hasVideoImageTKTemplate(@NonNull AdInfo adInfo) {
        // Both are needed: the ad must be of the secondary feature type and have a non-empty video
        // image templateId.
        return AdInfoHelper.isSecondaryFeatureType(adInfo) && !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.videoImageTKInfo.templateId);
    }

    public static boolean isRecommendAggregateEnabled(@NonNull AdInfo adInfo) {
        // On only when the reward aggregate switch is set and the ad is neither an extra-click
        // reward nor playable. Both interactive-style-two checks near the end return false when
        // this holds.
        return adInfo.adRewardInfo.recommendAggregateSwitch && !AdInfoHelper.isExtraClickReward(adInfo) && !AdInfoHelper.isPlayable(adInfo);
    }


    /**
     * A linear scan of styles.templateList comparing ids with StringUtils.isEquals. The first
     * match wins, so a later entry with a duplicate id is never returned, and no match gives null.
     */
    @Nullable
    public static AdMatrixInfo.MatrixTemplate findMatrixTemplate(@NonNull AdTemplate adTemplate, String templateId) {
        for (AdMatrixInfo.MatrixTemplate matrixTemplate : getAdMatrixInfo(adTemplate).styles.templateList) {
            if (StringUtils.isEquals(templateId, matrixTemplate.templateId)) {
                return matrixTemplate;
            }
        }
        return null;
    }

    /**
     * Same first-match scan, over adDataV2.templateDataList, for the per-template JSON payload and
     * delay time.
     */
    @Nullable
    private static AdMatrixInfo.TemplateData findTemplateData(@NonNull AdTemplate adTemplate, String templateId) {
        for (AdMatrixInfo.TemplateData templateData : getAdMatrixInfo(adTemplate).adDataV2.templateDataList) {
            if (StringUtils.isEquals(templateId, templateData.templateId)) {
                return templateData;
            }
        }
        return null;
    }

    private static long getTemplateDelayTime(@NonNull AdTemplate adTemplate, String templateId) {
        AdMatrixInfo.TemplateData templateData = findTemplateData(adTemplate, templateId);
        // 0 when no template data matches; shouldShowAggregationCard treats 0 as a reason not to
        // show the card.
        return templateData != null ? templateData.templateDelayTime : 0;
    }

    /**
     * True only when the template's data parses as JSON, holds a nested object under one key, and
     * that object's string under another key is non-empty. Missing data yields empty content,
     * which fails to parse and returns false.
     */
    private static boolean hasTemplateDataWithKey(@NonNull AdTemplate adTemplate, String templateId) {
        AdMatrixInfo.TemplateData templateData = findTemplateData(adTemplate, templateId);
        String content = templateData != null ? templateData.data : "";
        try {
            JSONObject jsonObject = new JSONObject(content).optJSONObject(StringDecryptor.decryptString(new byte[]{}, 201));
            return jsonObject != null && !TextUtils.isEmpty(jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 217)));
        } catch (Throwable ignored) {
            return false;
        }
    }


    public static boolean isInstalledCardSwitchOn(@NonNull AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).installedActivateInfo.cardSwitch;
    }

    public static long getInstalledShowTime(@NonNull AdTemplate adTemplate) {
        long showTime = getAdDataV2(adTemplate).installedActivateInfo.showTime;
        // Negative show times clamp to 0: -5 gives 0, while 30 stays 30.
        return showTime > 0 ? showTime : 0;
    }


    public static String getNeoTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).neoTKInfo.templateId;
    }

    public static String getVideoLiveTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).videoLiveTKInfo.templateId;
    }

    public static String getVideoImageTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).videoImageTKInfo.templateId;
    }

    public static String getFullScreenTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).fullScreenInfo.templateId;
    }

    public static String getRewardVideoTaskTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).rewardVideoTaskInfo.templateId;
    }

    public static String getSplashPlayCardTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).splashPlayCardTKInfo.templateId;
    }

    public static String getSplashEndCardTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).splashEndCardTKInfo.templateId;
    }

    public static String getInterstitialCardTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).interstitialCardInfo.templateId;
    }

    public static String getConfirmTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).confirmTKInfo.templateId;
    }

    public static String getActivityTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).activityTKInfo.templateId;
    }

    public static String getRewardWebTaskCloseTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).rewardWebTaskCloseInfo.templateId;
    }

    public static String getRewardVideoInteractTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).rewardVideoInteractInfo.templateId;
    }

    public static String getPushTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).pushTKInfo.templateId;
    }

    public static String getPreLandingPageTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).preLandingPageTKInfo.templateId;
    }

    public static String getFeedTKCardTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).feedTKCardInfo.templateId;
    }

    public static int getSplashPlayCardTKRenderType(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.splashPlayCardTKInfo.renderType;
    }

    public static AdMatrixInfo.AdBannerTKInfo getBannerTKInfo(@NonNull AdTemplate adTemplate) {
        return getAdMatrixInfo(adTemplate).adDataV2.bannerTKInfo;
    }

    /**
     * Four exclusions, checked in order before the style: recommend aggregation enabled, a
     * playable template, an action bar card type of 4, and a positive reward interaction type.
     * Only when none hold does full-screen interactive style 2 give true. For example, card type 4
     * returns false even if the style is 2.
     */
    public static boolean isFullScreenInteractiveStyleTwo(AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (isRecommendAggregateEnabled(adInfo)) {
            return false;
        }
        if (AdTemplateHelper.isPlayableTemplate(adTemplate)) {
            return false;
        }
        boolean isAppointment = getActionBarInfo(adTemplate).cardType == 4;
        if (isAppointment) {
            return false;
        }
        boolean affectInteraction = AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo2.playDetailInfo.detailCommonInfo.rewardInteractionType > 0;
        if (affectInteraction) {
            return false;
        }
        return adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo.interactiveStyle == 2;
    }

    /**
     * Shares the first three exclusions with the full-screen variant, but its fourth check is a
     * detail web card of type 4 instead of a positive reward interaction type. Then it tests neo
     * video interactive style 2.
     */
    public static boolean isNeoVideoInteractiveStyleTwo(AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (isRecommendAggregateEnabled(adInfo)) {
            return false;
        }
        if (AdTemplateHelper.isPlayableTemplate(adTemplate)) {
            return false;
        }
        boolean isAppointment = getActionBarInfo(adTemplate).cardType == 4;
        if (isAppointment) {
            return false;
        }
        boolean isNewEndCardCountdown = AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo2.playDetailInfo.detailWebCardInfo.cardType == 4;
        if (isNewEndCardCountdown) {
            return false;
        }

        return adInfo.adMatrixInfo.adDataV2.neoVideoInfo.interactionInfo.interactiveStyle == 2;
    }

    public static String getTopFloorTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).topFloorTKInfo.templateId;
    }

    public static String getBannerTKTemplateId(AdTemplate adTemplate) {
        return getAdDataV2(adTemplate).bannerTKInfo.templateId;
    }

    @Nullable
    public static AdMatrixInfo.PreLandingPageTKInfo getPreLandingPageTKInfo(@NonNull AdTemplate adTemplate) {
        // Reads through AdTemplateHelper.getAdInfo directly, without the empty-AdMatrixInfo
        // fallback of getAdMatrixInfo.
        return AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.preLandingPageTKInfo;
    }

}
