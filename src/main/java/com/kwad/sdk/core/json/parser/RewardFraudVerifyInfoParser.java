/*
 * Reads and writes the two fields of AdInfo.RewardFraudVerifyInfo: an int advance time in
 * milliseconds and a boolean switch. The advance time gets a non-zero fallback on read, parsed
 * through new Integer, which throws NumberFormatException if the decoded text is not an integer;
 * the fallback is computed on every call, even when the key is present. On write the advance time
 * is always put, while the switch is put only when true.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardFraudVerifyInfoParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdInfo.RewardFraudVerifyInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toFields((AdInfo.RewardFraudVerifyInfo) jsonModel, jsonObject);
    }

    private static void parseFields(AdInfo.RewardFraudVerifyInfo verifyInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The fallback value is kept as an encoded numeric string.
        verifyInfo.fraudVerifyAdvanceMs = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 38), new Integer(NativeDecoder.decodeString(new byte[]{}, 253)).intValue());
        // optBoolean gives false when the key is missing or is neither a boolean nor a true/false
        // string, which matches the write side's rule of omitting false.
        verifyInfo.fraudVerifySwitch = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 160));
    }

    private static JSONObject toFields(AdInfo.RewardFraudVerifyInfo verifyInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Written even when 0, so this key is always present in the output.
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 141), verifyInfo.fraudVerifyAdvanceMs);
        if (verifyInfo.fraudVerifySwitch) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 87), verifyInfo.fraudVerifySwitch);
        }
        return jsonObject;
    }
}
