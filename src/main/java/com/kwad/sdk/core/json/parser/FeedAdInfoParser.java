/*
 * Maps a FeedAdInfo's template configuration string and height ratio to and from JSON, with
 * parseJson and toJson casting the model and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class FeedAdInfoParser implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((AdStyleInfo.FeedAdInfo) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((AdStyleInfo.FeedAdInfo) model, jSONObject);
    }

    private static void fillFromJson(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns an explicit JSON null as the text "null", and the check below resets
        // it to an empty string.
        feedAdInfo.templateConfig = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 58));
        if (JSONObject.NULL.toString().equals(feedAdInfo.templateConfig)) {
            feedAdInfo.templateConfig = "";
        }
        // optDouble returns NaN, not zero, when the key is missing or not numeric, so an absent
        // ratio does not read as 0.0.
        feedAdInfo.heightRatio = jSONObject.optDouble(StringDecryptor.decryptString(new byte[0], 117));
    }

    private static JSONObject writeToJson(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = feedAdInfo.templateConfig;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 58), feedAdInfo.templateConfig);
        }
        // A ratio of exactly 0.0 is treated as unset and left out of the output.
        if (feedAdInfo.heightRatio != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 4), feedAdInfo.heightRatio);
        }
        return jSONObject;
    }
}
