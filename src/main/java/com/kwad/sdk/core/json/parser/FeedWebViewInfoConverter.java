/*
 * Converts FeedWebViewInfo's three string fields and two numeric fields to and from JSON. Reading
 * uses opt getters, so missing values become "" or 0, and a JSON null in a string field becomes
 * "". Writing adds only strings that are non-empty and numbers that are nonzero. parseJson and
 * toJson just cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class FeedWebViewInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel obj, JSONObject json) {
        fillFromJson((FeedWebViewInfo) obj, json);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject json) {
        return buildJson((FeedWebViewInfo) obj, json);
    }

    private static void fillFromJson(FeedWebViewInfo target, JSONObject json) {
        // A null source leaves all five fields as they were.
        if (json == null) {
            return;
        }
        target.event = json.optString(StringDecryptor.decryptString(new byte[]{}, 82));
        // optString returns the text "null" for a JSON null, and this resets it to "". A genuine
        // "null" string is caught the same way.
        if (JSONObject.NULL.toString().equals(target.event)) {
            target.event = "";
        }
        target.url = json.optString(StringDecryptor.decryptString(new byte[]{}, 69));
        if (JSONObject.NULL.toString().equals(target.url)) {
            target.url = "";
        }
        target.sceneId = json.optString(NativeDecoder.decodeString(new byte[]{}, 96));
        if (JSONObject.NULL.toString().equals(target.sceneId)) {
            target.sceneId = "";
        }
        // optLong reads a missing or non-numeric value as 0L, the same value buildJson leaves out.
        target.durationMs = json.optLong(StringDecryptor.decryptString(new byte[]{}, 64));
        target.timeType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 4));
    }

    private static JSONObject buildJson(FeedWebViewInfo target, JSONObject json) {
        // When no object is supplied, a new one is created and returned, so the caller must take
        // the return value.
        if (json == null) {
            json = new JSONObject();
        }
        // Null and "" are both skipped. For example, event "" with url "a" writes only the url
        // key.
        if (target.event != null && !target.event.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 26), target.event);
        }
        if (target.url != null && !target.url.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 99), target.url);
        }
        if (target.sceneId != null && !target.sceneId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 230), target.sceneId);
        }
        if (target.durationMs != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 74), target.durationMs);
        }
        if (target.timeType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 120), target.timeType);
        }
        return json;
    }
}
