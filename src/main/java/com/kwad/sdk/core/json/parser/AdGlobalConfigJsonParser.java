/*
 * Converts an AdGlobalConfigInfo to and from JSON: one integer page type plus two nested models,
 * each of which reads its own sub-object through its own parseJson. parseFields creates fresh
 * nested instances and passes each the matching sub-object. buildJson writes the integer only when
 * it is non-zero and always passes both nested models to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdGlobalConfigJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdGlobalConfigInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdGlobalConfigInfo) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param adGlobalConfigInfo      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final AdGlobalConfigInfo adGlobalConfigInfo, final JSONObject json) {
        if (json == null) {
            return;
        }
        adGlobalConfigInfo.neoPageType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 64));
        // The nested model is replaced on every parse, so state from an earlier parse is not
        // carried over. optJSONObject returns null when the key is absent or not an object, and
        // parseJson then receives that null.
        adGlobalConfigInfo.neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
        adGlobalConfigInfo.neoScanAggregationSceneInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 205)));
        // Same replace-then-parse order for the video pre-cache settings.
        adGlobalConfigInfo.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        adGlobalConfigInfo.adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 74)));
    }

    /**
     * 各字段的序列化。
     * @param adGlobalConfigInfo      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final AdGlobalConfigInfo adGlobalConfigInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adGlobalConfigInfo.neoPageType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 232), adGlobalConfigInfo.neoPageType);
        }
        // Nested models are passed on without a check here; what is written for a null or empty
        // model is decided inside JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(json, StringDecryptor.decryptString(new byte[]{}, 51), adGlobalConfigInfo.neoScanAggregationSceneInfo);
        JsonUtils.putJsonModel(json, NativeDecoder.decodeString(new byte[]{}, 234), adGlobalConfigInfo.adVideoPreCacheConfig);
        return json;
    }
}
