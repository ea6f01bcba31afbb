/*
 * Maps a reward web-task close model, made of a template id and a card type int, to and from a
 * JSON object. Reading leaves the model untouched when the JSON is null. Writing emits each field
 * only when it is non-empty or non-zero, and it creates the target object when none is passed.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

// Reads and writes AdMatrixInfo.RewardWebTaskCloseInfo as JSON.
public final class RewardWebTaskCloseInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Any model other than AdMatrixInfo.RewardWebTaskCloseInfo fails the cast with
        // ClassCastException.
        RewardWebTaskCloseInfoParser.parseFromJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return RewardWebTaskCloseInfoParser.toJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, jsonObject);
    }

    private static void parseFromJson(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardWebTaskCloseInfo.templateId = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 190));
        // optString yields the text "null" for a JSON null; treat it as empty
        if (JSONObject.NULL.toString().equals(rewardWebTaskCloseInfo.templateId)) {
            rewardWebTaskCloseInfo.templateId = "";
        }
        // No fallback is given, so a missing or non-numeric value sets webConfirmCardType to 0.
        rewardWebTaskCloseInfo.webConfirmCardType = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 97));
    }

    private static JSONObject toJson(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (rewardWebTaskCloseInfo.templateId != null && !rewardWebTaskCloseInfo.templateId.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 145), rewardWebTaskCloseInfo.templateId);
        }
        // A card type of 0 is left out. On reading, optInt's default of 0 restores it, so 0
        // survives a write-then-read cycle.
        if (rewardWebTaskCloseInfo.webConfirmCardType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 238), rewardWebTaskCloseInfo.webConfirmCardType);
        }
        return jSONObject;
    }
}
