/*
 * Converts RewardFraudVerifyRespInfo.FraudDataInfo, a fraud flag and an int code, to and from
 * JSON. Parsing defaults absent values to false and 0. Building writes the flag only when it is
 * true and the code only when it is nonzero.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardFraudDataInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel obj, JSONObject json) {
        fillFromJson((RewardFraudVerifyRespInfo.FraudDataInfo) obj, json);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject json) {
        return buildJson((RewardFraudVerifyRespInfo.FraudDataInfo) obj, json);
    }

    private static void fillFromJson(RewardFraudVerifyRespInfo.FraudDataInfo target, JSONObject json) {
        // A null source leaves both fields unchanged.
        if (json == null) {
            return;
        }
        target.fraud = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 62));
        target.code = json.optInt(NativeDecoder.decodeString(new byte[]{}, 102));
    }

    private static JSONObject buildJson(RewardFraudVerifyRespInfo.FraudDataInfo target, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // False is left out, since optBoolean reads a missing key as false.
        if (target.fraud) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 12), target.fraud);
        }
        // A code of 0 is left out. So fraud false with code 0 produces an object with no keys
        // added.
        if (target.code != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 250), target.code);
        }
        return json;
    }
}
