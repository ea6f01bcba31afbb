/*
 * Maps JsBridgeHandler.WebViewJsHandlerInfo, which has three string fields, to and from JSON.
 * Reading turns missing keys and JSON nulls into empty strings. Writing omits any field that is
 * null or empty, so absent, null and empty values are all read as the same empty string.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.JsBridgeHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewJsInfoJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseWebViewInfo((JsBridgeHandler.WebViewJsHandlerInfo) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildWebViewInfo((JsBridgeHandler.WebViewJsHandlerInfo) model, jsonObject);
    }
    private static void parseWebViewInfo(JsBridgeHandler.WebViewJsHandlerInfo info, JSONObject json) {
        // A null object leaves all three fields unchanged.
        if (json == null) return;
        info.handlerName = json.optString(NativeDecoder.decode(new byte[]{}, 129));
        // optString gives the text "null" for a JSON null; it is changed to empty here, and the
        // same is done for the two fields below.
        if (JSONObject.NULL.toString().equals(info.handlerName)) {
            info.handlerName = "";
        }
        info.params = json.optString(StringDecryptor.decrypt(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(info.params)) {
            info.params = "";
        }
        info.callbackId = json.optString(StringDecryptor.decrypt(new byte[]{}, 34));
        if (JSONObject.NULL.toString().equals(info.callbackId)) {
            info.callbackId = "";
        }
    }
    private static JSONObject buildWebViewInfo(JsBridgeHandler.WebViewJsHandlerInfo info, JSONObject json) {
        if (json == null) json = new JSONObject();
        // The handler name is skipped when null or empty, so the output never carries an empty
        // handler name.
        if (info.handlerName != null && !info.handlerName.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 210), info.handlerName);
        }
        if (info.params != null && !info.params.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 220), info.params);
        }
        // The callback id follows the same rule, and when all three fields are empty the returned
        // object gains no keys.
        if (info.callbackId != null && !info.callbackId.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 130), info.callbackId);
        }
        return json;
    }
}
