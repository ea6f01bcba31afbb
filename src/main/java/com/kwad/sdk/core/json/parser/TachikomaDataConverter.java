/*
 * Reads and writes the single data string of a TachikomaData model, using the same
 * cast-then-delegate path as the other converters in this package. readFields turns an absent or
 * JSON-null value into "", and writeFields emits the string only when it has content.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaDataConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((TachikomaData) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((TachikomaData) jsonModel, jsonObject);
    }

    private static void readFields(TachikomaData object, JSONObject jsonObject) {

        // Returning early keeps the existing data value when there is no source object.
        if (jsonObject == null) {
            return;
        }

        object.data = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 215));
        if (JSONObject.NULL.toString().equals(object.data)) {
            object.data = "";
        }
    }

    private static JSONObject writeFields(TachikomaData object, JSONObject jsonObject) {
        // A null target is replaced by a new JSONObject, so callers always get a non-null result.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // An empty data string is treated the same as null and produces no entry.
        if (object.data != null && !object.data.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 174), object.data);
        }
        return jsonObject;
    }
}
