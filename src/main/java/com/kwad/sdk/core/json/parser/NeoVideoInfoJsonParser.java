/*
 * Converts AdMatrixInfo.NeoVideoInfo to and from JSON through its single nested AdInteractionInfo.
 * The interface methods cast the model and delegate. Unlike the flat parsers, the nested value is
 * parsed and written by its own model code rather than field by field here.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NeoVideoInfoJsonParser implements JsonParser {
    private static void parseFields(AdMatrixInfo.NeoVideoInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // Every parse builds a new AdInteractionInfo that replaces any earlier one, even when the
        // nested key is absent. optJSONObject returns null when the key is missing or not an
        // object.
        info.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        info.interactionInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 223)));
    }

    private static JSONObject buildJson(AdMatrixInfo.NeoVideoInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // No emptiness check is made here. The nested model is passed straight to
        // JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(json, StringDecryptor.decryptString(new byte[0], 236), info.interactionInfo);
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        NeoVideoInfoJsonParser.parseFields((AdMatrixInfo.NeoVideoInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return NeoVideoInfoJsonParser.buildJson((AdMatrixInfo.NeoVideoInfo) jsonModel, json);
    }
}
