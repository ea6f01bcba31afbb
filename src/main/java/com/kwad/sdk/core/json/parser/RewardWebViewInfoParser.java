/*
 * Maps a reward web view info model to and from a JSON object. It handles five text fields, two
 * ints and one long millisecond duration. Reading turns missing or JSON-null text into "" and
 * missing numbers into 0. Writing then omits every field equal to "" or 0, so a written-then-read
 * object reproduces those defaults. Keys come from decode calls rather than literals.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

// Reads and writes RewardWebViewInfo as JSON.
public final class RewardWebViewInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast requires a RewardWebViewInfo and throws ClassCastException for any other
        // JsonModel.
        RewardWebViewInfoParser.parseFromJson((RewardWebViewInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return RewardWebViewInfoParser.toJson((RewardWebViewInfo) jsonModel, jsonObject);
    }

    /**
     * A null JSON object returns without touching any field.
     */
    private static void parseFromJson(RewardWebViewInfo rewardWebViewInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardWebViewInfo.event = jSONObject.optString(StringDecryptor.decrypt(new byte[]{}, 72));
        // optString yields the text "null" for a JSON null; treat it as empty
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.event)) {
            rewardWebViewInfo.event = "";
        }
        // status, durationMs and timeType have no fallback argument, so missing or non-numeric
        // values become 0.
        rewardWebViewInfo.status = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 124));
        rewardWebViewInfo.url = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 77));
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.url)) {
            rewardWebViewInfo.url = "";
        }
        rewardWebViewInfo.source = jSONObject.optString(StringDecryptor.decrypt(new byte[]{}, 10));
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.source)) {
            rewardWebViewInfo.source = "";
        }
        rewardWebViewInfo.sceneId = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 163));
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.sceneId)) {
            rewardWebViewInfo.sceneId = "";
        }
        rewardWebViewInfo.pageType = jSONObject.optString(StringDecryptor.decrypt(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.pageType)) {
            rewardWebViewInfo.pageType = "";
        }
        // optLong keeps the full 64-bit range for durationMs, where optInt would narrow it.
        rewardWebViewInfo.durationMs = jSONObject.optLong(StringDecryptor.decrypt(new byte[]{}, 92));
        rewardWebViewInfo.timeType = jSONObject.optInt(NativeDecoder.decode(new byte[]{}, 11));
    }

    /**
     * A passed-in target is filled and returned as the same instance. A new one is made only for
     * null.
     */
    private static JSONObject toJson(RewardWebViewInfo rewardWebViewInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each text field is written only when it is non-null and non-empty.
        if (rewardWebViewInfo.event != null && !rewardWebViewInfo.event.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 250), rewardWebViewInfo.event);
        }
        if (rewardWebViewInfo.status != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 213), rewardWebViewInfo.status);
        }
        if (rewardWebViewInfo.url != null && !rewardWebViewInfo.url.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 197), rewardWebViewInfo.url);
        }
        if (rewardWebViewInfo.source != null && !rewardWebViewInfo.source.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[]{}, 255), rewardWebViewInfo.source);
        }
        if (rewardWebViewInfo.sceneId != null && !rewardWebViewInfo.sceneId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[]{}, 108), rewardWebViewInfo.sceneId);
        }
        if (rewardWebViewInfo.pageType != null && !rewardWebViewInfo.pageType.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 19), rewardWebViewInfo.pageType);
        }
        // A durationMs of 0 is omitted. For example, 1500 writes a key and 0 writes none, and
        // reading either back gives 1500 or 0.
        if (rewardWebViewInfo.durationMs != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 55), rewardWebViewInfo.durationMs);
        }
        if (rewardWebViewInfo.timeType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 120), rewardWebViewInfo.timeType);
        }
        return jSONObject;
    }
}
