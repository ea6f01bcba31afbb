/*
 * Converts an AdInfo.AdConversionInfo model to and from a JSONObject behind the JsonParser
 * interface: parseJson fills the model from JSON, and toJson writes the model's fields into JSON.
 * Both public methods cast the generic JsonModel and hand off to one private static helper each,
 * so passing any other model type throws ClassCastException. Every key is built at runtime by
 * StringDecryptor.decryptString or NativeDecoder.decodeString rather than written as a literal.
 * Nested parts (deeplink items, playable style, small-app jump info) are read by their own
 * parseJson and written through JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so each call works only on the model and JSONObject passed in.
 */
public final class ConversionInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseConversionInfo((AdInfo.AdConversionInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return fillConversionJson((AdInfo.AdConversionInfo) model, json);
    }

    /**
     * A null json returns at once and leaves the model untouched. Otherwise every listed field is
     * overwritten, and a missing key gives the opt* default: "" for strings, 0 for ints and longs,
     * false for booleans, unless an explicit fallback is passed.
     */
    private static void parseConversionInfo(AdInfo.AdConversionInfo conversionInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        conversionInfo.h5Url = json.optString(StringDecryptor.decryptString(new byte[]{}, 185));
        // When the key holds JSON null, optString yields the text of JSONObject.NULL, which is
        // "null"; this check turns that into "" so callers see one empty form. A real string
        // "null" is also cleared. The same pattern follows every optString below.
        if (JSONObject.NULL.toString().equals(conversionInfo.h5Url)) {
            conversionInfo.h5Url = "";
        }
        conversionInfo.h5Type = json.optInt(StringDecryptor.decryptString(new byte[]{}, 67));
        conversionInfo.deeplinkUrl = json.optString(NativeDecoder.decodeString(new byte[]{}, 30));
        if (JSONObject.NULL.toString().equals(conversionInfo.deeplinkUrl)) {
            conversionInfo.deeplinkUrl = "";
        }
        // A fresh list replaces any earlier one, so parsing the same model twice does not pile up
        // items, and the field is an empty list rather than null when the array key is absent.
        conversionInfo.deeplinkConf = new ArrayList();
        JSONArray deepLinkArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 235));
        if (deepLinkArray != null) {
            int i = 0;
            // One DeeplinkItemInfo is added per array index, even where optJSONObject returns null
            // because that entry is not an object, so the list length always equals the array
            // length.
            while (i < deepLinkArray.length()) {
                BaseResponseModel item = new AdInfo.AdConversionInfo.DeeplinkItemInfo();
                item.parseJson(deepLinkArray.optJSONObject(i));
                ((List) conversionInfo.deeplinkConf).add(item);
                i++;
            }
        }
        conversionInfo.deeplinkExtra = json.optString(StringDecryptor.decryptString(new byte[]{}, 56));
        if (JSONObject.NULL.toString().equals(conversionInfo.deeplinkExtra)) {
            conversionInfo.deeplinkExtra = "";
        }
        conversionInfo.adExt = json.optString(NativeDecoder.decodeString(new byte[]{}, 205));
        if (JSONObject.NULL.toString().equals(conversionInfo.adExt)) {
            conversionInfo.adExt = "";
        }
        conversionInfo.appSecondConfirmationSwitch = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 127));
        conversionInfo.h5SecondConfirmationSwitch = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 207));
        conversionInfo.appDownloadUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 34));
        if (JSONObject.NULL.toString().equals(conversionInfo.appDownloadUrl)) {
            conversionInfo.appDownloadUrl = "";
        }
        conversionInfo.marketUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 158));
        if (JSONObject.NULL.toString().equals(conversionInfo.marketUrl)) {
            conversionInfo.marketUrl = "";
        }
        conversionInfo.supportThirdDownload = json.optInt(NativeDecoder.decodeString(new byte[]{}, 147));
        // The fallback is built by parsing a decoded string with new Integer, which runs on every
        // call, even when the key is present, because Java evaluates arguments first. If that text
        // is not a decimal integer, a NumberFormatException escapes parseJson.
        conversionInfo.retryH5TimeStep = json.optInt(NativeDecoder.decodeString(new byte[]{}, 133), new Integer(StringDecryptor.decryptString(new byte[]{}, 148)).intValue());
        conversionInfo.playableUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 220));
        if (JSONObject.NULL.toString().equals(conversionInfo.playableUrl)) {
            conversionInfo.playableUrl = "";
        }
        // A new PlayableStyleInfo is created on each parse, so after parsing this field is never
        // null, even when the nested object key is missing.
        conversionInfo.playableStyleInfo = new AdInfo.PlayableStyleInfo();
        conversionInfo.playableStyleInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 80)));
        conversionInfo.liveServiceToken = json.optString(NativeDecoder.decodeString(new byte[]{}, 244));
        if (JSONObject.NULL.toString().equals(conversionInfo.liveServiceToken)) {
            conversionInfo.liveServiceToken = "";
        }
        conversionInfo.liveVisitorId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 188));
        // As with playableStyleInfo, smallAppJumpInfo is always replaced by a new instance before
        // its own parseJson runs.
        conversionInfo.smallAppJumpInfo = new AdInfo.SmallAppJumpInfo();
        conversionInfo.smallAppJumpInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 84)));
        conversionInfo.webUriSourceType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 32));
        conversionInfo.callbackUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 233));
        if (JSONObject.NULL.toString().equals(conversionInfo.callbackUrl)) {
            conversionInfo.callbackUrl = "";
        }
        conversionInfo.callbackUrlInfo = json.optString(StringDecryptor.decryptString(new byte[]{}, 232));
        if (JSONObject.NULL.toString().equals(conversionInfo.callbackUrlInfo)) {
            conversionInfo.callbackUrlInfo = "";
        }
        conversionInfo.blockCallbackIfSpam = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 106));
        conversionInfo.needDeeplinkReplaceAdapta = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 204));
        conversionInfo.interceptH5JumpAppMkt = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 12));
        // These three timing fields each take a decoded-string fallback through new Integer, so a
        // missing key gives that parsed number instead of 0.
        conversionInfo.interceptH5JumpTimeOut = json.optInt(NativeDecoder.decodeString(new byte[]{}, 208), new Integer(NativeDecoder.decodeString(new byte[]{}, 212)).intValue());
        conversionInfo.h5DeeplinkLimitedTimeMs = json.optInt(StringDecryptor.decryptString(new byte[]{}, 224), new Integer(StringDecryptor.decryptString(new byte[]{}, 56)).intValue());
        conversionInfo.playableDeeplinkLimitedTimeMs = json.optInt(StringDecryptor.decryptString(new byte[]{}, 17), new Integer(StringDecryptor.decryptString(new byte[]{}, 155)).intValue());
        conversionInfo.isSupportKeepPlaying = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 139));
        // The back-off fallback is parsed with new Long, so it may hold values beyond the int
        // range, and bad text throws NumberFormatException here.
        conversionInfo.keepPlayingBackOffTime = json.optLong(NativeDecoder.decodeString(new byte[]{}, 75), new Long(StringDecryptor.decryptString(new byte[]{}, 126)).longValue());
    }

    /**
     * A null json gets a new object. Otherwise keys are added into the caller's object, and that
     * same object is returned, so existing keys stay unless a key written here replaces them.
     */
    private static JSONObject fillConversionJson(AdInfo.AdConversionInfo adConversionInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Strings are written only when non-null and non-empty, so "" and null both leave the key
        // out; the same test guards each later string field.
        if (!(adConversionInfo.h5Url == null || adConversionInfo.h5Url.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 212), adConversionInfo.h5Url);
        }
        // Int fields with a plain 0 default are written only when non-zero. For example, h5Type 0
        // adds no key, and optInt on a missing key also gives 0.
        if (adConversionInfo.h5Type != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 154), adConversionInfo.h5Type);
        }
        if (!(adConversionInfo.deeplinkUrl == null || adConversionInfo.deeplinkUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 125), adConversionInfo.deeplinkUrl);
        }
        // deeplinkConf is written without a guard, even when the list is empty.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 56), adConversionInfo.deeplinkConf);
        if (!(adConversionInfo.deeplinkExtra == null || adConversionInfo.deeplinkExtra.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 102), adConversionInfo.deeplinkExtra);
        }
        if (!(adConversionInfo.adExt == null || adConversionInfo.adExt.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 202), adConversionInfo.adExt);
        }
        // Booleans are written only when true; false is left out, which matches optBoolean
        // returning false for a missing key.
        if (adConversionInfo.appSecondConfirmationSwitch) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 233), adConversionInfo.appSecondConfirmationSwitch);
        }
        if (adConversionInfo.h5SecondConfirmationSwitch) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 75), adConversionInfo.h5SecondConfirmationSwitch);
        }
        if (!(adConversionInfo.appDownloadUrl == null || adConversionInfo.appDownloadUrl.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 95), adConversionInfo.appDownloadUrl);
        }
        if (!(adConversionInfo.marketUrl == null || adConversionInfo.marketUrl.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 5), adConversionInfo.marketUrl);
        }
        if (adConversionInfo.supportThirdDownload != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 166), adConversionInfo.supportThirdDownload);
        }
        // retryH5TimeStep is always written, because its parse fallback is not 0. Leaving it out
        // when 0 would turn a stored 0 into the fallback the next time the JSON is read.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 47), adConversionInfo.retryH5TimeStep);
        if (!(adConversionInfo.playableUrl == null || adConversionInfo.playableUrl.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 154), adConversionInfo.playableUrl);
        }
        // The nested style and jump models are handed to JsonUtils.putJsonModel without a null
        // check here.
        JsonUtils.putJsonModel(json, StringDecryptor.decryptString(new byte[]{}, 166), adConversionInfo.playableStyleInfo);
        if (!(adConversionInfo.liveServiceToken == null || adConversionInfo.liveServiceToken.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 214), adConversionInfo.liveServiceToken);
        }
        if (adConversionInfo.liveVisitorId != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 1), adConversionInfo.liveVisitorId);
        }
        JsonUtils.putJsonModel(json, NativeDecoder.decodeString(new byte[]{}, 11), adConversionInfo.smallAppJumpInfo);
        if (adConversionInfo.webUriSourceType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 88), adConversionInfo.webUriSourceType);
        }
        if (!(adConversionInfo.callbackUrl == null || adConversionInfo.callbackUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 38), adConversionInfo.callbackUrl);
        }
        if (!(adConversionInfo.callbackUrlInfo == null || adConversionInfo.callbackUrlInfo.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 241), adConversionInfo.callbackUrlInfo);
        }
        if (adConversionInfo.blockCallbackIfSpam) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 106), adConversionInfo.blockCallbackIfSpam);
        }
        if (adConversionInfo.needDeeplinkReplaceAdapta) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 222), adConversionInfo.needDeeplinkReplaceAdapta);
        }
        if (adConversionInfo.interceptH5JumpAppMkt) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 218), adConversionInfo.interceptH5JumpAppMkt);
        }
        // Like retryH5TimeStep, these three timings have non-zero parse fallbacks, so they are
        // written whatever their value.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 151), adConversionInfo.interceptH5JumpTimeOut);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 73), adConversionInfo.h5DeeplinkLimitedTimeMs);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 169), adConversionInfo.playableDeeplinkLimitedTimeMs);
        if (adConversionInfo.isSupportKeepPlaying) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 52), adConversionInfo.isSupportKeepPlaying);
        }
        // keepPlayingBackOffTime is also always written, for the same reason as the timings above.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 255), adConversionInfo.keepPlayingBackOffTime);
        return json;
    }
}
