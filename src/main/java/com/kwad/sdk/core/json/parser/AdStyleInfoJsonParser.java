/*
 * Maps an AdStyleInfo to and from JSON through JsonParser. Reading replaces five nested models
 * with fresh instances, each parsing its own sub-object, then reads one string and one boolean.
 * Writing gives all five models to JsonUtils.putModel, adds the string only when it is non-empty,
 * and adds the boolean only when it is true. Keys are produced at runtime by NativeDecoder and
 * StringDecryptor.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * A stateless adapter, where each call works only on the model and JSONObject passed in.
 */
public final class AdStyleInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readStyleInfo((AdStyleInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeStyleInfo((AdStyleInfo) jsonModel, json);
    }

    /**
     * A null json leaves the model unchanged; otherwise each nested field is overwritten even when
     * its sub-object is missing.
     */
    private static void readStyleInfo(AdStyleInfo adStyleInfo, JSONObject json) {
        if (json != null) {
            adStyleInfo.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
            adStyleInfo.playDetailInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 138)));
            adStyleInfo.playEndInfo = new AdStyleInfo.PlayEndInfo();
            adStyleInfo.playEndInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 84)));
            adStyleInfo.feedAdInfo = new AdStyleInfo.FeedAdInfo();
            adStyleInfo.feedAdInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 101)));
            adStyleInfo.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
            adStyleInfo.adBrowseInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 123)));
            adStyleInfo.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
            adStyleInfo.extraDisplayInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 64)));
            // optString returns an empty string for a missing key, so after the null check below
            // the field is never null on this path.
            adStyleInfo.playableExtraData = json.optString(NativeDecoder.decodeString(new byte[0], 197));
            // A JSON null comes back from optString as the text "null"
            if (JSONObject.NULL.toString().equals(adStyleInfo.playableExtraData)) {
                adStyleInfo.playableExtraData = "";
            }
            adStyleInfo.slideClick = json.optBoolean(StringDecryptor.decryptString(new byte[0], 222));
        }
    }

    private static JSONObject writeStyleInfo(AdStyleInfo adStyleInfo, JSONObject json) {
        // Entries are written into the caller's object when one is given; a new JSONObject is made
        // only for null.
        JSONObject result = json == null ? new JSONObject() : json;
        JsonUtils.putModel(result, StringDecryptor.decryptString(new byte[0], 6), adStyleInfo.playDetailInfo);
        JsonUtils.putModel(result, NativeDecoder.decodeString(new byte[0], 11), adStyleInfo.playEndInfo);
        JsonUtils.putModel(result, StringDecryptor.decryptString(new byte[0], 162), adStyleInfo.feedAdInfo);
        JsonUtils.putModel(result, NativeDecoder.decodeString(new byte[0], 209), adStyleInfo.adBrowseInfo);
        JsonUtils.putModel(result, StringDecryptor.decryptString(new byte[0], 115), adStyleInfo.extraDisplayInfo);
        // Null and empty are both skipped, so the empty string that the reader stores for a JSON
        // null comes back out as a missing key.
        if (adStyleInfo.playableExtraData != null && !adStyleInfo.playableExtraData.equals("")) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 214), adStyleInfo.playableExtraData);
        }
        // Only true is written; false is expressed by leaving the key out.
        if (adStyleInfo.slideClick) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 35), adStyleInfo.slideClick);
        }
        return result;
    }
}
