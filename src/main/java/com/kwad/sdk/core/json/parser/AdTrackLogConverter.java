/*
 * Copies ad tracking fields between an AdTrackLog and a JSONObject in both directions. The key
 * names are produced at run time by StringDecryptor.decryptString and NativeDecoder.decodeString
 * rather than written as literals. parseJson and toJson only cast the model and hand it to two
 * private static helpers, so a model of any other type fails with a ClassCastException. Reading
 * sets each listed field, while writing drops fields that hold a zero or empty value.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdTrackLogConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseTrackLog((AdTrackLog) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildTrackLogJson((AdTrackLog) model, json);
    }

    /**
     * Sets fields in place on the given model. A null JSON returns at once and leaves every field
     * as it was rather than resetting it.
     */
    private static void parseTrackLog(AdTrackLog data, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives "" for a missing key but the text "null" for a key that holds JSON null,
        // so this check turns "null" into "" and both cases end up alike.
        data.templateId = json.optString(StringDecryptor.decryptString(new byte[]{}, 6));
        if (JSONObject.NULL.toString().equals(data.templateId)) {
            data.templateId = "";
        }
        data.sceneId = json.optString(StringDecryptor.decryptString(new byte[]{}, 126));
        if (JSONObject.NULL.toString().equals(data.sceneId)) {
            data.sceneId = "";
        }
        // optInt yields 0 when the key is missing or its value can't be read as a number, so any
        // absent flag or size reads as 0.
        data.preLandingPageSwitch = json.optInt(NativeDecoder.decodeString(new byte[]{}, 246));
        data.preLandingPageShowType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 155));
        data.adLiveSwitch = json.optInt(StringDecryptor.decryptString(new byte[]{}, 73));
        data.adTkLiveSwitch = json.optInt(NativeDecoder.decodeString(new byte[]{}, 3));
        data.adLiveComponentReady = json.optInt(StringDecryptor.decryptString(new byte[]{}, 150));
        data.serverCheckSwitch = json.optInt(NativeDecoder.decodeString(new byte[]{}, 103));
        data.rewardAdvanceSwitch = json.optInt(NativeDecoder.decodeString(new byte[]{}, 182));
        data.rewardSkipShowTime = json.optInt(NativeDecoder.decodeString(new byte[]{}, 244));
        data.isPlugin = json.optInt(NativeDecoder.decodeString(new byte[]{}, 224));
        data.apiSdkVersion = json.optString(NativeDecoder.decodeString(new byte[]{}, 25));
        // The same null-text handling as the other string fields, so a JSON null version becomes
        // "" and toJson will not write it back.
        if (JSONObject.NULL.toString().equals(data.apiSdkVersion)) {
            data.apiSdkVersion = "";
        }
        data.rewardDetailStatusBarHeight = json.optInt(StringDecryptor.decryptString(new byte[]{}, 59));
        data.rewardDetailCallPositionY = json.optInt(NativeDecoder.decodeString(new byte[]{}, 172));
        data.screenOrientation = json.optInt(StringDecryptor.decryptString(new byte[]{}, 121));
    }

    /**
     * When the caller passes an object, writes into it and returns that same object. Only a null
     * argument gets a fresh JSONObject.
     */
    private static JSONObject buildTrackLogJson(AdTrackLog data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // String fields are skipped when null or "". For example, a sceneId read from JSON null
        // becomes "" in parseTrackLog and is then left out here.
        if (data.templateId != null && !data.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 138), data.templateId);
        }
        if (data.sceneId != null && !data.sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 108), data.sceneId);
        }
        // Int fields equal to 0 are not written, so a stored 0 and an absent key read back the
        // same way through optInt.
        if (data.preLandingPageSwitch != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 193), data.preLandingPageSwitch);
        }
        if (data.preLandingPageShowType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 24), data.preLandingPageShowType);
        }
        if (data.adLiveSwitch != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 241), data.adLiveSwitch);
        }
        if (data.adTkLiveSwitch != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 110), data.adTkLiveSwitch);
        }
        if (data.adLiveComponentReady != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 133), data.adLiveComponentReady);
        }
        if (data.serverCheckSwitch != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 239), data.serverCheckSwitch);
        }
        if (data.rewardAdvanceSwitch != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 202), data.rewardAdvanceSwitch);
        }
        if (data.rewardSkipShowTime != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 53), data.rewardSkipShowTime);
        }
        if (data.isPlugin != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 40), data.isPlugin);
        }
        if (data.apiSdkVersion != null && !data.apiSdkVersion.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 183), data.apiSdkVersion);
        }
        if (data.rewardDetailStatusBarHeight != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 145), data.rewardDetailStatusBarHeight);
        }
        if (data.rewardDetailCallPositionY != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 206), data.rewardDetailCallPositionY);
        }
        if (data.screenOrientation != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 87), data.screenOrientation);
        }
        // A model with every field at 0 or "" returns the input object unchanged, or an empty new
        // one if the input was null.
        return json;
    }
}
