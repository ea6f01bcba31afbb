/*
 * Transfers an AudioStateInfo's busy flag and event number between the model and a JSONObject.
 * parseJson reads both values, and toJson writes each one only when it is not false or 0.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.handler.AudioConflictHandler.AudioStateInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaFlagConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        AudioStateInfo audioStateInfo2 = (AudioStateInfo) model;
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 != null) {
            // optBoolean gives false for a missing key, and it also accepts the strings "true" or
            // "false" in any case.
            audioStateInfo2.audioBusy = jSONObject2.optBoolean(StringDecryptor.decryptString(new byte[]{}, 47));
            audioStateInfo2.audioEvent = jSONObject2.optInt(NativeDecoder.decodeString(new byte[]{}, 195));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        AudioStateInfo audioStateInfo2 = (AudioStateInfo) model;
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        // Only true is written. A false flag leaves no key, the same as a missing one.
        if (audioStateInfo2.audioBusy) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 93), audioStateInfo2.audioBusy);
        }
        if (audioStateInfo2.audioEvent != 0) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 120), audioStateInfo2.audioEvent);
        }
        return jSONObject2;
    }
}
