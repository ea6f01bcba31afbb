/*
 * Reads and writes the single playableOrientation integer of a PlayableStyleInfo model against a
 * JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PlayableStyleInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The model must be a PlayableStyleInfo, or the cast throws ClassCastException.
        readFields((PlayableStyleInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((PlayableStyleInfo) model, jSONObject);
    }

    private static void readFields(PlayableStyleInfo playableStyleInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A null JSON object leaves the field unchanged; a missing or non-numeric value sets
            // it to 0.
            playableStyleInfo.playableOrientation = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 245));
        }
    }

    private static JSONObject writeFields(PlayableStyleInfo playableStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is omitted, so a zero orientation leaves no entry, and a null argument then yields
        // a new empty object.
        if (playableStyleInfo.playableOrientation != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 16), playableStyleInfo.playableOrientation);
        }
        return jSONObject;
    }
}
