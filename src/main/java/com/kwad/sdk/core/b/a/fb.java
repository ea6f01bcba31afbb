/*
 * Maps the visibility integer of a bf.a model to and from a JSONObject: parseJson and toJson only
 * cast the model and delegate to the private a and b, which read or write a single key obtained
 * from a decoder call.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class fb implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.bf.a) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.bf.a) model, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.bf.a model, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, which is the same value that b
        // leaves out.
        model.visibility = json.optInt(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, -8189 + 8389));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.bf.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (model.visibility != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 218), model.visibility);
        }
        return json;
    }
}
