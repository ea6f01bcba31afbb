/*
 * Converts a ThreadConfig, a set of thread and scheduling settings, to and from a JSONObject.
 * parseJson fills a name and ten numeric fields; the sizes, keep-alive, priority and strategy are
 * read as int, and the four timing values as long. toJson writes back only the fields that are
 * non-empty or nonzero. Each key comes from a decoding call with an empty byte array and a number.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.threads.ThreadConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ThreadConfigJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((ThreadConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((ThreadConfig) jsonModel, jsonObject);
    }

    /**
     * A null object leaves every field as it was. Otherwise each field is overwritten, and a
     * missing key gives an empty name or 0.
     */
    private static void parseFields(ThreadConfig threadConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        threadConfig.name = json.optString(StringDecryptor.decryptString(new byte[]{}, 172));
        // optString can turn a JSON null into the text null, so that text is mapped to an empty
        // name here.
        if (JSONObject.NULL.toString().equals(threadConfig.name)) {
            threadConfig.name = "";
        }
        // optInt and optLong return 0 for an absent or non-numeric value, so an incomplete object
        // yields zeros rather than an exception.
        threadConfig.coreSize = json.optInt(NativeDecoder.decodeString(new byte[]{}, 188));
        threadConfig.maxSize = json.optInt(NativeDecoder.decodeString(new byte[]{}, 84));
        threadConfig.queueSize = json.optInt(NativeDecoder.decodeString(new byte[]{}, 207));
        threadConfig.keepAliveSeconds = json.optInt(NativeDecoder.decodeString(new byte[]{}, 162));
        threadConfig.delay = json.optLong(StringDecryptor.decryptString(new byte[]{}, 192));
        threadConfig.period = json.optLong(NativeDecoder.decodeString(new byte[]{}, 134));
        threadConfig.interval = json.optLong(StringDecryptor.decryptString(new byte[]{}, 232));
        threadConfig.priority = json.optInt(NativeDecoder.decodeString(new byte[]{}, 93));
        threadConfig.timeout = json.optLong(NativeDecoder.decodeString(new byte[]{}, 169));
        threadConfig.strategy = json.optInt(StringDecryptor.decryptString(new byte[]{}, 142));
    }

    /**
     * Writes into the caller's object when one is given and returns that same object, or a new one
     * when it is null.
     */
    private static JSONObject writeFields(ThreadConfig threadConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(threadConfig.name == null || threadConfig.name.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 79), threadConfig.name);
        }
        // The test is for nonzero, not for positive. A negative value such as -1 is written, while
        // 0 is dropped and reads back as 0 through optInt.
        if (threadConfig.coreSize != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 86), threadConfig.coreSize);
        }
        if (threadConfig.maxSize != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 247), threadConfig.maxSize);
        }
        if (threadConfig.queueSize != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 212), threadConfig.queueSize);
        }
        if (threadConfig.keepAliveSeconds != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 215), threadConfig.keepAliveSeconds);
        }
        // The four timing fields are passed as long values, which matches the optLong reads in
        // parseFields.
        if (threadConfig.delay != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 159), threadConfig.delay);
        }
        if (threadConfig.period != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 169), threadConfig.period);
        }
        if (threadConfig.interval != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 220), threadConfig.interval);
        }
        if (threadConfig.priority != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 4), threadConfig.priority);
        }
        if (threadConfig.timeout != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 88), threadConfig.timeout);
        }
        if (threadConfig.strategy != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 98), threadConfig.strategy);
        }
        return json;
    }
}
