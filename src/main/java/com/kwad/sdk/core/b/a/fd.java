/*
 * Reads and writes the two integer fields type and abv of an aj.a model through a JSONObject, with
 * parseJson and toJson casting the model and handing it to a or b.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class fd implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.aj.a) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.aj.a) model, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.aj.a model, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt returns 0 for a missing or non-numeric key, so an absent value reads as 0.
        model.type = json.optInt(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 195));
        model.abv = json.optInt(app.common.text.StringDecryptor.decryptString(new byte[]{}, 127));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.aj.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is treated as unset: b writes only non-zero values and a reads a missing key back
        // as 0, so a zero field survives a round trip without being written.
        if (model.type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 204), model.type);
        }
        if (model.abv != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 36), model.abv);
        }
        return json;
    }
}
