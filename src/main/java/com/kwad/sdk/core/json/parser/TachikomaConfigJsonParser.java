/*
 * Reads and writes the single integer configValue of a TachikomaConfig through a JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * parseJson and toJson cast the generic model to TachikomaConfig, so passing any other model type
 * throws ClassCastException.
 */
public final class TachikomaConfigJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((TachikomaConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((TachikomaConfig) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param tachikomaConfig      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final TachikomaConfig tachikomaConfig, final JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing or non-numeric values become 0 through optInt; a null JSONObject returns early
        // and keeps the previous value.
        tachikomaConfig.configValue = json.optInt(StringDecryptor.decryptString(new byte[]{}, 231));
    }

    /**
     * 各字段的序列化。
     * @param tachikomaConfig      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final TachikomaConfig tachikomaConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero value is left out, and because optInt falls back to 0 the omitted key reads back
        // as the same value.
        if (tachikomaConfig.configValue != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 28), tachikomaConfig.configValue);
        }
        return json;
    }
}
