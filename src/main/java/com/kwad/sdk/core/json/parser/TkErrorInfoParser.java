/*
 * Moves an error record between an ErrorInfo model and a JSONObject, in both directions. parseJson
 * and toJson cast the generic model to ErrorInfo and pass it to two private static helpers, so any
 * other model type throws ClassCastException. Reading overwrites all four fields from optional
 * keys. Writing adds only the fields whose value differs from the default.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.ErrorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TkErrorInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((ErrorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((ErrorInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(ErrorInfo errorInfo, JSONObject jSONObject) {
        // A null object makes the method return at once, leaving the model's previous values in
        // place.
        if (jSONObject == null) {
            return;
        }
        // optString returns the text "null" when the key holds JSON null, so the next check turns
        // that into "", the same value a missing key gives.
        errorInfo.resultCode = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 197));
        if (JSONObject.NULL.toString().equals(errorInfo.resultCode)) {
            errorInfo.resultCode = "";
        }
        // optInt gives 0 when the key is missing or not numeric, so an absent code and a code of 0
        // read the same.
        errorInfo.errorCode = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 28));
        errorInfo.errorReason = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 206));
        if (JSONObject.NULL.toString().equals(errorInfo.errorReason)) {
            errorInfo.errorReason = "";
        }
        errorInfo.pageCount = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 242));
    }

    private static JSONObject writeToJson(ErrorInfo errorInfo, JSONObject jSONObject) {
        // With no target, a new object is created. Otherwise entries go into the caller's object,
        // and that same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A string field is skipped when it is null or "", so an empty message never produces a
        // key.
        if (errorInfo.resultCode != null && !errorInfo.resultCode.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 14), errorInfo.resultCode);
        }
        if (errorInfo.errorCode != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 112), errorInfo.errorCode);
        }
        if (errorInfo.errorReason != null && !errorInfo.errorReason.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 74), errorInfo.errorReason);
        }
        if (errorInfo.pageCount != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 128), errorInfo.pageCount);
        }
        return jSONObject;
    }
}
