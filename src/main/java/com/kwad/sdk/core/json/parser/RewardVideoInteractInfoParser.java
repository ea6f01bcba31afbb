/*
 * Maps a reward-video interact model to and from a JSON object. Reading fills the model's fields
 * from decoded keys, and the nested style info is filled from its own nested object. Writing adds
 * entries to a target object and returns it: text fields go in only when non-empty, and style goes
 * in only when non-zero. The numeric timing and limit fields are always written. Each key comes
 * from a call to StringDecryptor.decrypt or NativeDecoder.decode rather than a literal.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

// Reads and writes AdMatrixInfo.RewardVideoInteractInfo as JSON.
public final class RewardVideoInteractInfoParser implements JsonParser {

    /**
     * Both interface methods cast the generic JsonModel to AdMatrixInfo.RewardVideoInteractInfo,
     * so passing any other model type throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        RewardVideoInteractInfoParser.parseFromJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return RewardVideoInteractInfoParser.toJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, jsonObject);
    }

    /**
     * A null JSON object returns at once and leaves every field of the model as it was. No field
     * is reset.
     */
    private static void parseFromJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The org.json optString returns an empty string for a missing key, so templateId is never
        // null after this read.
        rewardVideoInteractInfo.templateId = jSONObject.optString(StringDecryptor.decrypt(new byte[]{}, 152));
        // optString yields the text "null" for a JSON null; treat it as empty
        if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.templateId)) {
            rewardVideoInteractInfo.templateId = "";
        }
        // The fallback for each of these five fields comes from parsing a decoded string with new
        // Integer. If that text is not a decimal int, NumberFormatException is thrown before
        // optInt runs. optInt uses the fallback when the key is missing or its value cannot be
        // coerced to a number.
        rewardVideoInteractInfo.showTime = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 146), new Integer(NativeDecoder.decode(new byte[]{}, 64)).intValue());
        rewardVideoInteractInfo.duration = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 58), new Integer(NativeDecoder.decode(new byte[]{}, 155)).intValue());
        rewardVideoInteractInfo.rewardTime = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 139), new Integer(NativeDecoder.decode(new byte[]{}, 249)).intValue());
        rewardVideoInteractInfo.intervalShow = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 16), new Integer(StringDecryptor.decrypt(new byte[]{}, 49)).intValue());
        rewardVideoInteractInfo.dayMaxLimit = jSONObject.optInt(NativeDecoder.decode(new byte[]{}, 119), new Integer(NativeDecoder.decode(new byte[]{}, 252)).intValue());
        // With no fallback given, optInt yields 0 for a missing or non-numeric style value.
        rewardVideoInteractInfo.style = jSONObject.optInt(NativeDecoder.decode(new byte[]{}, 177));
        rewardVideoInteractInfo.successfulMsg = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 215));
        if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.successfulMsg)) {
            rewardVideoInteractInfo.successfulMsg = "";
        }
        rewardVideoInteractInfo.errorMsg = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 129));
        if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.errorMsg)) {
            rewardVideoInteractInfo.errorMsg = "";
        }
        // A new StyleInfo always replaces the previous one, even when the nested key is absent. It
        // receives whatever optJSONObject returns, which is null when the key is missing or not an
        // object.
        rewardVideoInteractInfo.styleInfo = new AdMatrixInfo.StyleInfo();
        rewardVideoInteractInfo.styleInfo.parseJson(jSONObject.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 103)));
    }

    /**
     * When the caller passes a target object, entries are added to it and the same instance is
     * returned. Existing keys with matching names are overwritten.
     */
    private static JSONObject toJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Empty and null strings are skipped. For example, a templateId of "" writes no key, and
        // reading that output back yields "" again through optString.
        if (rewardVideoInteractInfo.templateId != null && !rewardVideoInteractInfo.templateId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[]{}, 156), rewardVideoInteractInfo.templateId);
        }
        // These five ints are written even when zero, so the reader's fallbacks never apply to
        // output produced here.
        JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[]{}, 125), rewardVideoInteractInfo.showTime);
        JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[]{}, 74), rewardVideoInteractInfo.duration);
        JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[]{}, 229), rewardVideoInteractInfo.rewardTime);
        JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 23), rewardVideoInteractInfo.intervalShow);
        JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 163), rewardVideoInteractInfo.dayMaxLimit);
        // A style of 0 writes no key, and reading it back gives 0 through optInt's default, so the
        // value round-trips.
        if (rewardVideoInteractInfo.style != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 72), rewardVideoInteractInfo.style);
        }
        if (rewardVideoInteractInfo.successfulMsg != null && !rewardVideoInteractInfo.successfulMsg.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 253), rewardVideoInteractInfo.successfulMsg);
        }
        if (rewardVideoInteractInfo.errorMsg != null && !rewardVideoInteractInfo.errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 44), rewardVideoInteractInfo.errorMsg);
        }
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decode(new byte[]{}, 68), rewardVideoInteractInfo.styleInfo);
        return jSONObject;
    }
}
