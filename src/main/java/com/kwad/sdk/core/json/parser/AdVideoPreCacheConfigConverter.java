/*
 * Reads and writes the two video pre-cache settings of an AdVideoPreCacheConfig, a size and a
 * boolean flag, as JSON under keys decoded at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdVideoPreCacheConfigConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseCacheConfig((AdVideoPreCacheConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildCacheConfigJson((AdVideoPreCacheConfig) model, json);
    }

    private static void parseCacheConfig(AdVideoPreCacheConfig data, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback comes from parsing a decoded string with new Integer. That runs even when
        // the key is present and throws a NumberFormatException if the string isn't a decimal
        // integer.
        data.adVideoPreCacheSize = json.optInt(NativeDecoder.decodeString(new byte[]{}, 131), new Integer(StringDecryptor.decryptString(new byte[]{}, 118)));
        data.continueLoadingAll = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 153));
    }

    private static JSONObject buildCacheConfigJson(AdVideoPreCacheConfig data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The size is always written, even when it is 0. The flag below is written only when true,
        // since optBoolean already reads a missing key as false.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 79), data.adVideoPreCacheSize);
        if (data.continueLoadingAll) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 137), data.continueLoadingAll);
        }
        return json;
    }
}
