/*
 * Serializes the startIndex, endIndex and currentIndex of an IndexInfo as JSON ints. The
 * JsonParser methods cast the generic model and delegate to private static overloads that use keys
 * from decoder calls. Neither direction checks how the three indexes relate to each other.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.params.IndexInfo;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ValueTripleJsonParser implements JsonParser {
    private static void fromJson(IndexInfo indexInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each missing index reads as 0 through optInt.
        indexInfo.startIndex = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 152));
        indexInfo.endIndex = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 190));
        indexInfo.currentIndex = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 16));
    }

    private static JSONObject toJson(IndexInfo indexInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only non-zero indexes are written, so an index of 0 and an absent key look the same. For
        // example, start 0, end 9 and current 3 produce two entries, and JSON without a start key
        // parses to start 0.
        if (indexInfo.startIndex != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(
                    new byte[]{}, 196), indexInfo.startIndex);
        }
        if (indexInfo.endIndex != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(
                    new byte[]{}, 150), indexInfo.endIndex);
        }
        if (indexInfo.currentIndex != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 247), indexInfo.currentIndex);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not an IndexInfo.
        fromJson((IndexInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((IndexInfo) jsonModel, jSONObject);
    }
}
