/*
 * Converts a PreLoadItem model, which has two long times, a string id and an integer material
 * type, to and from a JSONObject. Reading uses opt defaults of 0 and "", and writing skips fields
 * that hold those defaults, so empty values stay out of the output.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PreLoadItemParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // Throws ClassCastException if the model is not a PreLoadItem; a null JSON object leaves
        // the model unchanged.
        readFields((PreLoadItem) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((PreLoadItem) model, jSONObject);
    }

    private static void readFields(PreLoadItem preLoadItem, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optLong gives 0 for a missing or non-numeric value, for both cacheTime and
            // expiredTime.
            preLoadItem.cacheTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 23));
            preLoadItem.expiredTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 232));
            preLoadItem.preloadId = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 178));
            // A JSON null value comes back from optString as the text "null" and is cleared to "",
            // as is a literal "null" string.
            if (JSONObject.NULL.toString().equals(preLoadItem.preloadId)) {
                preLoadItem.preloadId = "";
            }
            preLoadItem.materialType = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 212));
        }
    }

    private static JSONObject writeFields(PreLoadItem preLoadItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (preLoadItem.cacheTime != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 193), preLoadItem.cacheTime);
        }
        if (preLoadItem.expiredTime != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 226), preLoadItem.expiredTime);
        }
        // preloadId is written only when it is non-null and non-empty, so the "" produced for
        // missing or null input is dropped.
        if (!(preLoadItem.preloadId == null || preLoadItem.preloadId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 223), preLoadItem.preloadId);
        }
        if (preLoadItem.materialType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 185), preLoadItem.materialType);
        }
        return jSONObject;
    }
}
