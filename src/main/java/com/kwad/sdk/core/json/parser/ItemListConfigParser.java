/*
 * Maps an EventParams model to and from a JSONObject: parseJson and toJson cast the model and hand
 * it to the two static helpers. Reading fills count and rebuilds the entries list from a JSON
 * array, one ItemListEntry per element, each parsing its own object. Writing adds count only when
 * it is non-zero but always puts the entries list, so a count of 0 produces no count key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report.model.EventParams;
import com.kwad.sdk.report.model.ItemListEntry;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemListConfigParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((EventParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toFields((EventParams) jsonModel, jsonObject);
    }

    private static void parseFields(EventParams eventParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        eventParams.count = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 165));
        // The list is replaced before the array is looked up, so a missing or non-array value
        // leaves an empty list rather than the previous entries.
        eventParams.entries = new ArrayList<>();
        JSONArray entryArray = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 188));
        if (entryArray != null) {
            for (int i = 0; i < entryArray.length(); i++) {
                ItemListEntry itemListEntry = new ItemListEntry();
                // optJSONObject gives null for an element that is not an object; that null goes to
                // the entry's own parseJson and the entry is still added, so the list length
                // matches the array length.
                itemListEntry.parseJson(entryArray.optJSONObject(i));
                eventParams.entries.add(itemListEntry);
            }
        }
    }

    private static JSONObject toFields(EventParams eventParams, JSONObject jsonObject) {
        // A null target gets a fresh object, so callers may pass null and use the return value.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (eventParams.count != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 182), eventParams.count);
        }
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 241), eventParams.entries);
        return jsonObject;
    }
}
