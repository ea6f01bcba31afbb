/*
 * Moves the two string fields azf and azg of an h.a config model between the model and a
 * JSONObject, with parseJson and toJson only casting and delegating to a and b. Each key comes
 * from its own decoder call, one per field and direction.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class fh implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        a((com.kwad.sdk.core.config.item.h.a) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return b((com.kwad.sdk.core.config.item.h.a) model, json);
    }

    private static void a(com.kwad.sdk.core.config.item.h.a model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.azf = json.optString(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 210));
        // The NULL check maps a JSON null, which reads back as the word null, to "", the same
        // result as a missing key.
        if (org.json.JSONObject.NULL.toString().equals(model.azf)) {
            model.azf = "";
        }
        model.azg = json.optString(app.common.text.StringDecryptor.decryptString(new byte[]{}, 222));
        if (org.json.JSONObject.NULL.toString().equals(model.azg)) {
            model.azg = "";
        }
    }

    private static JSONObject b(com.kwad.sdk.core.config.item.h.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Fields that are null or "" are left out, so reading the result back gives "" for them
        // again.
        if (model.azf != null && !model.azf.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 184), model.azf);
        }
        if (model.azg != null && !model.azg.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 143), model.azg);
        }
        return json;
    }
}
