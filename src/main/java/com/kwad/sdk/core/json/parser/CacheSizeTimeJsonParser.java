/*
 * Serializes a DailyLimit, a show counter plus the time of the last show, to and from a
 * JSONObject. Reads default each field to 0, and writes leave out zero fields, so a fresh limit
 * produces no entries.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.frequency.DailyLimit;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CacheSizeTimeJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((DailyLimit) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((DailyLimit) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param dailyLimit      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final DailyLimit dailyLimit, final JSONObject json) {
        if (json == null) {
            return;
        }
        dailyLimit.showCount = json.optInt(NativeDecoder.decodeString(new byte[]{}, 169));
        // optLong is used because the last show time is held as a long; a missing key yields 0L.
        dailyLimit.lastShowTime = json.optLong(NativeDecoder.decodeString(new byte[]{}, 101));
    }

    /**
     * 各字段的序列化。
     * @param dailyLimit      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final DailyLimit dailyLimit, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (dailyLimit.showCount != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 75), dailyLimit.showCount);
        }
        // A limit that has never recorded a show omits this entry, and reading the omitted key
        // back restores 0.
        if (dailyLimit.lastShowTime != 0L) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 206), dailyLimit.lastShowTime);
        }
        return json;
    }
}
