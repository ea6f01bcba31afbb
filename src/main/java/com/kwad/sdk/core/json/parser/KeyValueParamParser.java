/*
 * Maps an ItemListEntry's string key and int value to and from a JSONObject; parseJson and toJson
 * cast the model and delegate to private static helpers, and toJson returns the object it filled,
 * creating one when json is null.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report.model.ItemListEntry;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class KeyValueParamParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseFields((ItemListEntry)object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return buildJson((ItemListEntry)object, json);
    }

    private static void parseFields(ItemListEntry object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.key = json.optString(NativeDecoder.decodeString(new byte[]{}, 197));
        // The text "null" that optString gives for a JSONObject.NULL value is replaced by an empty
        // string.
        if (JSONObject.NULL.toString().equals(object.key)) {
            object.key = "";
        }
        object.value = json.optInt(NativeDecoder.decodeString(new byte[]{}, 47));
    }

    private static JSONObject buildJson(ItemListEntry object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String key = object.key;
        // Empty parts are dropped: an entry with key "" and value 3 writes only the value entry,
        // and a null or empty key and a value of 0 are both skipped.
        if (key != null && !key.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 254), object.key);
        }
        if (object.value != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 195), object.value);
        }
        return json;
    }
}
