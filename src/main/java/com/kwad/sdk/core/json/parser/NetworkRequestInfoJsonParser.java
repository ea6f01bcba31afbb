/*
 * Converts a NetworkRequestInfo, with url, host and extra text plus an HTTP code and an extra
 * code, to and from JSON. The interface methods cast the model and pass it to the private helpers.
 * Reading turns absent or JSON-null strings into "" and absent ints into 0, and writing skips
 * those values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.network.NetworkRequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NetworkRequestInfoJsonParser implements JsonParser {
    /**
     * Returns unchanged on a null json. Otherwise every field is assigned, so keys missing from
     * json reset their fields.
     */
    private static void parseFields(NetworkRequestInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.url = json.optString(NativeDecoder.decodeString(new byte[0], 15));
        // optString hands back a JSON null as "null", and it is stored as "" so callers see one
        // empty form.
        if (JSONObject.NULL.toString().equals(info.url)) {
            info.url = "";
        }
        info.host = json.optString(StringDecryptor.decryptString(new byte[0], 41));
        if (JSONObject.NULL.toString().equals(info.host)) {
            info.host = "";
        }
        info.httpCode = json.optInt(StringDecryptor.decryptString(new byte[0], 65));
        info.extraInfo = json.optString(StringDecryptor.decryptString(new byte[0], 8));
        if (JSONObject.NULL.toString().equals(info.extraInfo)) {
            info.extraInfo = "";
        }
        info.extraCode = json.optInt(StringDecryptor.decryptString(new byte[0], 224));
    }

    /**
     * Each value is added only when it is set. An httpCode of 0 or an empty host writes nothing,
     * while an httpCode of 404 writes 404.
     */
    private static JSONObject buildJson(NetworkRequestInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.url != null && !info.url.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 83), info.url);
        }
        if (info.host != null && !info.host.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 144), info.host);
        }
        if (info.httpCode != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 242), info.httpCode);
        }
        if (info.extraInfo != null && !info.extraInfo.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 60), info.extraInfo);
        }
        if (info.extraCode != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 157), info.extraCode);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        NetworkRequestInfoJsonParser.parseFields((NetworkRequestInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return NetworkRequestInfoJsonParser.buildJson((NetworkRequestInfo) jsonModel, json);
    }
}
