/*
 * Maps a JsHandlerInfo to and from a JSONObject: a boolean flag, a text value, an int and a nested
 * WebViewJsonModel. On output the scalar fields are skipped at their defaults, so false, empty
 * text and 0 are left out. The nested model is rebuilt on every parse and is handed to
 * JsonUtils.putJsonModel on every output.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.JsInfoHandler.JsHandlerInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.template.WebViewJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class JsHandlerInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillJsHandlerInfo((JsHandlerInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJsHandlerJson((JsHandlerInfo) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the handler info as it was. Otherwise every field is reassigned, and
     * missing keys give false, an empty string and 0.
     */
    private static void fillJsHandlerInfo(JsHandlerInfo jsHandlerInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        jsHandlerInfo.flag = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 20));
        jsHandlerInfo.text = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 162));
        // optString yields "null" for a JSON null value; store it as an empty string
        if (JSONObject.NULL.toString().equals(jsHandlerInfo.text)) {
            jsHandlerInfo.text = "";
        }
        jsHandlerInfo.number = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 61));
        // A new WebViewJsonModel replaces any earlier one before it parses the nested object.
        // optJSONObject returns null when that key is missing or not an object, and the parse call
        // is made anyway.
        jsHandlerInfo.webViewModel = new WebViewJsonModel();
        jsHandlerInfo.webViewModel.parseJson(jsonObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 223)));
    }

    private static JSONObject buildJsHandlerJson(JsHandlerInfo jsHandlerInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (jsHandlerInfo.flag) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 151), jsHandlerInfo.flag);
        }
        if (jsHandlerInfo.text != null && !jsHandlerInfo.text.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 53), jsHandlerInfo.text);
        }
        if (jsHandlerInfo.number != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 222), jsHandlerInfo.number);
        }
        JsonUtils.putJsonModel(jsonObject, StringDecryptor.decryptString(new byte[]{}, 225), jsHandlerInfo.webViewModel);
        return jsonObject;
    }
}
