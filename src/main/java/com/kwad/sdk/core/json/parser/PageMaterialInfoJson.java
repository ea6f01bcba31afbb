/*
 * Converts a FeedPageInfo.MaterialInfo, which holds a material type, a material URL and a creative
 * id, between its model fields and a JSONObject. The shared JsonParser pair of parseJson and
 * toJson casts the model and delegates to readFrom and writeTo.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PageMaterialInfoJson implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readFrom((FeedPageInfo.MaterialInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeTo((FeedPageInfo.MaterialInfo) model, jsonObject);
    }

    /**
     * Does nothing when the input is null. Otherwise the type and id default to 0 and the URL to
     * empty when their keys are missing, and a JSON-null URL is also stored as empty.
     */
    private static void readFrom(FeedPageInfo.MaterialInfo materialInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        materialInfo.materialType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 80));
        materialInfo.materialUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 108));
        if (JSONObject.NULL.toString().equals(materialInfo.materialUrl)) {
            materialInfo.materialUrl = "";
        }
        // creativeId is read with optLong so that ids wider than an int keep their value.
        materialInfo.creativeId = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 208));
    }

    /**
     * Leaves out a type of 0, a null or empty URL and a creative id of 0. For example, type 2 with
     * an empty URL and id 0 yields an object with only the type key.
     */
    private static JSONObject writeTo(FeedPageInfo.MaterialInfo materialInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (materialInfo.materialType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 69), materialInfo.materialType);
        }
        String materialUrl = materialInfo.materialUrl;
        if (materialUrl != null && !materialUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 253), materialInfo.materialUrl);
        }
        if (materialInfo.creativeId != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 248), materialInfo.creativeId);
        }
        return jsonObject;
    }
}
