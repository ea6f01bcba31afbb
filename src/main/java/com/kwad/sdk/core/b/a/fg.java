/*
 * Reads and writes the single packageName string of a d.b model through a JSONObject, with
 * parseJson and toJson casting the model and delegating to a and b.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class fg implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.d.b) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.d.b) model, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.d.b model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.packageName = json.optString(app.common.text.StringDecryptor.decryptString(new byte[]{}, 135));
        // A missing key gives "" from optString and a JSON null gives the word null, which this
        // test turns into "", so after parsing a non-null object packageName is never null.
        if (org.json.JSONObject.NULL.toString().equals(model.packageName)) {
            model.packageName = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.d.b model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty packageName produces no key, so the returned object can be empty.
        if (model.packageName != null && !model.packageName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 158), model.packageName);
        }
        return json;
    }
}
