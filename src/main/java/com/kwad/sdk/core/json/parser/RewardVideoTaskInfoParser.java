/*
 * Maps a reward-video task model to and from a JSON object using decoded keys. Reading sets
 * templateId and four int fields, and every int has a fallback parsed from a decoded string.
 * Writing skips an empty templateId but always emits the four ints, then returns the target
 * object.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

// Reads and writes AdMatrixInfo.RewardVideoTaskInfo as JSON.
public final class RewardVideoTaskInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast means any model other than AdMatrixInfo.RewardVideoTaskInfo throws
        // ClassCastException.
        RewardVideoTaskInfoParser.parseFromJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return RewardVideoTaskInfoParser.toJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jsonObject);
    }

    /**
     * A null JSON object leaves the model unchanged.
     */
    private static void parseFromJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardVideoTaskInfo.templateId = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 146));
        // optString yields the text "null" for a JSON null; treat it as empty
        if (JSONObject.NULL.toString().equals(rewardVideoTaskInfo.templateId)) {
            rewardVideoTaskInfo.templateId = "";
        }
        // Each fallback is built with new Integer over decoded text, which throws
        // NumberFormatException if that text is not a decimal int. This happens whether or not the
        // key is present.
        rewardVideoTaskInfo.showTime = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 37), new Integer(NativeDecoder.decode(new byte[]{}, 164)).intValue());
        rewardVideoTaskInfo.duration = jSONObject.optInt(NativeDecoder.decode(new byte[]{}, 154), new Integer(NativeDecoder.decode(new byte[]{}, 138)).intValue());
        rewardVideoTaskInfo.taskType = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 219), new Integer(StringDecryptor.decrypt(new byte[]{}, 128)).intValue());
        rewardVideoTaskInfo.thresholdTime = jSONObject.optInt(NativeDecoder.decode(new byte[]{}, 236), new Integer(NativeDecoder.decode(new byte[]{}, 211)).intValue());
    }

    private static JSONObject toJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty templateId adds no key. Reading the result back produces "" from
        // optString.
        if (rewardVideoTaskInfo.templateId != null && !rewardVideoTaskInfo.templateId.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 246), rewardVideoTaskInfo.templateId);
        }
        // The four ints are always written, zero included, so the fallbacks matter only for JSON
        // produced elsewhere.
        JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 137), rewardVideoTaskInfo.showTime);
        JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 178), rewardVideoTaskInfo.duration);
        JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 66), rewardVideoTaskInfo.taskType);
        JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[]{}, 51), rewardVideoTaskInfo.thresholdTime);
        return jSONObject;
    }
}
