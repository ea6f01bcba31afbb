/*
 * Maps the three string fields of a CardRequest (url, method and params) to and from a JSONObject
 * through the cast-and-delegate pair. optString yields an empty string for a missing key and
 * converts non-string values such as numbers to their text. Writing skips any field that is null
 * or empty, so a field read back as empty is left out of the output.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.CardDataHandler.CardRequest;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebRequestInfoParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((CardRequest) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toFields((CardRequest) jsonModel, jsonObject);
    }

    // A JSON null read back as the text "null" is turned into an empty string.
    private static void parseFields(CardRequest request, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        request.url = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 142));
        // The check compares against the text of JSONObject.NULL, so a real string value spelled
        // "null" is emptied as well.
        if (JSONObject.NULL.toString().equals(request.url)) {
            request.url = "";
        }
        request.method = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 47));
        if (JSONObject.NULL.toString().equals(request.method)) {
            request.method = "";
        }
        request.params = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 182));
        if (JSONObject.NULL.toString().equals(request.params)) {
            request.params = "";
        }
    }

    private static JSONObject toFields(CardRequest request, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Both null and empty mean unset; for example, an empty url is omitted, while a method of
        // "POST" is written.
        if (!(request.url == null || request.url.equals(""))) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 252), request.url);
        }
        if (!(request.method == null || request.method.equals(""))) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 24), request.method);
        }
        if (!(request.params == null || request.params.equals(""))) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 255), request.params);
        }
        // The caller's object, or the new one made above, is returned with only the non-empty
        // fields added.
        return jsonObject;
    }
}
