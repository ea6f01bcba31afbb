/*
 * Copies the text of CopyTextHandler.TextData to and from a JSONObject; parseJson and toJson cast
 * the model and pass it to the static reader or writer.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.common.CopyTextHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewTextJsonParser implements JsonParser {
    private static void parseFromJson(CopyTextHandler.TextData data, JSONObject json) {
        // With a null json the text keeps its old value; otherwise a missing key gives the empty
        // string.
        if (json == null) {
            return;
        }

        data.text = json.optString(NativeDecoder.decodeString(new byte[]{}, 78));
        // A JSON null, which optString returns as "null", becomes the empty string.
        if (JSONObject.NULL.toString().equals(data.text)) {
            data.text = "";
        }

    }

    private static JSONObject writeToJson(CopyTextHandler.TextData data, JSONObject json) {
        // A new object is made for a null json; a given one is filled in place and returned.
        if (json == null) {
            json = new JSONObject();
        }

        // Only non-empty text is written, so null or empty text leaves the object as it was.
        if (data.text != null && !data.text.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 217), data.text);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        this.parseFromJson((CopyTextHandler.TextData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return this.writeToJson((CopyTextHandler.TextData) model, json);
    }
}
