/*
 * Reads and writes the core pool size, the maximum pool size and an interval of a ThreadPoolConfig
 * through a JSONObject, with keys from decoding calls. Zero fields are left out on output and come
 * back as zero on input.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.threads.ThreadPoolConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ThreadPoolConfigJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((ThreadPoolConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((ThreadPoolConfig) jsonModel, jsonObject);
    }

    /**
     * The pool sizes are read with optInt and the interval with optLong, and each gives 0 for a
     * missing or non-numeric value. A null object leaves all three fields unchanged.
     */
    private static void parseFields(ThreadPoolConfig threadPoolConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        threadPoolConfig.corePoolSize = json.optInt(StringDecryptor.decryptString(new byte[]{}, 151));
        threadPoolConfig.maxPoolSize = json.optInt(NativeDecoder.decodeString(new byte[]{}, 123));
        threadPoolConfig.interval = json.optLong(StringDecryptor.decryptString(new byte[]{}, 50));
    }

    /**
     * Adds each nonzero field, then returns the object it was given, or a new one when that object
     * is null.
     */
    private static JSONObject writeFields(ThreadPoolConfig threadPoolConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (threadPoolConfig.corePoolSize != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 95), threadPoolConfig.corePoolSize);
        }
        if (threadPoolConfig.maxPoolSize != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 247), threadPoolConfig.maxPoolSize);
        }
        if (threadPoolConfig.interval != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 172), threadPoolConfig.interval);
        }
        return json;
    }
}
