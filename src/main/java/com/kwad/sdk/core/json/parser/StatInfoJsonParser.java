/*
 * Converts a StatInfo's long id and int source to and from JSON under decoded keys. Null input is
 * ignored on read, and zero values are omitted on write.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.install.cache.stat.StatInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class StatInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseStatInfo((StatInfo) jsonModel, json);
    }

    /**
     * Missing or non-numeric keys set the field to 0 through optLong and optInt, overwriting
     * whatever the model held.
     */
    private static void parseStatInfo(StatInfo jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        jsonModel.id = json.optLong(NativeDecoder.decodeString(new byte[0], 18));
        jsonModel.source = json.optInt(NativeDecoder.decodeString(new byte[0], 230));
    }

    @Override
    public final JSONObject toJson(JsonModel type, JSONObject jsonObject) {
        return toStatInfoJson((StatInfo) type, jsonObject);
    }

    /**
     * With id 42 and source 0, only the id entry is written. A null target is replaced by a new
     * JSONObject.
     */
    private static JSONObject toStatInfoJson(StatInfo json, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (json.id != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 88), json.id);
        }
        if (json.source != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 218), json.source);
        }
        return jsonObject;
    }
}
