/*
 * Maps a CommercialStatus model to and from JSON, covering two integers (status and statusCode)
 * and three strings (url, deepLink and packageName). Reading assigns every field from the given
 * object. Writing adds only the fields that hold a non-default value, either into the JSONObject
 * passed in or into a fresh one. Key names come at runtime from decode calls with numeric indexes.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.model.CommercialStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CommercialStatusParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // A model of any other type makes this cast throw ClassCastException.
        readFields((CommercialStatus) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeFields((CommercialStatus) model, jsonObject);
    }

    /**
     * Returns at once on a null object and leaves the model untouched; otherwise every field is
     * overwritten, even those whose key is missing.
     */
    private static void readFields(CommercialStatus object, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value, the same value that writeFields
        // treats as unset.
        object.status = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 102));
        object.statusCode = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 202));
        // optString returns "" for an absent key and the text "null" for a JSON null, and the
        // check below turns that text into "". Example: {key: null} ends with url equal to "".
        object.url = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 181));
        if (JSONObject.NULL.toString().equals(object.url)) {
            object.url = "";
        }
        object.deepLink = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 127));
        if (JSONObject.NULL.toString().equals(object.deepLink)) {
            object.deepLink = "";
        }
        object.packageName = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 89));
        if (JSONObject.NULL.toString().equals(object.packageName)) {
            object.packageName = "";
        }
    }

    /**
     * When a non-null object is passed in, the same instance is filled and returned, so a caller
     * can gather several models into one JSONObject.
     */
    private static JSONObject writeFields(CommercialStatus object, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A zero status is left out, so it cannot be told apart from a missing key.
        if (object.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 119), object.status);
        }
        if (object.statusCode != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 8), object.statusCode);
        }
        // Both null and "" are skipped, so an empty url leaves no key in the output.
        if (object.url != null && !object.url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 58), object.url);
        }
        if (object.deepLink != null && !object.deepLink.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 132), object.deepLink);
        }
        if (object.packageName != null && !object.packageName.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 106), object.packageName);
        }
        return jsonObject;
    }
}
