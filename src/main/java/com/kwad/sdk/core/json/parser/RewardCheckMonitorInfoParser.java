/*
 * Copies the seven numeric fields of a RewardCheckMonitorInfo between the model and a JSONObject:
 * four ints (checkType, requestStatus, code, enviType) and three longs (creativeId,
 * dataLoadInterval, posId). parseJson and toJson only cast and delegate to the static helpers.
 * Reading uses optInt and optLong, so a missing or non-numeric key becomes 0. Writing skips every
 * field equal to 0, so after a read and write such a key is left out rather than written as 0. Key
 * names come from decoding calls, each selected by a numeric index.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardCheckMonitorInfoParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((RewardCheckMonitorInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toFields((RewardCheckMonitorInfo) jsonModel, jsonObject);
    }

    private static void parseFields(RewardCheckMonitorInfo monitorInfo, JSONObject jsonObject) {
        // A null source returns without touching the model, so no field is reset to 0.
        if (jsonObject == null) {
            return;
        }
        monitorInfo.checkType = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 44));
        monitorInfo.requestStatus = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 185));
        monitorInfo.code = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 9));
        monitorInfo.creativeId = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 147));
        monitorInfo.dataLoadInterval = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 11));
        monitorInfo.posId = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 179));
        monitorInfo.enviType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 169));
    }

    private static JSONObject toFields(RewardCheckMonitorInfo monitorInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is the skip marker for all seven fields, so a real value of 0 can't be told apart
        // from an unset one after a round trip; for example, code 5 is written and code 0 is
        // omitted.
        if (monitorInfo.checkType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 111), monitorInfo.checkType);
        }
        if (monitorInfo.requestStatus != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 114), monitorInfo.requestStatus);
        }
        if (monitorInfo.code != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 239), monitorInfo.code);
        }
        if (monitorInfo.creativeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 122), monitorInfo.creativeId);
        }
        if (monitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 97), monitorInfo.dataLoadInterval);
        }
        if (monitorInfo.posId != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 117), monitorInfo.posId);
        }
        if (monitorInfo.enviType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 200), monitorInfo.enviType);
        }
        // The same object that was passed in, or the new one made above, is returned with the
        // non-zero fields added.
        return jsonObject;
    }
}
