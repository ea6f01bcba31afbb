/*
 * Converts a crash NativeBackTraceElement, made of a build id and a pc string, to and from JSON.
 * The interface methods cast the model and delegate to the private helpers. Reading turns absent
 * or JSON-null strings into "", and writing skips empty ones.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.message.NativeBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NativeBackTraceElementJsonParser implements JsonParser {
    private static void parseFields(NativeBackTraceElement element, JSONObject json) {
        if (json == null) {
            return;
        }
        // When the key is missing, optString yields "", and a JSON null arrives as "null", which
        // the next check replaces with "".
        element.mBuildId = json.optString(StringDecryptor.decryptString(new byte[0], 115));
        if (JSONObject.NULL.toString().equals(element.mBuildId)) {
            element.mBuildId = "";
        }
        element.mPc = json.optString(StringDecryptor.decryptString(new byte[0], 173));
        if (JSONObject.NULL.toString().equals(element.mPc)) {
            element.mPc = "";
        }
    }

    /**
     * Each string is written only when it is neither null nor empty. With both empty, the returned
     * object gains no keys.
     */
    private static JSONObject buildJson(NativeBackTraceElement element, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (element.mBuildId != null && !element.mBuildId.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 240), element.mBuildId);
        }
        if (element.mPc != null && !element.mPc.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 243), element.mPc);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        NativeBackTraceElementJsonParser.parseFields((NativeBackTraceElement) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return NativeBackTraceElementJsonParser.buildJson((NativeBackTraceElement) jsonModel, json);
    }
}
