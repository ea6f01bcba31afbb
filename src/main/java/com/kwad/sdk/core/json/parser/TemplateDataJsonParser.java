/*
 * Moves an AdMatrixInfo.TemplateData between its model and a JSONObject. The model has two long
 * timing values and a string payload, each under a key from a decoding call.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TemplateDataJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdMatrixInfo.TemplateData) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((AdMatrixInfo.TemplateData) jsonModel, jsonObject);
    }

    private static void parseFields(AdMatrixInfo.TemplateData templateData, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both times are read with optLong, which gives 0 when the key is missing or the value is
        // not a number.
        templateData.templateShowTime = json.optLong(NativeDecoder.decodeString(new byte[]{}, 135));
        templateData.templateDelayTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 87));
        templateData.data = json.optString(NativeDecoder.decodeString(new byte[]{}, 186));
        // optString can return a JSON null as the text null, and that value is stored as an empty
        // string.
        if (JSONObject.NULL.toString().equals(templateData.data)) {
            templateData.data = "";
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.TemplateData templateData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only nonzero times and non-empty data are written. For example, a show time of 0 leaves
        // its key out, and parsing that output sets the time back to 0.
        if (templateData.templateShowTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 83), templateData.templateShowTime);
        }
        if (templateData.templateDelayTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 231), templateData.templateDelayTime);
        }
        if (!(templateData.data == null || templateData.data.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 127), templateData.data);
        }
        return json;
    }
}
