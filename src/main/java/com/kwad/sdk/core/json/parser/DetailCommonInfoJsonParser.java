/*
 * Reads and writes the three int settings of AdStyleInfo.PlayDetailInfo.DetailCommonInfo, namely
 * middleEndcardShowTime, rewardFullClickSwitch and rewardInteractionType, for the JsonParser
 * interface. Each field falls back to 0 when its key is missing, and the writer leaves out any
 * field equal to 0, so 0 also serves as "not set".
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class DetailCommonInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readDetailCommonFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeDetailCommonFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) model, json);
    }

    private static void readDetailCommonFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject json) {
        // With no input object, the existing values stay as they are.
        if (json == null) {
            return;
        }
        // optInt also converts numeric strings and truncates decimals, so 2.9 becomes 2; any other
        // value gives 0.
        detailCommonInfo.middleEndcardShowTime = json.optInt(NativeDecoder.decodeString(new byte[]{}, 100));
        detailCommonInfo.rewardFullClickSwitch = json.optInt(NativeDecoder.decodeString(new byte[]{}, 130));
        detailCommonInfo.rewardInteractionType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 165));
    }

    private static JSONObject writeDetailCommonFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject json) {
        // Creating a new object here lets callers pass null and still get a filled result back.
        if (json == null) {
            json = new JSONObject();
        }
        // A negative value is nonzero and is still written; only exactly 0 is skipped.
        if (detailCommonInfo.middleEndcardShowTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 124), detailCommonInfo.middleEndcardShowTime);
        }
        if (detailCommonInfo.rewardFullClickSwitch != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 249), detailCommonInfo.rewardFullClickSwitch);
        }
        if (detailCommonInfo.rewardInteractionType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 130), detailCommonInfo.rewardInteractionType);
        }
        return json;
    }
}
