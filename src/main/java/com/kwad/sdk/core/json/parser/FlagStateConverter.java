/*
 * Converts a FlagState's single enabled flag to and from a JSONObject, with parseJson and toJson
 * casting the generic model to FlagState and delegating to the static helpers below.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class FlagStateConverter implements com.kwad.sdk.core.JsonParser {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        readFromJson((com.kwad.components.core.webview.tachikoma.model.FlagState) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return writeToJson((com.kwad.components.core.webview.tachikoma.model.FlagState) model, json);
    }

    private static void readFromJson(com.kwad.components.core.webview.tachikoma.model.FlagState flagState, org.json.JSONObject json) {
        // A null object leaves the flag as it was; otherwise a missing key reads as false.
        if (json == null) {
        } else {
            flagState.enabled = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 164));
        }
    }

    private static org.json.JSONObject writeToJson(com.kwad.components.core.webview.tachikoma.model.FlagState flagState, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // Only true is written, so a false flag and an absent key read back the same way, as
        // false.
        if (flagState.enabled) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 252), flagState.enabled);
        }
        return json;
    }
}
