/*
 * Reads and writes the two callback timing values and the two switches of
 * AdInfo.CallBackStrategyInfo against a JSONObject; the JsonParser methods cast the model and
 * delegate to the static reader and writer.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CallBackStrategyInfoJsonParser implements JsonParser {
    private static void parseFromJson(AdInfo.CallBackStrategyInfo info, JSONObject json) {
        if (json == null) {
            return;
        }

        // Both timing values fall back to numbers parsed from decoded strings when their keys are
        // absent, and the Integer constructor throws NumberFormatException if a decoded string is
        // not an integer.
        info.impressionCheckMs = json.optInt(NativeDecoder.decodeString(new byte[]{}, 152), new Integer(StringDecryptor.decryptString(new byte[]{}, 192)).intValue());
        info.callBackAdvanceMs = json.optInt(NativeDecoder.decodeString(new byte[]{}, 177), (new Integer(NativeDecoder.decodeString(new byte[]{}, 64))).intValue());
        // optBoolean yields false for a missing key and also accepts the strings "true" and
        // "false" in any letter case.
        info.serverCheckSwitch = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 69));
        info.rewardAdvanceSwitch = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 255));
    }

    private static JSONObject writeToJson(AdInfo.CallBackStrategyInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Both timing values are always written, even when 0, because an absent key would read
        // back as its fallback rather than as 0.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 45), info.impressionCheckMs);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 191), info.callBackAdvanceMs);
        // The switches are written only when true; an absent key reads back as false, so the value
        // survives a round trip.
        if (info.serverCheckSwitch) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 156), info.serverCheckSwitch);
        }

        if (info.rewardAdvanceSwitch) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 148), info.rewardAdvanceSwitch);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        this.parseFromJson((AdInfo.CallBackStrategyInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return this.writeToJson((AdInfo.CallBackStrategyInfo) model, json);
    }
}
