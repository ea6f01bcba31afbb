/*
 * Maps a DualCountRecord, a last time plus two int counters, to and from JSON. The public
 * JsonParser methods cast the model and hand off to the static helpers below, so passing any other
 * JsonModel type throws ClassCastException. Key names come from decoder calls at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.frequency.DualCountRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class InterstitialBInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseFields((DualCountRecord) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toFields((DualCountRecord) model, jsonObject);
    }

    /**
     * Zero fields are skipped, so a record with lastTime 0, firstCount 3 and secondCount 0
     * produces a JSON object with a single key. The object passed in, or a new one when it is
     * null, is filled and returned.
     */
    private static JSONObject toFields(DualCountRecord dualCountRecord, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();

        if (dualCountRecord.lastTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 28), dualCountRecord.lastTime);
        }
        if (dualCountRecord.firstCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 177), dualCountRecord.firstCount);
        }
        if (dualCountRecord.secondCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 40), dualCountRecord.secondCount);
        }
        return jsonObject;
    }

    /**
     * With a null source nothing changes; otherwise every field is overwritten, and a missing or
     * non-numeric key yields 0 through optLong and optInt.
     */
    private static void parseFields(DualCountRecord dualCountRecord, JSONObject jsonObject) {
        if (jsonObject == null) return;

        dualCountRecord.lastTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 223));
        dualCountRecord.firstCount = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 229));
        dualCountRecord.secondCount = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 100));
    }

}
