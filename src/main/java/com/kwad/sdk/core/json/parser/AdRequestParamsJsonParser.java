/*
 * Converts an AdRequestParams model to and from a JSONObject holding two text fields and two
 * integer fields. parseJson and toJson cast the generic JsonModel and hand it to the private
 * helpers, so any other model type fails with ClassCastException. Each key name comes from a
 * decoder call made at the time of use.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.AdRequestParams;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdRequestParamsJsonParser implements JsonParser {
    /**
     * Leaves params untouched when json is null, so earlier values survive. A missing key gives ""
     * from optString or 0 from optInt.
     */
    private static void parseFields(AdRequestParams params, JSONObject json) {
        if (json == null) {
            return;
        }
        params.paramText = json.optString(StringDecryptor.decryptString(new byte[0], 146));
        // optString returns a JSON null value as the text "null", so it is turned into "" like an
        // absent key.
        if (JSONObject.NULL.toString().equals(params.paramText)) {
            params.paramText = "";
        }
        params.paramExtraText = json.optString(NativeDecoder.decodeString(new byte[0], 166));
        if (JSONObject.NULL.toString().equals(params.paramExtraText)) {
            params.paramExtraText = "";
        }
        params.paramNumber = json.optInt(NativeDecoder.decodeString(new byte[0], 37));
        params.paramExtraNumber = json.optInt(StringDecryptor.decryptString(new byte[0], 4));
    }

    /**
     * Writes into the caller's object when one is given, keeping its other keys. Null or empty
     * strings and zero numbers are left out: paramNumber 0 writes nothing, while 5 writes 5.
     */
    private static JSONObject buildJson(AdRequestParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (params.paramText != null && !params.paramText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 74), params.paramText);
        }
        if (params.paramExtraText != null && !params.paramExtraText.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 37), params.paramExtraText);
        }
        if (params.paramNumber != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 11), params.paramNumber);
        }
        if (params.paramExtraNumber != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 25), params.paramExtraNumber);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdRequestParamsJsonParser.parseFields((AdRequestParams) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return AdRequestParamsJsonParser.buildJson((AdRequestParams) jsonModel, json);
    }
}
