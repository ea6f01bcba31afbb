/*
 * Maps an ArgList to and from a JSONObject that holds a name, a nullable flag and an array of
 * ReflectValue entries, each under a key from a decoding call. Each array element is passed to a
 * fresh ReflectValue's own parseJson, so parsing of the nested entries is left to that model.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.reflect.ArgList;
import com.kwad.sdk.reflect.ReflectValue;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NamedItemListJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((ArgList) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((ArgList) jsonModel, jsonObject);
    }

    private static void parseFields(ArgList argList, JSONObject json) {
        if (json == null) {
            return;
        }
        argList.name = json.optString(NativeDecoder.decodeString(new byte[]{}, 20));
        // optString can give the text null for a JSON null value, and this check stores an empty
        // name instead of that word.
        if (JSONObject.NULL.toString().equals(argList.name)) {
            argList.name = "";
        }
        argList.nullable = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 23));
        // The list is replaced on every parse, so earlier entries are dropped. With no array under
        // the key, the list stays empty rather than null.
        argList.values = new ArrayList<>();
        JSONArray valueArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 9));
        if (valueArray != null) {
            for (int i = 0; i < valueArray.length(); i++) {
                ReflectValue reflectValue = new ReflectValue();
                reflectValue.parseJson(valueArray.optJSONObject(i));
                argList.values.add(reflectValue);
            }
        }
    }

    private static JSONObject writeFields(ArgList argList, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(argList.name == null || argList.name.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 252), argList.name);
        }
        // A false flag is omitted, and optBoolean reads an absent key as false, so the flag keeps
        // its value through a round trip.
        if (argList.nullable) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 138), argList.nullable);
        }
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 105), argList.values);
        return json;
    }
}
