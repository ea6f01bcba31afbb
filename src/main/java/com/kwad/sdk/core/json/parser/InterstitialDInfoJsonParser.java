/*
 * Reads and writes a DailyShowRecord, a last time and a show count, as JSON through the same
 * cast-and-delegate pattern, with keys produced by decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.daily.DailyShowRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class InterstitialDInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseFields((DailyShowRecord) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toFields((DailyShowRecord) model, jsonObject);
    }

    /**
     * Zero-valued fields are omitted, so a fresh record with lastTime 0 and count 0 serialises to
     * an empty object. The passed object, or a new one when it is null, is returned.
     */
    private static JSONObject toFields(DailyShowRecord dailyShowRecord, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();

        if (dailyShowRecord.lastTime != 0L) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 7), dailyShowRecord.lastTime);
        }
        if (dailyShowRecord.count != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 161), dailyShowRecord.count);
        }
        return jsonObject;
    }

    /**
     * Null input is ignored; otherwise lastTime and count are overwritten, becoming 0 when their
     * keys are absent.
     */
    private static void parseFields(DailyShowRecord dailyShowRecord, JSONObject jsonObject) {
        if (jsonObject == null) return;

        dailyShowRecord.lastTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 143));
        dailyShowRecord.count = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 16));
    }

}
