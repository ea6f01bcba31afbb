/*
 * Copies four string fields, aKG through aKJ, between a webview model and a JSONObject, with
 * parseJson and toJson casting the model and delegating to a and b. Each key comes from a decoder
 * call made on every use, drawn from two different decoder classes. Reading turns missing or null
 * values into empty strings and writing leaves empty ones out, so an empty field reads back as
 * empty.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class fc implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        a((com.kwad.sdk.core.webview.b.a.a) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return b((com.kwad.sdk.core.webview.b.a.a) model, json);
    }

    /**
     * Returns without changing the model when json is null, so earlier field values stay as they
     * were.
     */
    private static void a(com.kwad.sdk.core.webview.b.a.a model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.aKG = json.optString(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 64));
        // optString gives "" for a missing key, and this test also turns a value whose text equals
        // JSONObject.NULL, the word null, into "", so the field never holds that word after
        // parsing.
        if (org.json.JSONObject.NULL.toString().equals(model.aKG)) {
            model.aKG = "";
        }
        model.aKH = json.optString(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 155));
        if (org.json.JSONObject.NULL.toString().equals(model.aKH)) {
            model.aKH = "";
        }
        model.aKI = json.optString(app.common.text.StringDecryptor.decryptString(new byte[]{}, 219));
        if (org.json.JSONObject.NULL.toString().equals(model.aKI)) {
            model.aKI = "";
        }
        model.aKJ = json.optString(app.common.text.StringDecryptor.decryptString(new byte[]{}, 17));
        if (org.json.JSONObject.NULL.toString().equals(model.aKJ)) {
            model.aKJ = "";
        }
    }

    private static JSONObject b(com.kwad.sdk.core.webview.b.a.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both null and "" count as unset here and produce no key, and a reads a missing key back
        // as "".
        if (model.aKG != null && !model.aKG.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 115), model.aKG);
        }
        if (model.aKH != null && !model.aKH.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 191), model.aKH);
        }
        if (model.aKI != null && !model.aKI.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 167), model.aKI);
        }
        if (model.aKJ != null && !model.aKJ.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 197), model.aKJ);
        }
        return json;
    }
}
