/*
 * Serializes a SplashWebMonitorInfo, a record of an event with status, URL, scene id, duration and
 * time type. Both public methods cast the JsonModel and delegate to private static workers.
 * Parsing turns absent or null values into 0 or empty strings. Serializing writes only non-default
 * fields, so a parse followed by serialization drops every key that held a default.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashWebMonitorInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((SplashWebMonitorInfo) model, json);
    }
    private static void parseFields(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject json) {
        // With no object, the existing field values remain.
        if (json == null) {
            return;
        }
        splashWebMonitorInfo.event = json.optString(StringDecryptor.decryptString(new byte[]{}, 31));
        // event, url and sceneId each map the JSONObject.NULL text produced by optString back to
        // an empty string.
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.event)) {
            splashWebMonitorInfo.event = "";
        }
        // status and timeType are read with optInt; both become 0 when missing or not numeric.
        splashWebMonitorInfo.status = json.optInt(NativeDecoder.decodeString(new byte[]{}, 231));
        splashWebMonitorInfo.url = json.optString(NativeDecoder.decodeString(new byte[]{}, 74));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.url)) {
            splashWebMonitorInfo.url = "";
        }
        splashWebMonitorInfo.sceneId = json.optString(StringDecryptor.decryptString(new byte[]{}, 114));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.sceneId)) {
            splashWebMonitorInfo.sceneId = "";
        }
        // durationMs is read as long, so values above the int maximum of 2147483647 are kept in
        // full.
        splashWebMonitorInfo.durationMs = json.optLong(NativeDecoder.decodeString(new byte[]{}, 8));
        splashWebMonitorInfo.timeType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 55));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((SplashWebMonitorInfo) model, json);
    }
    private static JSONObject toJson(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject json) {
        if (json == null) {
            // Passing an existing object adds these keys to it; passing null yields a new one.
            json = new JSONObject();
        }
        String event = splashWebMonitorInfo.event;
        // Each string is written only when it is non-null and non-empty.
        if (event != null && !event.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 228), splashWebMonitorInfo.event);
        }
        if (splashWebMonitorInfo.status != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 120), splashWebMonitorInfo.status);
        }
        String url = splashWebMonitorInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 207), splashWebMonitorInfo.url);
        }
        String sceneId = splashWebMonitorInfo.sceneId;
        if (sceneId != null && !sceneId.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 3), splashWebMonitorInfo.sceneId);
        }
        // A zero duration is omitted, so a measured duration of exactly 0 ms does not appear in
        // the output.
        if (splashWebMonitorInfo.durationMs != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 9), splashWebMonitorInfo.durationMs);
        }
        // A zero timeType is likewise left out, matching the read-side default.
        if (splashWebMonitorInfo.timeType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 230), splashWebMonitorInfo.timeType);
        }
        return json;
    }
}
