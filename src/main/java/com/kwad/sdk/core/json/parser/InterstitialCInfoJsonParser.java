/*
 * Serialises a ShowCountRecord, a last time and a count, to JSON and reads it back, using the same
 * cast-and-delegate shape as the other parsers here.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.frequency.ShowCountRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class InterstitialCInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseFields((ShowCountRecord) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toFields((ShowCountRecord) model, jsonObject);
    }

    /**
     * Only non-zero values are written; for example, lastTime 0 with count 2 yields just the count
     * key. A null jsonObject is replaced with a new one.
     */
    private static JSONObject toFields(ShowCountRecord showCountRecord, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();

        if (showCountRecord.lastTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 180), showCountRecord.lastTime);
        }
        if (showCountRecord.count != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 114), showCountRecord.count);
        }
        return jsonObject;
    }

    /**
     * Returns early on null; otherwise both fields are replaced, defaulting to 0 when a key is
     * missing.
     */
    private static void parseFields(ShowCountRecord showCountRecord, JSONObject jsonObject) {
        if (jsonObject == null) return;

        showCountRecord.lastTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 125));
        showCountRecord.count = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 149));
    }

}
