/*
 * Converts a JsBridgeHandler.JsResult2 to and from JSON: an int code, an int value, a long value
 * and a boolean flag. The two interface methods cast the model and pass it to the private helpers.
 * Reading falls back to defaults for absent keys, and writing skips default values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.JsBridgeHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class JsResultJsonParser implements JsonParser {
    /**
     * Returns at once on a null json. When a key is absent, optInt and optLong give 0 and
     * optBoolean gives false.
     */
    private static void parseFields(JsBridgeHandler.JsResult2 result, JSONObject json) {
        if (json == null) {
            return;
        }
        result.errorCode = json.optInt(StringDecryptor.decryptString(new byte[0], 80));
        result.resultValue = json.optInt(NativeDecoder.decodeString(new byte[0], 158));
        result.resultLongValue = json.optLong(StringDecryptor.decryptString(new byte[0], 192));
        result.resultFlag = json.optBoolean(NativeDecoder.decodeString(new byte[0], 143));
    }

    /**
     * Adds to the given object, or to a new one when it is null. Zero numbers and a false flag are
     * left out, so in the output a false flag cannot be told apart from a missing one.
     */
    private static JSONObject buildJson(JsBridgeHandler.JsResult2 result, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (result.errorCode != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 143), result.errorCode);
        }
        if (result.resultValue != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 87), result.resultValue);
        }
        if (result.resultLongValue != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 4), result.resultLongValue);
        }
        if (result.resultFlag) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 79), result.resultFlag);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        JsResultJsonParser.parseFields((JsBridgeHandler.JsResult2) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return JsResultJsonParser.buildJson((JsBridgeHandler.JsResult2) jsonModel, json);
    }
}
