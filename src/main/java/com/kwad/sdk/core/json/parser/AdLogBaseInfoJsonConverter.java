/*
 * Maps an AdLogBaseInfo model to and from a flat JSON object of eight int, long, string and
 * boolean fields. parseJson and toJson only cast the model and hand it to the two private static
 * helpers, so any other JsonModel subtype fails with a ClassCastException. Reading overwrites
 * every field and falls back to the org.json defaults of 0, false or empty text when a key is
 * missing. Writing leaves out every field that still holds such a default. Each key string is
 * produced at call time by NativeDecoder.decode or StringDecryptor.decrypt.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.detail.AdLogBaseInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdLogBaseInfoJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseBaseInfo((AdLogBaseInfo) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildBaseInfo((AdLogBaseInfo) model, jsonObject);
    }
    private static void parseBaseInfo(AdLogBaseInfo info, JSONObject json) {
        // A null source leaves every field of the model untouched instead of resetting it.
        if (json == null) return;
        info.status = json.optInt(NativeDecoder.decode(new byte[]{}, 204));
        info.errorCode = json.optInt(StringDecryptor.decrypt(new byte[]{}, 241));
        info.retryCount = json.optInt(NativeDecoder.decode(new byte[]{}, 162));
        info.requestType = json.optInt(NativeDecoder.decode(new byte[]{}, 81));
        info.errorMsg = json.optString(StringDecryptor.decrypt(new byte[]{}, 30));
        // optString turns a JSON null into the text "null", so this maps that text back to empty,
        // and a literal "null" string with it.
        if (JSONObject.NULL.toString().equals(info.errorMsg)) {
            info.errorMsg = "";
        }
        info.eventType = json.optInt(StringDecryptor.decrypt(new byte[]{}, 38));
        info.pageType = json.optInt(NativeDecoder.decode(new byte[]{}, 92));
        info.timestamp = json.optLong(StringDecryptor.decrypt(new byte[]{}, 65));
        info.isSuccess = json.optBoolean(NativeDecoder.decode(new byte[]{}, 152));
    }
    private static JSONObject buildBaseInfo(AdLogBaseInfo info, JSONObject json) {
        // Passing null builds a fresh object; otherwise the caller's object is filled in place and
        // returned.
        if (json == null) json = new JSONObject();
        // Only non-default values are written: a status of 0 adds no key while 3 adds one, and
        // optInt reads a missing key as 0.
        if (info.status != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 123), info.status);
        }
        if (info.errorCode != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 214), info.errorCode);
        }
        if (info.retryCount != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 128), info.retryCount);
        }
        if (info.requestType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 29), info.requestType);
        }
        // Both null and empty messages are skipped, which matches the empty string that parsing
        // gives for an absent key.
        if (info.errorMsg != null && !info.errorMsg.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 155), info.errorMsg);
        }
        if (info.eventType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 123), info.eventType);
        }
        if (info.pageType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 206), info.pageType);
        }
        if (info.timestamp != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 141), info.timestamp);
        }
        // false is never written, only true, since optBoolean already reads a missing key as
        // false.
        if (info.isSuccess) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 117), info.isSuccess);
        }
        return json;
    }
}
