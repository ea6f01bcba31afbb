/*
 * Maps a WebViewCommand, made of a method name, params text, an int code and a callback id, to and
 * from a JSONObject. parseJson and toJson cast the model and delegate to parseFields and
 * buildJson. Reading turns the text "null" into "" and a missing code into 0. Writing leaves out
 * null or empty strings and a zero code.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.command.WebViewCommand;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewCommandJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model must be a WebViewCommand, or the cast throws ClassCastException.
        parseFields((WebViewCommand) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((WebViewCommand) jsonModel, jSONObject);
    }

    private static void parseFields(WebViewCommand webViewCommand, JSONObject jSONObject) {
        // A null source leaves all four fields unchanged.
        if (jSONObject == null) {
            return;
        }
        webViewCommand.method = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 61));
        if (JSONObject.NULL.toString().equals(webViewCommand.method)) {
            webViewCommand.method = "";
        }
        // params is read as a string, so a nested object or array arrives as its JSON text from
        // optString, not as a structure.
        webViewCommand.params = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 152));
        if (JSONObject.NULL.toString().equals(webViewCommand.params)) {
            webViewCommand.params = "";
        }
        // code is 0 when the key is missing or not numeric.
        webViewCommand.code = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 202));
        webViewCommand.callbackId = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 45));
        // A JSON null read as the text "null" is stored as "", the same as for method and params.
        if (JSONObject.NULL.toString().equals(webViewCommand.callbackId)) {
            webViewCommand.callbackId = "";
        }
    }

    private static JSONObject buildJson(WebViewCommand webViewCommand, JSONObject jSONObject) {
        // A null target gets a new object; otherwise the caller's object is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(webViewCommand.method == null || webViewCommand.method.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 143), webViewCommand.method);
        }
        if (!(webViewCommand.params == null || webViewCommand.params.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 204), webViewCommand.params);
        }
        // A code of 0 counts as unset and is omitted, the same value optInt returns for an absent
        // key.
        if (webViewCommand.code != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 88), webViewCommand.code);
        }
        // A null or empty callbackId writes no key.
        if (!(webViewCommand.callbackId == null || webViewCommand.callbackId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 208), webViewCommand.callbackId);
        }
        return jSONObject;
    }
}
