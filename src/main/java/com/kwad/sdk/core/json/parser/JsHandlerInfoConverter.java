/*
 * Carries the single content string of a DownloadProgressHandler.JsHandlerInfo between the model
 * and a JSONObject. parseJson and toJson cast the model and pass it to readFields or writeFields,
 * and only non-empty content is written.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsHandlerInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((DownloadProgressHandler.JsHandlerInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((DownloadProgressHandler.JsHandlerInfo) jsonModel, jsonObject);
    }

    private static void readFields(DownloadProgressHandler.JsHandlerInfo object, JSONObject jsonObject) {

        // A missing JSON object leaves content unchanged.
        if (jsonObject == null) {
            return;
        }

        object.content = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 79));
        // optString gives "" for an absent key and "null" for a JSON null, so only the second case
        // needs mapping to "".
        if (JSONObject.NULL.toString().equals(object.content)) {
            object.content = "";
        }
    }

    private static JSONObject writeFields(DownloadProgressHandler.JsHandlerInfo object, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // A null or empty content adds nothing, leaving the target object as it was.
        if (object.content != null && !object.content.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 103), object.content);
        }
        return jsonObject;
    }
}
