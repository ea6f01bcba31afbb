/*
 * Builds a TemplateConfigMap from a JSONObject that holds two nested objects, one for each
 * TemplateConfig, and writes them back out. The nested fields are handled by TemplateConfig's own
 * parseJson on the way in and by JsonUtils.putJsonModel on the way out.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TemplateConfigMapJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((SdkConfigData.TemplateConfigMap) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((SdkConfigData.TemplateConfigMap) jsonModel, jsonObject);
    }

    private static void parseFields(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both configs are replaced with new instances on every parse, even when a nested object
        // is missing and optJSONObject returns null. After parsing a non-null object, neither
        // field is null.
        templateConfigMap.couponOpenConfig = new TemplateConfig();
        templateConfigMap.couponOpenConfig.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 202)));
        templateConfigMap.couponInfoConfig = new TemplateConfig();
        templateConfigMap.couponInfoConfig.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 66)));
    }

    private static JSONObject writeFields(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both entries are written without the zero or empty checks that the flat parsers use.
        JsonUtils.putJsonModel(json, NativeDecoder.decodeString(new byte[]{}, 140), templateConfigMap.couponOpenConfig);
        JsonUtils.putJsonModel(json, NativeDecoder.decodeString(new byte[]{}, 241), templateConfigMap.couponInfoConfig);
        return json;
    }
}
