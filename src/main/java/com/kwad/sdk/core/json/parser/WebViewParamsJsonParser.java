/*
 * Converts the url and packageName strings of AppDownloadHandler.AppInfo to and from JSON under
 * decoded keys. Reading turns absent keys and JSON nulls into empty strings, and writing skips
 * null or empty values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.AppDownloadHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewParamsJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseWebViewParams((AppDownloadHandler.AppInfo) jsonModel, json);
    }

    private static void parseWebViewParams(AppDownloadHandler.AppInfo jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields an empty string for an absent key but the text form of JSONObject.NULL
        // for a JSON null, which this check converts to empty.
        jsonModel.url = json.optString(StringDecryptor.decryptString(new byte[0], 121));
        if (JSONObject.NULL.toString().equals(jsonModel.url)) {
            jsonModel.url = "";
        }
        jsonModel.packageName = json.optString(StringDecryptor.decryptString(new byte[0], 81));
        if (JSONObject.NULL.toString().equals(jsonModel.packageName)) {
            jsonModel.packageName = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel type, JSONObject jsonObject) {
        return toWebViewParamsJson((AppDownloadHandler.AppInfo) type, jsonObject);
    }

    /**
     * A model with an empty url and a set packageName produces a one-entry object. With both
     * empty, the target is returned without new entries, or a new empty object is returned if none
     * was passed.
     */
    private static JSONObject toWebViewParamsJson(AppDownloadHandler.AppInfo json, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (json.url != null && !json.url.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 128), json.url);
        }
        if (json.packageName != null && !json.packageName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 194), json.packageName);
        }
        return jsonObject;
    }
}
