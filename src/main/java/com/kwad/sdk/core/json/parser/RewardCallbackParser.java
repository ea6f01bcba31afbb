/*
 * Moves the single message string of a RewardStatusJsHandler.StatusMessage between the model and a
 * JSONObject, casting the generic model in parseJson and toJson before the private helpers do the
 * work.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.interaction.RewardStatusJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardCallbackParser implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((RewardStatusJsHandler.StatusMessage) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((RewardStatusJsHandler.StatusMessage) model, jSONObject);
    }

    private static void fillFromJson(RewardStatusJsHandler.StatusMessage statusMessage, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives an empty string, and an explicit JSON null, which optString renders
        // as "null", is also reduced to empty.
        statusMessage.message = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 62));
        if (JSONObject.NULL.toString().equals(statusMessage.message)) {
            statusMessage.message = "";
        }
    }

    private static JSONObject writeToJson(RewardStatusJsHandler.StatusMessage statusMessage, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = statusMessage.message;
        // A null or empty message is omitted, so the returned object may carry no key from this
        // method at all.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 125), statusMessage.message);
        }
        return jSONObject;
    }
}
