/*
 * Maps the three icon URL strings of an AdMatrixInfo.CycleAggregateInfo to and from a JSONObject.
 * parseJson reads each URL with optString and clears a JSON null to an empty string. toJson writes
 * a URL only when it is neither null nor empty, so an empty field and an absent key end in the
 * same state after a round trip. The URLs are kept as plain text and are not checked or parsed
 * here.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CycleAggregateInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillCycleAggregateInfo((AdMatrixInfo.CycleAggregateInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCycleAggregateJson((AdMatrixInfo.CycleAggregateInfo) jsonModel, jsonObject);
    }

    /**
     * Returns at once for a null object and keeps the old URLs. Otherwise all three URLs are
     * replaced, and a missing key gives an empty string.
     */
    private static void fillCycleAggregateInfo(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString yields "null" for JSON null values; those are stored as empty strings
        cycleAggregateInfo.cutIconUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 228));
        // The check compares text, so a value that is literally the string null is cleared as
        // well.
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.cutIconUrl)) {
            cycleAggregateInfo.cutIconUrl = "";
        }
        cycleAggregateInfo.refreshIconUrl = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 179));
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.refreshIconUrl)) {
            cycleAggregateInfo.refreshIconUrl = "";
        }
        cycleAggregateInfo.convertIconUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.convertIconUrl)) {
            cycleAggregateInfo.convertIconUrl = "";
        }
    }

    /**
     * Keys go into the caller's object when one is given, and that object is returned. For
     * example, with only refreshIconUrl set, the result holds a single key.
     */
    private static JSONObject buildCycleAggregateJson(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (cycleAggregateInfo.cutIconUrl != null && !cycleAggregateInfo.cutIconUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 138), cycleAggregateInfo.cutIconUrl);
        }
        if (cycleAggregateInfo.refreshIconUrl != null && !cycleAggregateInfo.refreshIconUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 209), cycleAggregateInfo.refreshIconUrl);
        }
        if (cycleAggregateInfo.convertIconUrl != null && !cycleAggregateInfo.convertIconUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 172), cycleAggregateInfo.convertIconUrl);
        }
        return jsonObject;
    }
}
