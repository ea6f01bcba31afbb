/*
 * Maps a ReflectValue model to and from a JSONObject through the JsonParser interface, where
 * parseJson and toJson only cast the model and hand it to the private parseFields and buildJson.
 * Reading fills five string fields plus two lists, one of strings and one of nested ReflectValue
 * children. Writing puts each string only when it is non-empty, but always passes both lists.
 * Every key is computed at call time by NativeDecoder.decodeString or
 * StringDecryptor.decryptString, and reads and writes call them with different arguments.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.reflect.ReflectValue;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdFieldHookJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model must be a ReflectValue; any other JsonModel makes this cast throw
        // ClassCastException.
        parseFields((ReflectValue) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Same cast rule as parseJson; the returned object is the one buildJson filled, either the
        // caller's or a new one.
        return buildJson((ReflectValue) jsonModel, jSONObject);
    }

    private static void parseFields(ReflectValue reflectValue, JSONObject jSONObject) {
        // A null source returns at once, leaving every field of the model unchanged, lists
        // included.
        if (jSONObject == null) {
            return;
        }
        // optString gives "" for a missing key but the text "null" for a JSON null value, so the
        // check below maps that case, and a literal "null" string, to "". Example: a key holding
        // null reads as "null", then becomes "".
        reflectValue.typeName = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 169));
        if (JSONObject.NULL.toString().equals(reflectValue.typeName)) {
            reflectValue.typeName = "";
        }
        reflectValue.rawValue = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 191));
        if (JSONObject.NULL.toString().equals(reflectValue.rawValue)) {
            reflectValue.rawValue = "";
        }
        reflectValue.elementType = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 45));
        if (JSONObject.NULL.toString().equals(reflectValue.elementType)) {
            reflectValue.elementType = "";
        }
        // The list is replaced before reading, so earlier contents are dropped, and a missing or
        // non-array value leaves an empty list rather than null.
        reflectValue.rawValues = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 24));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element is cast to String, so the array is expected to hold only strings.
                reflectValue.rawValues.add((String) optJSONArray.opt(i));
            }
        }
        reflectValue.fieldName = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 47));
        if (JSONObject.NULL.toString().equals(reflectValue.fieldName)) {
            reflectValue.fieldName = "";
        }
        reflectValue.className = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 7));
        if (JSONObject.NULL.toString().equals(reflectValue.className)) {
            reflectValue.className = "";
        }
        // Children are rebuilt from scratch like rawValues, so the model ends with an empty list
        // when the array is absent.
        reflectValue.children = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 173));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                ReflectValue reflectValue2 = new ReflectValue();
                // One child is added per array slot, in array order; optJSONObject returns null
                // for a slot that is not an object, and that null is what this parseJson call
                // receives.
                reflectValue2.parseJson(optJSONArray2.optJSONObject(i2));
                reflectValue.children.add(reflectValue2);
            }
        }
    }

    private static JSONObject buildJson(ReflectValue reflectValue, JSONObject jSONObject) {
        // With no target a new object is created; otherwise fields are added into the caller's
        // object, which is then returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty strings are skipped, so default fields leave no key; on read, a missing
        // key turns back into "".
        if (!(reflectValue.typeName == null || reflectValue.typeName.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 97), reflectValue.typeName);
        }
        if (!(reflectValue.rawValue == null || reflectValue.rawValue.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 236), reflectValue.rawValue);
        }
        if (!(reflectValue.elementType == null || reflectValue.elementType.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 87), reflectValue.elementType);
        }
        // Unlike the string fields, both lists are handed to JsonUtils.putValue unconditionally,
        // even when empty.
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 231), reflectValue.rawValues);
        if (!(reflectValue.fieldName == null || reflectValue.fieldName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 99), reflectValue.fieldName);
        }
        if (!(reflectValue.className == null || reflectValue.className.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 162), reflectValue.className);
        }
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 206), reflectValue.children);
        return jSONObject;
    }
}
