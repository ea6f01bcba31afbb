/*
 * Converts an AdMatrixInfo.FeedInfo to and from JSON by handling its single nested
 * AdInteractionInfo object. That object's own fields are read by its parseJson and written by
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class FeedInfoParser implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((AdMatrixInfo.FeedInfo) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((AdMatrixInfo.FeedInfo) model, jSONObject);
    }

    private static void fillFromJson(AdMatrixInfo.FeedInfo feedInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A new interaction object is created on each parse, replacing any previous one.
        // optJSONObject returns null when the key is missing or not an object, and that null goes
        // straight to parseJson.
        feedInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        feedInfo.interactionInfo.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[0], 160)));
    }

    private static JSONObject writeToJson(AdMatrixInfo.FeedInfo feedInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putJsonModel(jSONObject, StringDecryptor.decryptString(new byte[0], 253), feedInfo.interactionInfo);
        return jSONObject;
    }
}
