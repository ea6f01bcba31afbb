/*
 * Converts an HttpDnsInfo.IpInfo, an address string plus an integer weight, to and from a
 * JSONObject through the same cast-and-delegate pattern as the other JsonParser implementations
 * here. Reading fills the fields with optString and optInt defaults; writing skips empty values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class HttpDnsIpInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((HttpDnsInfo.IpInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((HttpDnsInfo.IpInfo) jsonModel, jsonObject);
    }

    private static void readFields(HttpDnsInfo.IpInfo object, JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        object.ip = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 116));
        // optString renders a JSON null as the text "null" (JSONObject.NULL.toString()), so that
        // text, and a literal "null" string, becomes an empty address.
        if (JSONObject.NULL.toString().equals(object.ip)) {
            object.ip = "";
        }
        object.weight = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 130));
    }

    private static JSONObject writeFields(HttpDnsInfo.IpInfo object, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Both a null and an empty ip are left out; a weight of 0 is likewise omitted below.
        if (object.ip != null && !object.ip.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 79), object.ip);
        }

        if (object.weight != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 142), object.weight);
        }
        return jsonObject;
    }
}
