/*
 * Converts AdMatrixInfo.InterstitialCardInfo, which holds two nested models and a boolean, to and
 * from JSON. The nested models handle their own JSON. Parsing builds fresh AdInteractionInfo and
 * CycleAggregateInfo objects and lets each parse its own sub-object, while writing passes them to
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class InterstitialCardInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseFields((AdMatrixInfo.InterstitialCardInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toFields((AdMatrixInfo.InterstitialCardInfo) model, jsonObject);
    }

    /**
     * Unlike the counter parsers, nothing is skipped here: both nested models and closeAfterClick
     * are written whatever their value.
     */
    private static JSONObject toFields(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();

        JsonUtils.putJsonModel(jsonObject, NativeDecoder.decodeString(new byte[]{}, 201), interstitialCardInfo.interactionInfo);
        JsonUtils.putJsonModel(jsonObject, NativeDecoder.decodeString(new byte[]{}, 0), interstitialCardInfo.cycleAggregateInfo);
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 134), interstitialCardInfo.closeAfterClick);
        return jsonObject;
    }

    /**
     * Each call replaces the nested objects with new instances, so references held elsewhere to
     * the old ones stop tracking this model. optJSONObject yields null when a key is missing or
     * not an object, and that null is what each nested parseJson receives.
     */
    private static void parseFields(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) return;

        interstitialCardInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        interstitialCardInfo.interactionInfo.parseJson(jsonObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 120)));

        interstitialCardInfo.cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo();
        interstitialCardInfo.cycleAggregateInfo.parseJson(jsonObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 194)));

        // The fallback used when the key is missing is parsed from a decoded string with Boolean's
        // string constructor. That constructor gives true only for the text true, ignoring case,
        // and false for any other text.
        interstitialCardInfo.closeAfterClick = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 34), new Boolean(NativeDecoder.decodeString(new byte[]{}, 57)).booleanValue());
    }

}
