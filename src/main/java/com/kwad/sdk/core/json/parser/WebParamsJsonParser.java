/*
 * Converts a TemplateExtra to and from JSON through JsonParser. Reading builds a new AdTemplate
 * from a sub-object and reads two strings, turning the text "null" into an empty string for each.
 * Writing puts the template through JsonUtils.putModel and adds each string only when it is
 * neither null nor empty, so a JSON null read in becomes an absent key when written out. Keys come
 * from NativeDecoder and StringDecryptor at runtime.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.template.TemplateExtra;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebParamsJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readWebParams((TemplateExtra) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeWebParams((TemplateExtra) jsonModel, json);
    }

    private static void readWebParams(TemplateExtra templateExtra, JSONObject json) {
        if (json != null) {
            // A fresh AdTemplate is made on every parse; it receives null from optJSONObject when
            // the key is missing or not an object.
            templateExtra.adTemplate = new AdTemplate();
            templateExtra.adTemplate.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 139)));
            templateExtra.cardJson = json.optString(NativeDecoder.decodeString(new byte[0], 92));
            // A JSON null comes back from optString as the text "null"
            if (JSONObject.NULL.toString().equals(templateExtra.cardJson)) {
                templateExtra.cardJson = "";
            }
            // Same conversion as cardJson, so a missing key or a JSON null both end as an empty
            // string.
            templateExtra.extra = json.optString(NativeDecoder.decodeString(new byte[0], 67));
            if (JSONObject.NULL.toString().equals(templateExtra.extra)) {
                templateExtra.extra = "";
            }
        }
    }

    private static JSONObject writeWebParams(TemplateExtra templateExtra, JSONObject json) {
        // A new object is made only when json is null; otherwise the caller's object is filled and
        // returned.
        JSONObject result = json == null ? new JSONObject() : json;
        // The template is written without a null check, unlike the two strings below.
        JsonUtils.putModel(result, NativeDecoder.decodeString(new byte[0], 20), templateExtra.adTemplate);
        if (templateExtra.cardJson != null && !templateExtra.cardJson.equals("")) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 222), templateExtra.cardJson);
        }
        // An empty extra is left out, matching what the reader stores for a missing key.
        if (templateExtra.extra != null && !templateExtra.extra.equals("")) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 166), templateExtra.extra);
        }
        return result;
    }
}
