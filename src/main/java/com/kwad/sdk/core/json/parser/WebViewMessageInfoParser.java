/*
 * Converts the message string of a WebMessageHandler.JsHandlerMessageInfo to and from JSON.
 * Reading maps a missing key or a JSON null to "", and writing leaves out null or empty messages,
 * so both cases read back as "".
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.WebMessageHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewMessageInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((WebMessageHandler.JsHandlerMessageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((WebMessageHandler.JsHandlerMessageInfo) instance, jSONObject);
    }

    /**
     * A null source returns at once, leaving the previous message in place.
     */
    private static void readFields(WebMessageHandler.JsHandlerMessageInfo jsHandlerMessageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        jsHandlerMessageInfo.message = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 149));
        // optString turns a JSON null into the text "null"; this resets it to "". A real message
        // of exactly "null" is also turned into "".
        if (JSONObject.NULL.toString().equals(jsHandlerMessageInfo.message)) {
            jsHandlerMessageInfo.message = "";
        }
    }

    private static JSONObject writeFields(WebMessageHandler.JsHandlerMessageInfo jsHandlerMessageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty message adds no key; reading it back gives "".
        if (!(jsHandlerMessageInfo.message == null || jsHandlerMessageInfo.message.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 76), jsHandlerMessageInfo.message);
        }
        return jSONObject;
    }
}
