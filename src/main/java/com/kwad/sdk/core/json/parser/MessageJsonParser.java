/*
 * Copies one message string between a TkMessageInfo and a JSONObject, in both directions.
 * parseJson and toJson cast the generic JsonModel to TkMessageInfo first, so any other model type
 * throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkMessageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MessageJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((TkMessageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildFields((TkMessageInfo) jsonModel, jSONObject);
    }

    private static void parseFields(TkMessageInfo messageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns "" for a missing key and the text "null" for a JSON null. The next
        // check turns that text back into "", so message is never left as "null".
        messageInfo.message = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 216));
        if (JSONObject.NULL.toString().equals(messageInfo.message)) {
            messageInfo.message = "";
        }
    }

    /**
     * Writes into the caller's object when one is given and returns it, so several parsers can
     * fill one JSONObject. A null or empty message adds no key.
     */
    private static JSONObject buildFields(TkMessageInfo messageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(messageInfo.message == null || messageInfo.message.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 92), messageInfo.message);
        }
        return jSONObject;
    }
}
