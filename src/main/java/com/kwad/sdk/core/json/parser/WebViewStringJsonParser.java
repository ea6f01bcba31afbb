/*
 * Moves the content string of TextParamHandler.TextParams to and from a JSONObject through
 * JsonParser methods that cast the model and call the static reader or writer.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.common.TextParamHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewStringJsonParser implements JsonParser {
    private static void parseFromJson(TextParamHandler.TextParams params, JSONObject json) {
        // A null json leaves content unchanged, while a missing key gives the empty string.
        if (json == null) {
            return;
        }

        params.content = json.optString(StringDecryptor.decryptString(new byte[]{}, 203));
        // optString reports a JSON null as "null", and it is mapped to the empty string so that
        // null and absent keys read alike.
        if (JSONObject.NULL.toString().equals(params.content)) {
            params.content = "";
        }

    }

    private static JSONObject writeToJson(TextParamHandler.TextParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Null and empty content add no key, and the reader turns the absent key back into the
        // empty string.
        if (params.content != null && !params.content.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 4), params.content);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        this.parseFromJson((TextParamHandler.TextParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return this.writeToJson((TextParamHandler.TextParams) model, json);
    }
}
