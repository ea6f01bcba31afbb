/*
 * Maps TachikomaInfo's result code, error code and error message to and from JSON. parseJson and
 * toJson cast the model and delegate. Reading gives 0 or "" for absent values and turns a JSON
 * null message into "". Writing adds only nonzero codes and a non-empty message.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel obj, JSONObject json) {
        fillFromJson((TachikomaInfo) obj, json);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject json) {
        return buildJson((TachikomaInfo) obj, json);
    }

    private static void fillFromJson(TachikomaInfo target, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt also returns 0 for a value that cannot be read as a number, so a malformed code
        // looks the same as a missing one.
        target.resultCode = json.optInt(NativeDecoder.decodeString(new byte[]{}, 52));
        target.errorCode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 31));
        target.errorMsg = json.optString(StringDecryptor.decryptString(new byte[]{}, 113));
        // optString gives the text "null" for a JSON null, and this resets it to "".
        if (JSONObject.NULL.toString().equals(target.errorMsg)) {
            target.errorMsg = "";
        }
    }

    private static JSONObject buildJson(TachikomaInfo target, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // For example, resultCode 0, errorCode 5 and errorMsg "" write only the error code key.
        if (target.resultCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 23), target.resultCode);
        }
        if (target.errorCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 200), target.errorCode);
        }
        // A null or empty message adds no key.
        if (target.errorMsg != null && !target.errorMsg.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 133), target.errorMsg);
        }
        return json;
    }
}
