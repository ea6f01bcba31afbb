/*
 * Converts the play-end web card settings of AdStyleInfo.PlayEndInfo.AdWebCardInfo to and from
 * JSON, with key names from run-time decoder calls. parseJson reads every field and fills in 0 or
 * "" where a key is missing. toJson writes back only the fields that are non-zero or non-empty,
 * into the passed object or into a new one when that is null.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdWebCardInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseWebCardInfo((AdStyleInfo.PlayEndInfo.AdWebCardInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildWebCardInfoJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) model, json);
    }

    /**
     * A null JSON returns without touching the model, so any earlier values stay in place.
     */
    private static void parseWebCardInfo(AdStyleInfo.PlayEndInfo.AdWebCardInfo data, JSONObject json) {
        if (json == null) {
            return;
        }
        // The two type fields and both time fields are longs read with optLong, which gives 0 for
        // a missing or non-numeric value. Only the play count is an int.
        data.typeLandscape = json.optLong(StringDecryptor.decryptString(new byte[]{}, 5));
        data.typePortrait = json.optLong(NativeDecoder.decodeString(new byte[]{}, 141));
        data.cardUrl = json.optString(NativeDecoder.decodeString(new byte[]{}, 36));
        // A JSON null comes back from optString as the text "null" and is stored as "", so toJson
        // later skips it instead of writing the word.
        if (JSONObject.NULL.toString().equals(data.cardUrl)) {
            data.cardUrl = "";
        }
        data.cardData = json.optString(StringDecryptor.decryptString(new byte[]{}, 41));
        if (JSONObject.NULL.toString().equals(data.cardData)) {
            data.cardData = "";
        }
        data.cardShowPlayCount = json.optInt(StringDecryptor.decryptString(new byte[]{}, 225));
        data.cardShowTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 48));
        data.cardDelayTime = json.optLong(NativeDecoder.decodeString(new byte[]{}, 22));
    }

    private static JSONObject buildWebCardInfoJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Long fields are compared against 0, so a card with typeLandscape 0 and typePortrait 2
        // adds only the portrait entry.
        if (data.typeLandscape != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 82), data.typeLandscape);
        }
        if (data.typePortrait != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 81), data.typePortrait);
        }
        if (data.cardUrl != null && !data.cardUrl.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 87), data.cardUrl);
        }
        if (data.cardData != null && !data.cardData.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 63), data.cardData);
        }
        if (data.cardShowPlayCount != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 214), data.cardShowPlayCount);
        }
        if (data.cardShowTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 39), data.cardShowTime);
        }
        if (data.cardDelayTime != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 182), data.cardDelayTime);
        }
        // Returns the object passed in when there was one, so callers can chain several converters
        // into the same JSONObject.
        return json;
    }
}
