/*
 * Converts InterstitialRealTimeInfo, two long values and a material URL string, to and from JSON.
 * The JsonParser methods cast the model and delegate to static helpers that look up keys through
 * decoder calls. Parsing turns a JSON null URL into an empty string, which the writer treats the
 * same as a missing URL, so both directions agree on having no URL.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class InterstitialRealTimeInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseFields((InterstitialRealTimeInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toFields((InterstitialRealTimeInfo) model, jsonObject);
    }

    /**
     * Omits zero longs and a null or empty URL; for instance, renderType 2, monitorIndex 0 and
     * materialUrl "" write only the render type key.
     */
    private static JSONObject toFields(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();

        if (interstitialRealTimeInfo.renderType != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 54), interstitialRealTimeInfo.renderType);
        }
        if (interstitialRealTimeInfo.monitorIndex != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 202), interstitialRealTimeInfo.monitorIndex);
        }
        if (interstitialRealTimeInfo.materialUrl != null && !interstitialRealTimeInfo.materialUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 98), interstitialRealTimeInfo.materialUrl);
        }
        return jsonObject;
    }

    /**
     * Null input leaves the model untouched; missing numeric keys become 0, and a missing URL key
     * becomes an empty string through optString.
     */
    private static void parseFields(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject jsonObject) {
        if (jsonObject == null) return;

        interstitialRealTimeInfo.renderType = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 29));
        interstitialRealTimeInfo.monitorIndex = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 173));
        interstitialRealTimeInfo.materialUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 44));

        // optString turns a JSON null into the text "null"
        if (JSONObject.NULL.toString().equals(interstitialRealTimeInfo.materialUrl)) {
            // Storing an empty string makes toFields skip this field on the next write, exactly as
            // it would for a URL key that was never present.
            interstitialRealTimeInfo.materialUrl = "";
        }
    }

}
