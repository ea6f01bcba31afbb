/*
 * Maps AdInfo.AdMaterialInfo to and from JSON, including a nested array of MaterialFeature objects
 * that each parse themselves. Reading always replaces the feature list with a new one, so a model
 * reused across parses keeps no stale entries. Writing emits the type, the voice flag and the list
 * unconditionally, and the derivative type only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMaterialInfoJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseMaterialInfo((AdInfo.AdMaterialInfo) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildMaterialInfo((AdInfo.AdMaterialInfo) model, jsonObject);
    }
    private static void parseMaterialInfo(AdInfo.AdMaterialInfo info, JSONObject json) {
        if (json == null) return;
        // The fallback text is parsed by new Integer before optInt runs, so text that is not
        // numeric throws NumberFormatException.
        info.materialType = json.optInt(NativeDecoder.decode(new byte[]{}, 142),
                new Integer(NativeDecoder.decode(new byte[]{-36}, 231)).intValue());
        // new Boolean(String) yields true only for "true" in any letter case and false for
        // anything else, including null, so this fallback never throws.
        info.videoVoice = json.optBoolean(NativeDecoder.decode(new byte[]{}, 24),
                new Boolean(StringDecryptor.decrypt(new byte[]{}, 216)).booleanValue());
        // The list is created before the array check, so a missing or non-array value leaves an
        // empty list rather than null.
        info.materialFeatureList = new ArrayList<>();
        JSONArray materialFeatureListArray = json.optJSONArray(NativeDecoder.decode(new byte[]{}, 49));
        if (materialFeatureListArray != null) {
            for (int i = 0; i < materialFeatureListArray.length(); i++) {
                AdInfo.AdMaterialInfo.MaterialFeature materialFeatureItem = new AdInfo.AdMaterialInfo.MaterialFeature();
                // optJSONObject returns null for an element that is not an object, but the item is
                // still created and added, so the list length always equals the array length.
                materialFeatureItem.parseJson(materialFeatureListArray.optJSONObject(i));
                info.materialFeatureList.add(materialFeatureItem);
            }
        }
        info.derivativeMaterialType = json.optInt(NativeDecoder.decode(new byte[]{}, 182));
    }
    private static JSONObject buildMaterialInfo(AdInfo.AdMaterialInfo info, JSONObject json) {
        if (json == null) json = new JSONObject();
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 30), info.materialType);
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 67), info.videoVoice);
        // The list is passed as it is, even when empty.
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 136), info.materialFeatureList);
        if (info.derivativeMaterialType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 114), info.derivativeMaterialType);
        }
        return json;
    }
}
