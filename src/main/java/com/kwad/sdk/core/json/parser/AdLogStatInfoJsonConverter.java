/*
 * Maps an AdLogConfig model to and from JSON. Reading fills two boolean flags with false when they
 * are absent, and fills three numeric settings with fallbacks parsed from decoded strings. Writing
 * always emits the three numbers but emits each flag only when it is true.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.stat.AdLogConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdLogStatInfoJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseCountInfo((AdLogConfig) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildCountInfo((AdLogConfig) model, jsonObject);
    }
    private static void parseCountInfo(AdLogConfig info, JSONObject json) {
        // A null object is ignored, and the current settings stay in place.
        if (json == null) return;
        info.enabled = json.optBoolean(NativeDecoder.decode(new byte[]{}, 233));
        info.batchSize = json.optInt(NativeDecoder.decode(new byte[]{}, 17),
                new Integer(NativeDecoder.decode(new byte[]{}, 170)).intValue());
        // new Long and new Integer parse the fallback text before optLong or optInt runs, so
        // fallback text that is not numeric throws NumberFormatException whether or not the key
        // exists.
        info.flushIntervalMs = json.optLong(StringDecryptor.decrypt(new byte[]{}, 234),
                new Long(NativeDecoder.decode(new byte[]{}, 225)).longValue());
        info.maxCacheSize = json.optInt(StringDecryptor.decrypt(new byte[]{}, 74),
                new Integer(StringDecryptor.decrypt(new byte[]{}, 0)).intValue());
        info.isDebug = json.optBoolean(StringDecryptor.decrypt(new byte[]{}, 159));
    }
    private static JSONObject buildCountInfo(AdLogConfig info, JSONObject json) {
        if (json == null) json = new JSONObject();
        // false is left out because optBoolean already reads a missing key as false.
        if (info.enabled) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 160), info.enabled);
        }
        // The three numbers are written unconditionally, so a batch size of 0 still produces a
        // key.
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 149), info.batchSize);
        JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 94), info.flushIntervalMs);
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 241), info.maxCacheSize);
        if (info.isDebug) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 237), info.isDebug);
        }
        return json;
    }
}
