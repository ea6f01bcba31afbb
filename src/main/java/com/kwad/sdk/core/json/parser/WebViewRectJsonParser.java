/*
 * Converts the position and size of a WebViewRect between its fields and a JSONObject, with x and
 * y as doubles and width and height as ints. The JsonParser entry points cast the model and call
 * the static reader or writer.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.template.WebViewRect;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewRectJsonParser implements JsonParser {
    private static void parseFromJson(WebViewRect rect, JSONObject json) {
        if (json == null) {
            return;
        }

        // Unlike optInt, optDouble gives NaN rather than 0 for a missing or non-numeric key, so x
        // and y can come out as NaN.
        rect.x = json.optDouble(StringDecryptor.decryptString(new byte[]{}, 85));
        rect.y = json.optDouble(StringDecryptor.decryptString(new byte[]{}, 139));
        // optInt truncates fractional JSON numbers, so a width of 120.7 becomes 120.
        rect.width = json.optInt(StringDecryptor.decryptString(new byte[]{}, 124));
        rect.height = json.optInt(NativeDecoder.decodeString(new byte[]{}, 24));
    }

    private static JSONObject writeToJson(WebViewRect rect, JSONObject json) {
        // A null json gets a new object; otherwise the caller's object is filled and returned.
        if (json == null) {
            json = new JSONObject();
        }

        // Only an exact 0.0 is skipped, and any other value, even a tiny nonzero one, is written.
        if (rect.x != 0.0D) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 59), rect.x);
        }

        if (rect.y != 0.0D) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 51), rect.y);
        }

        if (rect.width != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 89), rect.width);
        }

        if (rect.height != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 210), rect.height);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        this.parseFromJson((WebViewRect) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return this.writeToJson((WebViewRect) model, json);
    }
}
