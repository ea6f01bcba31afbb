/*
 * Copies the two integer fields of a SingleValueConfigItem.ConfigItem to and from a JSONObject
 * under decoded key strings. Reading fills in decoded numeric defaults for missing keys. Writing
 * always emits both values, zeros included.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.config.item.SingleValueConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ConfigItemJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseConfigItem((SingleValueConfigItem.ConfigItem) jsonModel, json);
    }

    /**
     * A null object leaves the model untouched. Each fallback comes from parsing a decoded string
     * with new Integer. That runs on every call, even when the key is present, and throws
     * NumberFormatException if the string is not a decimal int.
     */
    private static void parseConfigItem(SingleValueConfigItem.ConfigItem jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        jsonModel.value = json.optInt(NativeDecoder.decodeString(new byte[0], 40), new Integer(StringDecryptor.decryptString(new byte[0], 198)).intValue());
        jsonModel.extraValue = json.optInt(NativeDecoder.decodeString(new byte[0], 65), new Integer(StringDecryptor.decryptString(new byte[0], 186)).intValue());
    }

    @Override
    public final JSONObject toJson(JsonModel type, JSONObject jsonObject) {
        return toConfigItemJson((SingleValueConfigItem.ConfigItem) type, jsonObject);
    }

    private static JSONObject toConfigItemJson(SingleValueConfigItem.ConfigItem json, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 129), json.value);
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 242), json.extraValue);
        return jsonObject;
    }
}
