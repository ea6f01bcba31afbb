/*
 * Copies a single integer state between a TachikomaStateData model and a JSONObject, reading it
 * with optInt and writing it only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaStateData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaStateConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        TachikomaStateData tachikomaStateData2 = (TachikomaStateData) model;
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 != null) {
            // A missing, null or non-numeric value sets state to 0 and discards any earlier state.
            tachikomaStateData2.state = jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 165));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        TachikomaStateData tachikomaStateData2 = (TachikomaStateData) model;
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        // State 0 is never written. For example, state 2 is added to the target, while state 0
        // returns the target unchanged.
        if (tachikomaStateData2.state != 0) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 114), tachikomaStateData2.state);
        }
        return jSONObject2;
    }
}
