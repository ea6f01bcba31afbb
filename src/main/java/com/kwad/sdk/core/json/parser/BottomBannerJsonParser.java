/*
 * Reads and writes two integer banner settings of a BottomBannerInfo model, a size type and an ad
 * type, through a JSONObject. The interface methods cast the generic model and delegate to static
 * helpers whose keys come from decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class BottomBannerJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdMatrixInfo.BottomBannerInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((AdMatrixInfo.BottomBannerInfo) jsonModel, json);
    }

    private static void parseFields(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json != null) {
            // Absent keys read as 0 through the default of optInt, and a null object leaves both
            // fields as they were.
            bottomBannerInfo.bannerSizeType = json.optInt(NativeDecoder.decodeString(new byte[0], 239));
            bottomBannerInfo.bannerAdType = json.optInt(NativeDecoder.decodeString(new byte[0], 3));
        }
    }

    private static JSONObject toJsonFields(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are not written, since parsing recovers 0 from an absent key.
        if (bottomBannerInfo.bannerSizeType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 26), bottomBannerInfo.bannerSizeType);
        }
        if (bottomBannerInfo.bannerAdType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 63), bottomBannerInfo.bannerAdType);
        }
        return json;
    }
}
