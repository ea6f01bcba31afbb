/*
 * Maps the integer id and status of a JsStatusInfo to and from JSON, casting the generic model and
 * delegating to private static helpers whose keys are decoded at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.components.core.webview.jshandler.JsStatusHandler.JsStatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class JsStatusInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFromJson((JsStatusInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((JsStatusInfo) model, json);
    }

    private static void parseFromJson(JsStatusInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 for an absent or non-numeric value, and toJson below omits zeros, so a
        // status of 0 and a missing status look the same.
        object.id = json.optInt(StringDecryptor.decryptString(new byte[]{}, 59));
        object.status = json.optInt(NativeDecoder.decodeString(new byte[]{}, 98));
    }

    private static JSONObject toJson(JsStatusInfo object, JSONObject json) {
        // A null target gets a fresh object, which is then filled and returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (object.id != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 69), object.id);
        }
        if (object.status != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 197), object.status);
        }
        return json;
    }
}
