/*
 * Reads and writes the primaryValue and secondaryValue of a RewardEvent as JSON ints. Casting
 * parseJson and toJson wrappers delegate to private static overloads. primaryValue is always
 * written and has a decoded default on read. secondaryValue is left out when it is 0.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import com.kwad.components.ad.reward.interaction.RewardEvent;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardInfoJsonParser implements JsonParser {
    private static void fromJson(RewardEvent rewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The fallback is built by parsing a decrypted string with new Integer before optInt runs,
        // so it is computed on every call. Text that is not a decimal int makes it throw
        // NumberFormatException.
        rewardInfo.primaryValue = jSONObject.optInt(StringDecryptor.decryptString(
                new byte[]{}, 17), new Integer(StringDecryptor.decryptString(
                new byte[]{}, 114)).intValue());
        // This call has no fallback, so a missing key gives 0.
        rewardInfo.secondaryValue = jSONObject.optInt(StringDecryptor.decryptString(
                new byte[]{}, 178));
    }

    private static JSONObject toJson(RewardEvent rewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // primaryValue is put even when it is 0, so it appears in every output object.
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(
                new byte[]{}, 45), rewardInfo.primaryValue);
        if (rewardInfo.secondaryValue != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 86), rewardInfo.secondaryValue);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((RewardEvent) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((RewardEvent) jsonModel, jSONObject);
    }
}
