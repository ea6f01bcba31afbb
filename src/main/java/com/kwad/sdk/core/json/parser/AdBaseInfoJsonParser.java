/*
 * Maps the base-information part of an ad model to and from org.json objects, one named key per
 * field, with every key string produced at runtime by NativeDecoder.decodeString or
 * StringDecryptor.decryptString. The two interface methods cast the model to AdInfo.AdBaseInfo and
 * hand off to a static reader and a static writer. The reader fills every field from the JSON
 * using the lenient opt* getters, so missing keys become defaults. The writer skips most fields
 * that hold those defaults, so a model written out and read back keeps its values. Nested parts
 * are handled by MaterialSize, ABParams and H5Config.
 */
package com.kwad.sdk.core.json.parser;


import com.Oo.o.Oo.NativeDecoder;
import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless implementation of the SDK JsonParser contract for AdInfo.AdBaseInfo; it holds no
 * fields, so one instance can serve any number of models.
 */
public final class AdBaseInfoJsonParser implements com.kwad.sdk.core.JsonParser {

    /**
     * Entry point for reading; the cast throws ClassCastException if the model is not an
     * AdInfo.AdBaseInfo, before any JSON is touched.
     */
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel jsonModel, org.json.JSONObject object) {
        parseBaseInfo((com.kwad.sdk.core.response.model.AdInfo.AdBaseInfo) jsonModel, object);
    }

    /**
     * Entry point for writing; the same cast rule applies, and the result is whatever toBaseJson
     * returns, which is the passed object when it is non-null.
     */
    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel jsonModel, org.json.JSONObject object) {
        return toBaseJson((com.kwad.sdk.core.response.model.AdInfo.AdBaseInfo) jsonModel, object);
    }

    // optString yields the text "null" for JSON null values; those are stored as empty strings.
    private static void parseBaseInfo(com.kwad.sdk.core.response.model.AdInfo.AdBaseInfo adBaseInfo,
                                      JSONObject jSONObject) {
        // A null source leaves the model exactly as it was, so fields keep their earlier values
        // instead of being reset to defaults.
        if (jSONObject == null) {
            return;
        }
        // optLong and optInt return 0 when the key is missing or its value cannot be read as a
        // number, so a bad value and an absent key look the same afterwards.
        adBaseInfo.creativeId = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 228));
        adBaseInfo.adSourceType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 173));
        // optString returns an empty string when the key is missing, so after the null check below
        // this field is never null.
        adBaseInfo.liveStreamId = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 204));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.liveStreamId)) {
            adBaseInfo.liveStreamId = "";
        }
        // Numeric fields read with optInt and no fallback default to 0, which toBaseJson treats as
        // "not set" and omits.
        adBaseInfo.roiType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 146));
        adBaseInfo.liveDisplayWatchingCount =
                jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 154));
        adBaseInfo.universeLiveType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 179));
        // Read as a long, so large counts beyond the int range survive; a fractional JSON number
        // is cut to its whole part by optLong.
        adBaseInfo.viewCount = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 20));
        adBaseInfo.sdkExtraData = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 192));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.sdkExtraData)) {
            adBaseInfo.sdkExtraData = "";
        }
        adBaseInfo.adDescription = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 50));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.adDescription)) {
            adBaseInfo.adDescription = "";
        }
        adBaseInfo.installAppLabel = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 224));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.installAppLabel)) {
            adBaseInfo.installAppLabel = "";
        }
        adBaseInfo.openAppLabel = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 177));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.openAppLabel)) {
            adBaseInfo.openAppLabel = "";
        }
        adBaseInfo.adMarkIcon = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 124));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.adMarkIcon)) {
            adBaseInfo.adMarkIcon = "";
        }
        adBaseInfo.adGrayMarkIcon = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 48));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.adGrayMarkIcon)) {
            adBaseInfo.adGrayMarkIcon = "";
        }
        adBaseInfo.adSourceDescription = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 96));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.adSourceDescription)) {
            adBaseInfo.adSourceDescription = "";
        }
        // Another int default of 0; every int field without a fallback follows the same
        // missing-means-zero rule.
        adBaseInfo.adOperationType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 124));
        adBaseInfo.adActionDescription = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 253));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.adActionDescription)) {
            adBaseInfo.adActionDescription = "";
        }
        adBaseInfo.adActionBarColor = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 15));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.adActionBarColor)) {
            adBaseInfo.adActionBarColor = "";
        }
        // A duration of 0 here is indistinguishable from an absent key, and toBaseJson relies on
        // that to leave it out.
        adBaseInfo.adShowDuration = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 187));
        adBaseInfo.appName = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 204));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.appName)) {
            adBaseInfo.appName = "";
        }
        adBaseInfo.realAppName = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 146));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.realAppName)) {
            adBaseInfo.realAppName = "";
        }
        adBaseInfo.appIconUrl = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 83));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.appIconUrl)) {
            adBaseInfo.appIconUrl = "";
        }
        adBaseInfo.appPackageName =
                jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 120));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.appPackageName)) {
            adBaseInfo.appPackageName = "";
        }
        // optInt truncates fractional numbers, so a JSON value of 4.5 is stored as 4.
        adBaseInfo.appScore = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 5));
        adBaseInfo.appDownloadCountDesc =
                jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 53));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.appDownloadCountDesc)) {
            adBaseInfo.appDownloadCountDesc = "";
        }
        adBaseInfo.appCategory = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 12));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.appCategory)) {
            adBaseInfo.appCategory = "";
        }
        adBaseInfo.appVersion = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 219));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.appVersion)) {
            adBaseInfo.appVersion = "";
        }
        adBaseInfo.corporationName = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 230));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.corporationName)) {
            adBaseInfo.corporationName = "";
        }
        // Size kept as a long; 0 means absent and is not written back.
        adBaseInfo.packageSize =
                jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 159));
        // The list is always replaced by a new empty one first, so after parsing it is never null
        // even when the key is absent, and any previous entries are dropped.
        adBaseInfo.appImageUrl = new ArrayList<>();
        // optJSONArray returns null both when the key is missing and when its value is not an
        // array, and both cases leave the list empty.
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 122));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Elements are cast straight to String; a non-string, non-null element throws
                // ClassCastException, which escapes parseJson, while a JSON null element is stored
                // as a Java null only if opt returns null for it.
                adBaseInfo.appImageUrl.add((String) optJSONArray.opt(i));
            }
        }
        // A fresh MaterialSize is created on every parse; its parseJson receives null when the key
        // is missing or not an object.
        adBaseInfo.appImageSize = new com.kwad.sdk.core.response.model.AdInfo.MaterialSize();
        adBaseInfo.appImageSize.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 132)));
        adBaseInfo.appDescription = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 19));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.appDescription)) {
            adBaseInfo.appDescription = "";
        }
        // Int flag where 0 means absent; toBaseJson writes it only when non-zero.
        adBaseInfo.enableSkipAd = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 173));
        // Unlike most fields, the four cache settings have a fallback: a runtime string parsed by
        // new Integer or new Long. It is built on every call, even when the key is present, and a
        // non-numeric string throws NumberFormatException.
        adBaseInfo.adCacheSwitch =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 50), new Integer(NativeDecoder.decodeString(new byte[]{}, 102)).intValue());
        // Same fallback pattern as the switch above, as a long; the key is read with optLong, so a
        // present but non-numeric value also falls back.
        adBaseInfo.adCacheSecond =
                jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 67), new Long(StringDecryptor.decryptString(new byte[]{}, 118)).longValue());
        adBaseInfo.adCacheStrategy =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 249), new Integer(NativeDecoder.decodeString(new byte[]{}, 226)).intValue());
        adBaseInfo.adCacheSize =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 61), new Integer(NativeDecoder.decodeString(new byte[]{}, 90)).intValue());
        // Back to plain optInt with 0 as the default for the remaining counters.
        adBaseInfo.adRolloutSize =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 36));
        adBaseInfo.skipSecond =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 55));
        // Int value; a missing key gives 0, which is then left out on write.
        adBaseInfo.ecpm =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 106));
        // String fields from here on follow the same empty-string rule as the ones above.
        adBaseInfo.videoPlayedNS =
                jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 192));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.videoPlayedNS)) {
            adBaseInfo.videoPlayedNS = "";
        }
        adBaseInfo.videoPlayedNSConfig =
                jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 227));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.videoPlayedNSConfig)) {
            adBaseInfo.videoPlayedNSConfig = "";
        }
        adBaseInfo.productName =
                jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 23));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.productName)) {
            adBaseInfo.productName = "";
        }
        // Created before the parse attempt so the field is non-null even if parsing fails;
        // toBaseJson calls mABParams.toJson() without a null check.
        adBaseInfo.mABParams = new com.kwad.sdk.core.response.model.ABParams();
        try {
            // The value is a JSON document held as a string; a missing key gives "", and new
            // JSONObject("") throws, which the empty catch swallows, leaving a default ABParams.
            adBaseInfo.mABParams.parseJson(new JSONObject(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 246))));
        } catch (Exception e) {
        }
        // URLs are stored as plain strings; no format check is made here.
        adBaseInfo.showUrl =
                jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 194));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.showUrl)) {
            adBaseInfo.showUrl = "";
        }
        adBaseInfo.clickUrl =
                jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 108));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.clickUrl)) {
            adBaseInfo.clickUrl = "";
        }
        adBaseInfo.convUrl =
                jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 135));
        if (org.json.JSONObject.NULL.toString().equals(adBaseInfo.convUrl)) {
            adBaseInfo.convUrl = "";
        }
        // Int value with the usual default of 0.
        adBaseInfo.adAttributeType =
                jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 72));
        // Like appImageSize, a new H5Config is created each time and fed the nested object, or
        // null when the key is absent.
        adBaseInfo.apiExpParam = new com.kwad.sdk.core.response.model.AdInfo.H5Config();
        adBaseInfo.apiExpParam.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 233)));
        adBaseInfo.taskType =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 71));
        adBaseInfo.campaignType =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 73));
        adBaseInfo.itemType =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 32));
        adBaseInfo.industryFirstLevelId =
                jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 123));
        // optBoolean gives false when the key is missing or the value is not a boolean or the
        // strings "true"/"false".
        adBaseInfo.extraClickReward = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 168));
        // Same false default; toBaseJson writes these two flags only when true.
        adBaseInfo.enableClientProofreadTime = jSONObject.optBoolean(
                NativeDecoder.decodeString(new byte[]{}, 204));
    }

    // Zero, false and empty values are left out, except for the always-written cache and image fields.
    private static JSONObject toBaseJson(
            com.kwad.sdk.core.response.model.AdInfo.AdBaseInfo adBaseInfo, JSONObject jSONObject) {
        // A null target gets a new object, so the method always returns a non-null JSONObject.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The omit rule mirrors the reader: a 0 left out here is read back as 0 by optInt or
        // optLong, so the round trip is unchanged.
        if (adBaseInfo.creativeId != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 88), adBaseInfo.creativeId);
        }
        if (adBaseInfo.adSourceType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 112), adBaseInfo.adSourceType);
        }
        // Null and empty strings are both skipped; the reader turns a missing key into "", so an
        // empty value comes back as "".
        if (adBaseInfo.liveStreamId != null && !adBaseInfo.liveStreamId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 31), adBaseInfo.liveStreamId);
        }
        if (adBaseInfo.roiType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 241), adBaseInfo.roiType);
        }
        if (adBaseInfo.liveDisplayWatchingCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 116), adBaseInfo.liveDisplayWatchingCount);
        }
        if (adBaseInfo.universeLiveType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 121), adBaseInfo.universeLiveType);
        }
        if (adBaseInfo.viewCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 193), adBaseInfo.viewCount);
        }
        if (adBaseInfo.sdkExtraData != null && !adBaseInfo.sdkExtraData.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 150), adBaseInfo.sdkExtraData);
        }
        if (adBaseInfo.adDescription != null && !adBaseInfo.adDescription.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 62), adBaseInfo.adDescription);
        }
        if (adBaseInfo.installAppLabel != null && !adBaseInfo.installAppLabel.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 71), adBaseInfo.installAppLabel);
        }
        if (adBaseInfo.openAppLabel != null && !adBaseInfo.openAppLabel.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 13), adBaseInfo.openAppLabel);
        }
        if (adBaseInfo.adMarkIcon != null && !adBaseInfo.adMarkIcon.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 251), adBaseInfo.adMarkIcon);
        }
        if (adBaseInfo.adGrayMarkIcon != null && !adBaseInfo.adGrayMarkIcon.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 151), adBaseInfo.adGrayMarkIcon);
        }
        if (adBaseInfo.adSourceDescription != null && !adBaseInfo.adSourceDescription.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 156), adBaseInfo.adSourceDescription);
        }
        // Zero ints are skipped for the same round-trip reason as creativeId.
        if (adBaseInfo.adOperationType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 186), adBaseInfo.adOperationType);
        }
        if (adBaseInfo.adActionDescription != null && !adBaseInfo.adActionDescription.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 17), adBaseInfo.adActionDescription);
        }
        if (adBaseInfo.adActionBarColor != null && !adBaseInfo.adActionBarColor.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 144), adBaseInfo.adActionBarColor);
        }
        if (adBaseInfo.adShowDuration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 46), adBaseInfo.adShowDuration);
        }
        if (adBaseInfo.appName != null && !adBaseInfo.appName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 116), adBaseInfo.appName);
        }
        if (adBaseInfo.realAppName != null && !adBaseInfo.realAppName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 176), adBaseInfo.realAppName);
        }
        if (adBaseInfo.appIconUrl != null && !adBaseInfo.appIconUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 175), adBaseInfo.appIconUrl);
        }
        if (adBaseInfo.appPackageName != null && !adBaseInfo.appPackageName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 13), adBaseInfo.appPackageName);
        }
        // appScore of 0 is omitted; a score of 3 is written and read back as 3.
        if (adBaseInfo.appScore != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 112), adBaseInfo.appScore);
        }
        if (adBaseInfo.appDownloadCountDesc != null && !adBaseInfo.appDownloadCountDesc.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 28), adBaseInfo.appDownloadCountDesc);
        }
        if (adBaseInfo.appCategory != null && !adBaseInfo.appCategory.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 222), adBaseInfo.appCategory);
        }
        if (adBaseInfo.appVersion != null && !adBaseInfo.appVersion.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 55), adBaseInfo.appVersion);
        }
        if (adBaseInfo.corporationName != null && !adBaseInfo.corporationName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 139), adBaseInfo.corporationName);
        }
        // packageSize is written as a long, so values above the int range are kept.
        if (adBaseInfo.packageSize != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 161), adBaseInfo.packageSize);
        }
        // Written without a check, so the key is present even when the list is empty.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 88), adBaseInfo.appImageUrl);
        // The MaterialSize model is passed on as a whole; how a null model is written is decided
        // by JsonUtils.putModel.
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 237), adBaseInfo.appImageSize);
        if (adBaseInfo.appDescription != null && !adBaseInfo.appDescription.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 67), adBaseInfo.appDescription);
        }
        // enableSkipAd is written only when non-zero, matching the reader's default of 0.
        if (adBaseInfo.enableSkipAd != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 183), adBaseInfo.enableSkipAd);
        }
        // The four cache fields are always written. If a 0 were left out, the reader would
        // substitute its non-zero fallback instead of 0, so skipping them would change the value
        // on a round trip.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 27), adBaseInfo.adCacheSwitch);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 2), adBaseInfo.adCacheSecond);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 218), adBaseInfo.adCacheStrategy);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 34), adBaseInfo.adCacheSize);
        // Counters without a reader fallback go back to the skip-zero rule.
        if (adBaseInfo.adRolloutSize != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 101), adBaseInfo.adRolloutSize);
        }
        if (adBaseInfo.skipSecond != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 154), adBaseInfo.skipSecond);
        }
        if (adBaseInfo.ecpm != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 130), adBaseInfo.ecpm);
        }
        if (adBaseInfo.videoPlayedNS != null && !adBaseInfo.videoPlayedNS.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 63), adBaseInfo.videoPlayedNS);
        }
        if (adBaseInfo.videoPlayedNSConfig != null && !adBaseInfo.videoPlayedNSConfig.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 113), adBaseInfo.videoPlayedNSConfig);
        }
        if (adBaseInfo.productName != null && !adBaseInfo.productName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 240), adBaseInfo.productName);
        }
        // Stored as a string holding the JSON text, which matches the reader, since it reads a
        // string and wraps it in new JSONObject.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 120), adBaseInfo.mABParams.toJson().toString());
        if (adBaseInfo.showUrl != null && !adBaseInfo.showUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 199), adBaseInfo.showUrl);
        }
        if (adBaseInfo.clickUrl != null && !adBaseInfo.clickUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 98), adBaseInfo.clickUrl);
        }
        if (adBaseInfo.convUrl != null && !adBaseInfo.convUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 167), adBaseInfo.convUrl);
        }
        if (adBaseInfo.adAttributeType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 174), adBaseInfo.adAttributeType);
        }
        // H5Config is written as a nested model under its own key, like appImageSize.
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 20), adBaseInfo.apiExpParam);
        if (adBaseInfo.taskType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 189), adBaseInfo.taskType);
        }
        if (adBaseInfo.campaignType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 38), adBaseInfo.campaignType);
        }
        if (adBaseInfo.itemType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 77), adBaseInfo.itemType);
        }
        if (adBaseInfo.industryFirstLevelId != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 107), adBaseInfo.industryFirstLevelId);
        }
        // Booleans are written only when true; an absent key reads back as false, so false needs
        // no entry.
        if (adBaseInfo.extraClickReward) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 14), adBaseInfo.extraClickReward);
        }
        if (adBaseInfo.enableClientProofreadTime) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 104), adBaseInfo.enableClientProofreadTime);
        }
        // Returns the same object that was passed in, now holding these keys as well as any it
        // already had.
        return jSONObject;
    }
}
