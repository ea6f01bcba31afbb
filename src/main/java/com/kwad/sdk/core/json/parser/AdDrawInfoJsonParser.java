/*
 * Copies one integer sound-type setting between an AdInfo.AdDrawInfo model and a JSONObject, in
 * both directions. parseJson and toJson only cast the generic model and hand it to the static
 * helpers, so a model of any other type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdDrawInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdInfo.AdDrawInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdInfo.AdDrawInfo) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param adDrawInfo      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final AdInfo.AdDrawInfo adDrawInfo, final JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or its value is not numeric, so a missing entry
        // resets the field to 0.
        adDrawInfo.videoSoundType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 35));
    }

    /**
     * 各字段的序列化。
     * @param adDrawInfo      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final AdInfo.AdDrawInfo adDrawInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is skipped on write, and because optInt falls back to 0 an omitted key reads back
        // as the same value.
        if (adDrawInfo.videoSoundType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 211), adDrawInfo.videoSoundType);
        }
        return json;
    }
}
