/*
 * Reads and writes the single boolean flag of BooleanFlagJsHandler.BooleanPayload through the
 * JsonParser interface.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.jshandler.BooleanFlagJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardFlagInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((BooleanFlagJsHandler.BooleanPayload) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((BooleanFlagJsHandler.BooleanPayload) jsonModel, json);
    }

    private static void parseFields(BooleanFlagJsHandler.BooleanPayload bean, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean returns false for a missing key or a value it cannot convert, so an absent
        // flag and a false flag read the same.
        bean.flag = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 210));
    }

    private static JSONObject buildJson(BooleanFlagJsHandler.BooleanPayload bean, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written. A false flag leaves no key, which parses back to false, so a round
        // trip still keeps the value.
        if (bean.flag) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 148), bean.flag);
        }
        return json;
    }
}
