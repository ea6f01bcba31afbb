/*
 * Moves the eight fields of AdStyleInfo.PlayDetailInfo.DetailWebCardInfo between the object and
 * JSON for the JsonParser interface. These are the ints style and cardType, the longs maxTimeOut,
 * typeLandscape, typePortrait and cardShowTime, and the strings cardUrl and cardData. parseJson
 * fills each field from its own key, with 0 or empty as the fallback, and toJson writes only the
 * fields that differ from those fallbacks. Both directions get their key names from decoder calls
 * at the point of use, so no key name is kept between calls.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class DetailWebCardInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readDetailWebCardFields((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeDetailWebCardFields((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) model, json);
    }

    private static void readDetailWebCardFields(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject json) {
        // Returning on null leaves every field unchanged.
        if (json == null) {
            return;
        }
        detailWebCardInfo.style = json.optInt(NativeDecoder.decodeString(new byte[]{}, 185));
        // optLong accepts numbers and numeric strings, and a missing or unreadable value gives 0.
        detailWebCardInfo.maxTimeOut = json.optLong(StringDecryptor.decryptString(new byte[]{}, 192));
        detailWebCardInfo.typeLandscape = json.optLong(StringDecryptor.decryptString(new byte[]{}, 76));
        detailWebCardInfo.typePortrait = json.optLong(NativeDecoder.decodeString(new byte[]{}, 61));
        detailWebCardInfo.cardUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 110));
        // A JSON null read back as the text "null" is replaced with an empty string.
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardUrl)) {
            detailWebCardInfo.cardUrl = "";
        }
        // If the value is a JSON object or array instead of a string, optString returns its text
        // form, so cardData keeps it as a string without parsing it.
        detailWebCardInfo.cardData = json.optString(StringDecryptor.decryptString(new byte[]{}, 43));
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardData)) {
            detailWebCardInfo.cardData = "";
        }
        detailWebCardInfo.cardShowTime = json.optLong(NativeDecoder.decodeString(new byte[]{}, 162));
        detailWebCardInfo.cardType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 61));
    }

    private static JSONObject writeDetailWebCardFields(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject json) {
        // A new object is made only when none is passed in, so callers can merge these keys into
        // an object they already have.
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field is written only when it is nonzero, so a 0 that came from a missing
        // key does not become an explicit entry.
        if (detailWebCardInfo.style != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 231), detailWebCardInfo.style);
        }
        if (detailWebCardInfo.maxTimeOut != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 236), detailWebCardInfo.maxTimeOut);
        }
        if (detailWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 247), detailWebCardInfo.typeLandscape);
        }
        if (detailWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 112), detailWebCardInfo.typePortrait);
        }
        // Strings are skipped when null or empty, which matches the reader's empty fallback.
        if (detailWebCardInfo.cardUrl != null && !detailWebCardInfo.cardUrl.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 39), detailWebCardInfo.cardUrl);
        }
        if (detailWebCardInfo.cardData != null && !detailWebCardInfo.cardData.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 208), detailWebCardInfo.cardData);
        }
        // cardShowTime is a long and cardType an int, and both use the same zero check: a cardType
        // of 0 writes no key and reads back as 0.
        if (detailWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 16), detailWebCardInfo.cardShowTime);
        }
        if (detailWebCardInfo.cardType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 218), detailWebCardInfo.cardType);
        }
        return json;
    }
}
