/*
 * Moves the single int value of a ValueCallbackHandler.ValueData into and out of JSON. parseJson
 * and toJson cast the model and delegate to the private static methods below. The value 0 stands
 * for the absent case in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.ValueCallbackHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ValueDataJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((ValueCallbackHandler.ValueData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((ValueCallbackHandler.ValueData) jsonModel, jSONObject);
    }

    private static void fromJson(ValueCallbackHandler.ValueData valueData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt returns 0 when the key is missing or not a number.
        valueData.value = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 195));
    }

    private static JSONObject toJson(ValueCallbackHandler.ValueData valueData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A value of 0 is not written. For example, value 7 yields one entry, while value 0 leaves
        // a newly created object empty.
        if (valueData.value != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 214), valueData.value);
        }
        return jSONObject;
    }
}
