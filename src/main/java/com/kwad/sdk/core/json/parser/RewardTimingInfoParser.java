/*
 * Maps RewardTimingInfo's long duration and int timingType to and from a JSONObject through the
 * cast-and-delegate pair. Reading turns missing or non-numeric keys into 0, and writing omits
 * fields equal to 0, so an all-zero model serializes to an empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.timing.RewardTimingInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardTimingInfoParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((RewardTimingInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toFields((RewardTimingInfo) jsonModel, jsonObject);
    }

    private static void parseFields(RewardTimingInfo rewardTimingInfo, JSONObject jsonObject) {
        // A null source returns with the model unchanged.
        if (jsonObject == null) {
            return;
        }
        rewardTimingInfo.duration = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 110));
        rewardTimingInfo.timingType = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 228));
    }

    private static JSONObject toFields(RewardTimingInfo rewardTimingInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A duration of 0 is treated as unset and skipped; any other value, negative included, is
        // written.
        if (rewardTimingInfo.duration != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 140), rewardTimingInfo.duration);
        }
        if (rewardTimingInfo.timingType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 50), rewardTimingInfo.timingType);
        }
        return jsonObject;
    }
}
