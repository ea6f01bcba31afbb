/*
 * Reads and writes the single int field afi of model x. Parsing falls back to a default built from
 * a decoded string, and writing always emits the field, zero included.
 */
package com.kwad.sdk.core.b.a;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ld implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((com.kwad.components.core.webview.tachikoma.c.x) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((com.kwad.components.core.webview.tachikoma.c.x) jsonModel, jsonObject);
    }

    private static void a(com.kwad.components.core.webview.tachikoma.c.x tkSyncData, JSONObject jsonObject) {
        if (jsonObject != null) {
            // The Integer constructor parses the default on every call and throws
            // NumberFormatException if the decoded text is not an integer. A null object skips the
            // assignment, so afi keeps its old value.
            tkSyncData.afi = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 76), new Integer(NativeDecoder.decodeString(new byte[]{-122}, 195)).intValue());
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.c.x tkSyncData, JSONObject jsonObject) {
        JSONObject result;
        if (jsonObject == null) {
            result = new JSONObject();
        } else {
            result = jsonObject;
        }
        // No zero check is made, so an afi of 0 is written as is.
        com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 178), tkSyncData.afi);
        return result;
    }
}
