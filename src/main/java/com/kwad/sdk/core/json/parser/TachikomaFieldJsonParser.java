/*
 * Reads and writes the single fieldIndex of a TachikomaField as an int in a JSONObject; the
 * JsonParser methods cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaField;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaFieldJsonParser implements JsonParser {
    private static void parseFromJson(TachikomaField field, JSONObject json) {
        // A null json leaves fieldIndex as it was, while a missing or non-numeric value sets it to
        // 0.
        if (json == null) {
            return;
        }

        field.fieldIndex = json.optInt(NativeDecoder.decodeString(new byte[]{}, 139));
    }

    private static JSONObject writeToJson(TachikomaField field, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // An index of 0 is left out, and because an absent key parses back to 0, a round trip
        // still yields 0.
        if (field.fieldIndex != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 88), field.fieldIndex);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        this.parseFromJson((TachikomaField) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return this.writeToJson((TachikomaField) model, json);
    }
}
