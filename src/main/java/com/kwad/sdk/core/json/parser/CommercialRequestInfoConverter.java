/*
 * Maps a CommercialRequestInfo to and from JSON under keys decoded at run time: a status, an error
 * code, an error message, extra info and a request type. Reading leaves the model unchanged when
 * the JSON is null and otherwise sets all five fields. Writing leaves out zero ints and null or
 * empty strings.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.report2.CommercialRequestInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CommercialRequestInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseRequestInfo((CommercialRequestInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildRequestInfoJson((CommercialRequestInfo) model, json);
    }

    private static void parseRequestInfo(CommercialRequestInfo data, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing status or error code reads as 0 through optInt, which is the same value toJson
        // treats as not set.
        data.status = json.optInt(StringDecryptor.decryptString(new byte[]{}, 18));
        data.errorCode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 171));
        data.errorMsg = json.optString(StringDecryptor.decryptString(new byte[]{}, 94));
        // Turns the "null" text that optString returns for JSON null into "". An error message of
        // JSON null is then left out of toJson instead of being written as the word null.
        if (JSONObject.NULL.toString().equals(data.errorMsg)) {
            data.errorMsg = "";
        }
        data.extraInfo = json.optString(NativeDecoder.decodeString(new byte[]{}, 179));
        if (JSONObject.NULL.toString().equals(data.extraInfo)) {
            data.extraInfo = "";
        }
        data.requestType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 9));
    }

    private static JSONObject buildRequestInfoJson(CommercialRequestInfo data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // With status 0, errorCode 5 and errorMsg "", only the error code entry is added to the
        // result.
        if (data.status != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 208), data.status);
        }
        if (data.errorCode != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 143), data.errorCode);
        }
        if (data.errorMsg != null && !data.errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 89), data.errorMsg);
        }
        if (data.extraInfo != null && !data.extraInfo.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 177), data.extraInfo);
        }
        if (data.requestType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 33), data.requestType);
        }
        return json;
    }
}
