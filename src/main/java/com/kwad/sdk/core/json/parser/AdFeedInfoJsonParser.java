/*
 * Maps the sound-type and auto-play-type integers of an AdInfo.AdFeedInfo model to and from a
 * JSONObject. The interface methods cast and delegate. Parsing a null object leaves the model
 * unchanged. Building with a null object starts a new JSONObject; otherwise the caller's object is
 * filled in place and returned.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdFeedInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdInfo.AdFeedInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdInfo.AdFeedInfo) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param adFeedInfo      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final AdInfo.AdFeedInfo adFeedInfo, final JSONObject json) {
        if (json == null) {
            return;
        }
        // Each optInt read falls back to 0 when its key is missing or non-numeric.
        adFeedInfo.videoSoundType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 5));
        adFeedInfo.videoAutoPlayType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 82));
    }

    /**
     * 各字段的序列化。
     * @param adFeedInfo      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final AdInfo.AdFeedInfo adFeedInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only non-zero values are written, so a default model adds neither key to the object.
        if (adFeedInfo.videoSoundType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 57), adFeedInfo.videoSoundType);
        }
        if (adFeedInfo.videoAutoPlayType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 92), adFeedInfo.videoAutoPlayType);
        }
        return json;
    }
}
