/*
 * Converts the single int status of StatusJsHandler.StatusData to and from JSON. parseJson and
 * toJson cast the model and delegate to the private helpers, so another model type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.jshandler.StatusJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardStatusJsonParser implements JsonParser {
    private static void parseFields(StatusJsHandler.StatusData data, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is absent or its value cannot be read as a number.
        data.status = json.optInt(StringDecryptor.decryptString(new byte[0], 216));
    }

    /**
     * A status of 0 is left out, so that case returns the given object unchanged or a new empty
     * object.
     */
    private static JSONObject buildJson(StatusJsHandler.StatusData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (data.status != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 114), data.status);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        RewardStatusJsonParser.parseFields((StatusJsHandler.StatusData) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return RewardStatusJsonParser.buildJson((StatusJsHandler.StatusData) jsonModel, json);
    }
}
