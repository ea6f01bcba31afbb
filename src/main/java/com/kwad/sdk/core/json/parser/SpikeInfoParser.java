/*
 * Maps the timing and stock counters of AdProductInfo.SpikeInfo to and from a JSONObject. The
 * JsonParser methods cast the model and pass it to private static overloads. Parsing uses
 * org.json's numeric opt getters, which default to 0. Serializing skips zero values, so those
 * defaults restore them.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SpikeInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdProductInfo.SpikeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdProductInfo.SpikeInfo) model, json);
    }

    private static void parseJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject json) {
        // A null object leaves endTime and both stock counts unchanged.
        if (json == null) {
            return;
        }
        // endTime is read as a long, so values beyond the int range are kept. Missing or
        // non-numeric values become 0.
        spikeInfo.endTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 183));
        spikeInfo.soldStock = json.optInt(NativeDecoder.decodeString(new byte[]{}, 109));
        spikeInfo.originalStock = json.optInt(StringDecryptor.decryptString(new byte[]{}, 19));
    }

    private static JSONObject toJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        long endTime = spikeInfo.endTime;
        // Zero counters are omitted. For example, soldStock 0 writes no key, and the next parse
        // reads it back as 0.
        if (endTime != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 59), endTime);
        }
        int soldStock = spikeInfo.soldStock;
        if (soldStock != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 218), soldStock);
        }
        int originalStock = spikeInfo.originalStock;
        if (originalStock != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 26), originalStock);
        }
        return json;
    }
}
