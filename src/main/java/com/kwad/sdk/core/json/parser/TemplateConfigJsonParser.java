/*
 * Copies the three string fields of a TemplateConfig, which hold a URL, a version and a checksum,
 * between the model and a JSONObject, with keys obtained from decoding calls. Reading and writing
 * follow one rule: an empty string stands for an absent value.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TemplateConfigJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((TemplateConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((TemplateConfig) jsonModel, jsonObject);
    }

    private static void parseFields(TemplateConfig templateConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns an empty string for a missing key and can return the text null for a
        // JSON null. The check below turns that text into an empty string as well, and the same
        // pattern repeats for the other two fields.
        templateConfig.h5Url = json.optString(NativeDecoder.decodeString(new byte[]{}, 170));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Url)) {
            templateConfig.h5Url = "";
        }
        templateConfig.h5Version = json.optString(StringDecryptor.decryptString(new byte[]{}, 202));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Version)) {
            templateConfig.h5Version = "";
        }
        templateConfig.h5Checksum = json.optString(StringDecryptor.decryptString(new byte[]{}, 66));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Checksum)) {
            templateConfig.h5Checksum = "";
        }
    }

    private static JSONObject writeFields(TemplateConfig templateConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are both skipped, so a field that was absent, null or empty on
        // input is absent on output.
        if (!(templateConfig.h5Url == null || templateConfig.h5Url.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 123), templateConfig.h5Url);
        }
        if (!(templateConfig.h5Version == null || templateConfig.h5Version.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 212), templateConfig.h5Version);
        }
        if (!(templateConfig.h5Checksum == null || templateConfig.h5Checksum.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 173), templateConfig.h5Checksum);
        }
        return json;
    }
}
