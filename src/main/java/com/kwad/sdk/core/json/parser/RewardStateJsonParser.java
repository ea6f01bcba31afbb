/*
 * Reads and writes the single useNativePresenter flag of OpenPageJsHandler.OpenPageData. Both
 * interface methods cast the model first, so a model of another type fails with
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.jshandler.OpenPageJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardStateJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((OpenPageJsHandler.OpenPageData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildFields((OpenPageJsHandler.OpenPageData) jsonModel, jSONObject);
    }

    private static void parseFields(OpenPageJsHandler.OpenPageData openPageData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean gives false when the key is missing or its value is not a boolean. A null
        // input returns earlier and leaves the flag untouched.
        openPageData.useNativePresenter = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[0], 243));
    }

    private static JSONObject buildFields(OpenPageJsHandler.OpenPageData openPageData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written. A false flag is left out, and reading an object without the key
        // yields false again.
        if (openPageData.useNativePresenter) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 191), openPageData.useNativePresenter);
        }
        return jSONObject;
    }
}
