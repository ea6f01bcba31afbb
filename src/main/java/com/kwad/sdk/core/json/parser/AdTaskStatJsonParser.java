/*
 * Converts an AdTaskStat to and from a JSONObject. parseJson copies four numeric values out of the
 * object, and toJson writes back only the nonzero ones. Each key is produced at run time by a
 * decoding call with an empty byte array and a number, so the key text is not visible here. A zero
 * field is left out when writing and reads back as zero, because optInt and optLong return 0 for
 * an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.AdTaskStat;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdTaskStatJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdTaskStat) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((AdTaskStat) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the model untouched, and a missing or non-numeric key sets its field to
     * 0.
     */
    private static void parseFields(AdTaskStat adTaskStat, JSONObject json) {
        if (json == null) {
            return;
        }
        adTaskStat.adStyle = json.optInt(NativeDecoder.decodeString(new byte[]{}, 45));
        adTaskStat.taskType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 90));
        adTaskStat.count = json.optInt(StringDecryptor.decryptString(new byte[]{}, 90));
        adTaskStat.timestamp = json.optLong(NativeDecoder.decodeString(new byte[]{}, 145));
    }

    /**
     * Writes into the caller's object, or into a new one when it is null, and returns that object.
     */
    private static JSONObject writeFields(AdTaskStat adTaskStat, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adTaskStat.adStyle != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 68), adTaskStat.adStyle);
        }
        if (adTaskStat.taskType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 169), adTaskStat.taskType);
        }
        if (adTaskStat.count != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 155), adTaskStat.count);
        }
        if (adTaskStat.timestamp != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 92), adTaskStat.timestamp);
        }
        return json;
    }
}
