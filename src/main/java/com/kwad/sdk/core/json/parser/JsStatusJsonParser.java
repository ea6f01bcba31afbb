/*
 * Reads and writes a JsStatus, an int status plus an error message string, against a JSONObject
 * through the JsonParser interface, casting the model and delegating to parseFields and buildJson.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.JsStatusHandler.JsStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class JsStatusJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model must be a JsStatus, or the cast throws ClassCastException.
        parseFields((JsStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((JsStatus) jsonModel, jSONObject);
    }

    private static void parseFields(JsStatus jsStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // status becomes 0 when the key is missing or not numeric; a null source returned earlier
        // and left both fields unchanged.
        jsStatus.status = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 68));
        jsStatus.errorMsg = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 146));
        // A JSON null comes back from optString as the text "null"; it is stored as "" instead.
        if (JSONObject.NULL.toString().equals(jsStatus.errorMsg)) {
            jsStatus.errorMsg = "";
        }
    }

    private static JSONObject buildJson(JsStatus jsStatus, JSONObject jSONObject) {
        // A null target gets a new object; otherwise the caller's object is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 and a null or empty message are both omitted, so a default JsStatus yields
        // an empty object.
        if (jsStatus.status != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 230), jsStatus.status);
        }
        if (!(jsStatus.errorMsg == null || jsStatus.errorMsg.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 197), jsStatus.errorMsg);
        }
        return jSONObject;
    }
}
