/*
 * Converts a TachikomaState to and from a JSONObject through a single int, state. The JsonModel
 * overloads cast and forward to the private static pair. A state of 0 is not written, and a
 * missing key reads back as 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaStateJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        parseJson((TachikomaState) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((TachikomaState) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(TachikomaState paramTachikomaState, JSONObject paramJSONObject) {
        if (paramJSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric. A null object leaves state
        // unchanged.
        paramTachikomaState.state = paramJSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 135));
    }

    private static JSONObject toJson(TachikomaState paramTachikomaState, JSONObject paramJSONObject) {
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        // Omitting 0 is lossless because 0 is also the read default.
        if (paramTachikomaState.state != 0) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 163), paramTachikomaState.state);
        }
        return localJSONObject;
    }
}
