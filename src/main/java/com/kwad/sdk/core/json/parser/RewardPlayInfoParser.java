/*
 * Maps RewardPlayInfo's long playDuration and int playType to and from a JSONObject, with the
 * interface methods casting and delegating to static helpers. Missing or non-numeric keys read as
 * 0 and zero values are left out on write, so 0 stands for "absent" in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.play.RewardPlayInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardPlayInfoParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((RewardPlayInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toFields((RewardPlayInfo) jsonModel, jsonObject);
    }

    private static void parseFields(RewardPlayInfo rewardPlayInfo, JSONObject jsonObject) {
        // A null source leaves both fields as they were.
        if (jsonObject == null) {
            return;
        }
        rewardPlayInfo.playDuration = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 195));
        rewardPlayInfo.playType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 132));
    }

    private static JSONObject toFields(RewardPlayInfo rewardPlayInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, a playDuration of 15000 adds its key, while 0 adds nothing.
        if (rewardPlayInfo.playDuration != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 195), rewardPlayInfo.playDuration);
        }
        if (rewardPlayInfo.playType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 69), rewardPlayInfo.playType);
        }
        return jsonObject;
    }
}
