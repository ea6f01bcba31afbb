/*
 * Maps the int value and boolean flag of a TachikomaStateModel to and from JSON. The public
 * methods cast the generic model and pass it to private static workers. Parsing defaults to 0 and
 * false, and serializing omits those same defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaStateModelParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((com.kwad.components.core.webview.tachikoma.model.TachikomaStateModel) model, json);
    }
    private static void parseFields(com.kwad.components.core.webview.tachikoma.model.TachikomaStateModel stateModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt and optBoolean give 0 and false for missing or mistyped values; a null object
        // changes neither field.
        stateModel.value = json.optInt(NativeDecoder.decodeString(new byte[]{}, 197));
        stateModel.flag = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 245));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.components.core.webview.tachikoma.model.TachikomaStateModel) model, json);
    }
    private static JSONObject toJson(com.kwad.components.core.webview.tachikoma.model.TachikomaStateModel stateModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A value of 0 is not written, so it cannot be told apart from an absent key when read
        // back.
        if (stateModel.value != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 121), stateModel.value);
        }
        // Only a true flag is written; false is left out, matching the optBoolean default.
        if (stateModel.flag) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 234), stateModel.flag);
        }
        return json;
    }
}
