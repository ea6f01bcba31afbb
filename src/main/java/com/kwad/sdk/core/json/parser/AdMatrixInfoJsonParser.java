/*
 * Converts an AdMatrixInfo.AdDataV2 to and from org.json objects, serving as its JsonParser.
 * parseJson and toJson only cast the model and pass it to two private static helpers, and neither
 * helper keeps any state of its own. Reading first builds a template list from a JSON array. It
 * then gives each remaining field a fresh sub-model and lets that sub-model read its own nested
 * object. Writing puts the list and each sub-model back under keys. Every key is the String
 * returned at run time by StringDecryptor.decryptString or NativeDecoder.decodeString.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes {@link AdMatrixInfo.AdDataV2} from and to JSON.
 */
public final class AdMatrixInfoJsonParser implements JsonParser {
    /**
     * Entry point for reading. The model must be an AdMatrixInfo.AdDataV2 at run time, or the cast
     * throws ClassCastException before any field is touched.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseAdDataV2((AdMatrixInfo.AdDataV2) model, json);
    }

    /**
     * Entry point for writing, with the same cast rule as parseJson. The result is whatever
     * toAdDataV2Json returns, which is json itself when json is non-null.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toAdDataV2Json((AdMatrixInfo.AdDataV2) model, json);
    }

    /**
     * Changes adDataV2 in place. It reads only through the opt accessors, so a missing key or a
     * value of the wrong type gives a null nested object instead of a JSONException from this
     * method.
     */
    private static void parseAdDataV2(AdMatrixInfo.AdDataV2 adDataV2, JSONObject json) {
        // A null source leaves every field of adDataV2 as it was, including any list or sub-models
        // from an earlier parse.
        if (json == null) {
            return;
        }
        // The list is replaced, not appended to, so a second parse on the same instance drops the
        // templates from the first. It is created before the array lookup, so the field becomes an
        // empty list, not null, when the key is absent.
        adDataV2.templateDataList = new ArrayList<>();
        // optJSONArray returns null when the key is missing or maps to a non-array value, and then
        // the loop below is skipped.
        JSONArray templateArray = json.optJSONArray(StringDecryptor.decryptString(new byte[0], 126));
        if (templateArray != null) {
            // The index runs from 0 to length() - 1, so a three-element array yields three
            // TemplateData objects in the same order.
            for (int i = 0; i < templateArray.length(); i++) {
                AdMatrixInfo.TemplateData templateData = new AdMatrixInfo.TemplateData();
                // optJSONObject returns null for an element that is not a JSON object, and that
                // null is passed straight to TemplateData.parseJson.
                templateData.parseJson(templateArray.optJSONObject(i));
                // Each element is added whatever parseJson did with it, so when no call throws,
                // the list size equals the array length.
                adDataV2.templateDataList.add(templateData);
            }
        }
        // From here on, each field gets a newly built sub-model before its parseJson runs. After a
        // non-null parse none of these fields is null, even when its key is absent; in that case
        // the sub-model receives null from optJSONObject.
        AdMatrixInfo.BottomBannerInfo bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
        adDataV2.bottomBannerInfo = bottomBannerInfo;
        // The sub-model reads its own nested object. How it handles a null argument is decided by
        // its own parseJson.
        bottomBannerInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 72)));
        AdMatrixInfo.ActionBarInfoNew actionBarInfoNew = new AdMatrixInfo.ActionBarInfoNew();
        adDataV2.actionBarInfo = actionBarInfoNew;
        actionBarInfoNew.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 91)));
        AdMatrixInfo.AggregationCardInfo aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
        adDataV2.aggregationCardInfo = aggregationCardInfo;
        // Keys come from two decoders, StringDecryptor.decryptString and
        // NativeDecoder.decodeString, and which one is used varies line by line. When editing a
        // line, keep both the decoder and its int argument, because the key is whatever that exact
        // call returns.
        aggregationCardInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 202)));
        // BaseMatrixTemplate is shared by many fields, such as halfCardInfo, complianceCardInfo,
        // downloadConfirmCardInfo and middleTKCardInfo. All of them read their nested object by
        // the same parsing rules.
        AdMatrixInfo.BaseMatrixTemplate halfCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.halfCardInfo = halfCardInfo;
        halfCardInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 181)));
        AdMatrixInfo.EndCardInfo endCardInfo = new AdMatrixInfo.EndCardInfo();
        adDataV2.endCardInfo = endCardInfo;
        endCardInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 33)));
        AdMatrixInfo.InterstitialCardInfo interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
        adDataV2.interstitialCardInfo = interstitialCardInfo;
        interstitialCardInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 174)));
        // FeedInfo is used for feedInfo here and again for adUnionFeedLiveMediaInfo and
        // adUnionFeedLiveTemplateInfo below. Each field gets its own instance, so parsing one does
        // not touch the others.
        AdMatrixInfo.FeedInfo feedInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.feedInfo = feedInfo;
        feedInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 37)));
        AdMatrixInfo.FeedTKInfo feedTKInfo = new AdMatrixInfo.FeedTKInfo();
        adDataV2.feedTKCardInfo = feedTKInfo;
        feedTKInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 71)));
        AdMatrixInfo.FeedInfo adUnionFeedLiveMediaInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.adUnionFeedLiveMediaInfo = adUnionFeedLiveMediaInfo;
        adUnionFeedLiveMediaInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 11)));
        AdMatrixInfo.FeedInfo adUnionFeedLiveTemplateInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.adUnionFeedLiveTemplateInfo = adUnionFeedLiveTemplateInfo;
        adUnionFeedLiveTemplateInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 111)));
        AdMatrixInfo.BaseMatrixTemplate complianceCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.complianceCardInfo = complianceCardInfo;
        complianceCardInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 107)));
        AdMatrixInfo.BaseMatrixTemplate downloadConfirmCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.downloadConfirmCardInfo = downloadConfirmCardInfo;
        downloadConfirmCardInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 241)));
        AdMatrixInfo.SplashInfo splashInfo = new AdMatrixInfo.SplashInfo();
        adDataV2.splashInfo = splashInfo;
        splashInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 153)));
        AdMatrixInfo.NeoVideoInfo neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
        adDataV2.neoVideoInfo = neoVideoInfo;
        neoVideoInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 68)));
        AdMatrixInfo.FullScreenInfo fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
        adDataV2.fullScreenInfo = fullScreenInfo;
        fullScreenInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 196)));
        // Each field is assigned before its parseJson runs. If a nested parseJson throws, that
        // field already holds the new, partly filled instance, earlier fields hold their new
        // sub-models, and later fields keep their previous values.
        AdMatrixInfo.BaseMatrixTemplate middleTKCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.middleTKCardInfo = middleTKCardInfo;
        middleTKCardInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 16)));
        AdMatrixInfo.BaseMatrixTemplate actionBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.actionBarTKInfo = actionBarTKInfo;
        actionBarTKInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 206)));
        AdMatrixInfo.BaseMatrixTemplate topBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.topBarTKInfo = topBarTKInfo;
        topBarTKInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 192)));
        AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
        adDataV2.splashPlayCardTKInfo = splashPlayCardTKInfo;
        splashPlayCardTKInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 252)));
        AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
        adDataV2.splashEndCardTKInfo = splashEndCardTKInfo;
        splashEndCardTKInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 87)));
        AdMatrixInfo.TopFloorTKInfo topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
        adDataV2.topFloorTKInfo = topFloorTKInfo;
        topFloorTKInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 12)));
        // Each block writes a separate field and reads only from json. Reordering the blocks
        // therefore does not change the result of a parse that completes; it only changes which
        // fields are replaced when a nested parse throws.
        AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
        adDataV2.activityMiddlePageInfo = activityMiddlePageInfo;
        activityMiddlePageInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 130)));
        AdMatrixInfo.AdBannerTKInfo adBannerTKInfo = new AdMatrixInfo.AdBannerTKInfo();
        adDataV2.bannerTKInfo = adBannerTKInfo;
        adBannerTKInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 220)));
        AdMatrixInfo.BaseMatrixTemplate confirmTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.confirmTKInfo = confirmTKInfo;
        confirmTKInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 116)));
        AdMatrixInfo.BaseMatrixTemplate playendTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.playendTKInfo = playendTKInfo;
        playendTKInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 133)));
        AdMatrixInfo.BaseMatrixTemplate activityTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.activityTKInfo = activityTKInfo;
        activityTKInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 5)));
        AdMatrixInfo.BaseMatrixTemplate neoTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.neoTKInfo = neoTKInfo;
        neoTKInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 41)));
        AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
        adDataV2.rewardVideoInteractInfo = rewardVideoInteractInfo;
        rewardVideoInteractInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 58)));
        AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
        adDataV2.rewardVideoTaskInfo = rewardVideoTaskInfo;
        rewardVideoTaskInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 93)));
        AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
        adDataV2.rewardWebTaskCloseInfo = rewardWebTaskCloseInfo;
        rewardWebTaskCloseInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 61)));
        AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
        adDataV2.merchantLiveReservationInfo = merchantLiveReservationInfo;
        merchantLiveReservationInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 161)));
        AdMatrixInfo.PushTKInfo pushTKInfo = new AdMatrixInfo.PushTKInfo();
        adDataV2.pushTKInfo = pushTKInfo;
        pushTKInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 207)));
        AdMatrixInfo.BaseMatrixTemplate splashActionBarInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.splashActionBarInfo = splashActionBarInfo;
        splashActionBarInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 138)));
        AdMatrixInfo.BaseMatrixTemplate videoLiveTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.videoLiveTKInfo = videoLiveTKInfo;
        videoLiveTKInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 32)));
        AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
        adDataV2.preLandingPageTKInfo = preLandingPageTKInfo;
        preLandingPageTKInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 17)));
        AdMatrixInfo.InstalledActivateInfo installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
        adDataV2.installedActivateInfo = installedActivateInfo;
        installedActivateInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 227)));
        AdMatrixInfo.BaseMatrixTemplate videoImageTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.videoImageTKInfo = videoImageTKInfo;
        videoImageTKInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 224)));
        // dynamicAdStyleInfo is the last field filled. A field added to AdDataV2 needs a block
        // here and a matching put in toAdDataV2Json, or this parser will not carry it.
        AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo = new AdMatrixInfo.DynamicAdStyleInfo();
        adDataV2.dynamicAdStyleInfo = dynamicAdStyleInfo;
        dynamicAdStyleInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 51)));
    }

    /**
     * Serialises adDataV2 into json and creates a new JSONObject only when json is null. With a
     * non-null argument, the caller's object is filled and returned.
     */
    private static JSONObject toAdDataV2Json(AdMatrixInfo.AdDataV2 adDataV2, JSONObject json) {
        // A null target is not an error here. Parsing differs: there, a null source makes the call
        // do nothing.
        if (json == null) {
            json = new JSONObject();
        }
        // The template list goes through JsonUtils.putValue, while every other field uses
        // JsonUtils.putModel. What each does with a null field value is left to JsonUtils.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 154), adDataV2.templateDataList);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 31), adDataV2.bottomBannerInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 221), adDataV2.actionBarInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 167), adDataV2.aggregationCardInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 14), adDataV2.halfCardInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 125), adDataV2.endCardInfo);
        // As in parsing, each key is the result of a decoder call. A field's read key and write
        // key come from separate calls, often with a different decoder or argument, so no shared
        // constant ties them together.
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 97), adDataV2.interstitialCardInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 79), adDataV2.feedInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 192), adDataV2.feedTKCardInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 251), adDataV2.adUnionFeedLiveMediaInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 87), adDataV2.adUnionFeedLiveTemplateInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 153), adDataV2.complianceCardInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 24), adDataV2.downloadConfirmCardInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 8), adDataV2.splashInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 143), adDataV2.neoVideoInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 251), adDataV2.fullScreenInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 211), adDataV2.middleTKCardInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 53), adDataV2.actionBarTKInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 76), adDataV2.topBarTKInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 131), adDataV2.splashPlayCardTKInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 78), adDataV2.splashEndCardTKInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 6), adDataV2.topFloorTKInfo);
        // Fields are written in the same order they are read, which makes it easy to check that
        // every field parsed above is also written here.
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 11), adDataV2.activityMiddlePageInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 39), adDataV2.bannerTKInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 159), adDataV2.confirmTKInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 63), adDataV2.playendTKInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 233), adDataV2.activityTKInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 219), adDataV2.neoTKInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 183), adDataV2.rewardVideoInteractInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 58), adDataV2.rewardVideoTaskInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 140), adDataV2.rewardWebTaskCloseInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 6), adDataV2.merchantLiveReservationInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 90), adDataV2.pushTKInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 100), adDataV2.splashActionBarInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 236), adDataV2.videoLiveTKInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 93), adDataV2.preLandingPageTKInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 94), adDataV2.installedActivateInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[0], 248), adDataV2.videoImageTKInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[0], 184), adDataV2.dynamicAdStyleInfo);
        // Returns the object that was filled. Callers can pass an existing JSONObject and keep
        // using it, or pass null and use this return value.
        return json;
    }
}
