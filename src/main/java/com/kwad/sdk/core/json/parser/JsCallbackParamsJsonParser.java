/*
 * Reads and writes the single resultCode of a JsResultHandler.JsCallbackParams through a
 * JSONObject, using a key that comes from a decoding call.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.JsResultHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class JsCallbackParamsJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((JsResultHandler.JsCallbackParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((JsResultHandler.JsCallbackParams) jsonModel, jsonObject);
    }

    /**
     * An absent or non-numeric value gives a resultCode of 0, and a null object changes nothing.
     */
    private static void parseFields(JsResultHandler.JsCallbackParams params, JSONObject json) {
        if (json == null) {
            return;
        }
        params.resultCode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 183));
    }

    /**
     * A resultCode of 0 is omitted, so reading the output back gives 0 again. Any other value,
     * including a negative one, is written into the given object, or into a new one when it is
     * null.
     */
    private static JSONObject writeFields(JsResultHandler.JsCallbackParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (params.resultCode != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 20), params.resultCode);
        }
        return json;
    }
}
