/*
 * Reads and writes TachikomaInfo3's enabled flag. A missing key reads as false, and only true is
 * written, so the flag survives a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo3;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaInfoParser3 implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((TachikomaInfo3) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((TachikomaInfo3) instance, jSONObject);
    }

    /**
     * A null source returns early and leaves enabled unchanged.
     */
    private static void readFields(TachikomaInfo3 tachikomaInfo3, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean gives false when the key is missing or not a boolean.
        tachikomaInfo3.enabled = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 150));
    }

    private static JSONObject writeFields(TachikomaInfo3 tachikomaInfo3, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // False is left out because reading an absent key already produces false.
        if (tachikomaInfo3.enabled) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 196), tachikomaInfo3.enabled);
        }
        return jSONObject;
    }
}
