/*
 * Maps a ResultHandler.ResultInfo (status, error code, error message) to and from JSON. Public
 * methods cast the JsonModel and pass it to private static workers. Parsing fills defaults for
 * absent keys, and serializing leaves out zero or empty fields, so the two sides agree on what
 * "unset" means.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.handler.ResultHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ResultInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((ResultHandler.ResultInfo) model, json);
    }
    private static void parseFields(ResultHandler.ResultInfo resultInfo, JSONObject json) {
        // With no object, the model keeps its prior values.
        if (json == null) {
            return;
        }
        resultInfo.status = json.optInt(NativeDecoder.decodeString(new byte[]{}, 17));
        resultInfo.errorCode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 214));
        resultInfo.errorMsg = json.optString(NativeDecoder.decodeString(new byte[]{}, 168));
        // A JSON null read through optString arrives as the text of JSONObject.NULL and is stored
        // as an empty message instead.
        if (JSONObject.NULL.toString().equals(resultInfo.errorMsg)) {
            resultInfo.errorMsg = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((ResultHandler.ResultInfo) model, json);
    }
    private static JSONObject toJson(ResultHandler.ResultInfo resultInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only nonzero codes and non-empty messages are written; status 0 and errorCode 0 produce
        // no keys at all.
        if (resultInfo.status != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 175), resultInfo.status);
        }
        if (resultInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 7), resultInfo.errorCode);
        }
        String errorMsg = resultInfo.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 167), resultInfo.errorMsg);
        }
        return json;
    }
}
