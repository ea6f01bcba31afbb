/*
 * Reads and writes the single boolean fullScreenEndCardSwitch of AdInfo.FullScreenVideoInfo.
 * parseJson and toJson cast the model and delegate to the two helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class FullScreenVideoInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel obj, JSONObject json) {
        fillFromJson((AdInfo.FullScreenVideoInfo) obj, json);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject json) {
        return buildJson((AdInfo.FullScreenVideoInfo) obj, json);
    }

    private static void fillFromJson(AdInfo.FullScreenVideoInfo target, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean yields false when the key is missing or its value cannot be read as a
        // boolean.
        target.fullScreenEndCardSwitch = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 194));
    }

    private static JSONObject buildJson(AdInfo.FullScreenVideoInfo target, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written. False is left out because it is what optBoolean returns for an
        // absent key.
        if (target.fullScreenEndCardSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 127), target.fullScreenEndCardSwitch);
        }
        return json;
    }
}
