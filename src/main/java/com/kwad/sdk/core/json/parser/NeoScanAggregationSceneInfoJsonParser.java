/*
 * Converts AdGlobalConfigInfo.NeoScanAggregationSceneInfo to and from JSON: three booleans and two
 * int values. parseJson and toJson cast the model and pass it to the private helpers. Reading
 * gives false or 0 for absent keys, and writing emits a field only when it differs from those
 * defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NeoScanAggregationSceneInfoJsonParser implements JsonParser {
    /**
     * A null json returns without change. Otherwise all six fields are overwritten, so a key
     * missing from json resets its field to false or 0 rather than keeping the old value.
     */
    private static void parseFields(AdGlobalConfigInfo.NeoScanAggregationSceneInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.neoCountDownNeedSwipeTrigger = json.optBoolean(StringDecryptor.decryptString(new byte[0], 191));
        info.neoCountDownTime = json.optInt(NativeDecoder.decodeString(new byte[0], 209));
        info.noActionStopCountDown = json.optBoolean(NativeDecoder.decodeString(new byte[0], 134));
        info.noActionTime = json.optInt(StringDecryptor.decryptString(new byte[0], 70));
        info.guidSwipezShowMore = json.optBoolean(NativeDecoder.decodeString(new byte[0], 173));
        info.mute = json.optBoolean(StringDecryptor.decryptString(new byte[0], 134));
    }

    /**
     * The output object may be the caller's, with its keys kept, or a new one when it is null.
     */
    private static JSONObject buildJson(AdGlobalConfigInfo.NeoScanAggregationSceneInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A boolean is written only when true. With mute false and neoCountDownTime 0, for
        // example, neither key appears.
        if (info.neoCountDownNeedSwipeTrigger) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 166), info.neoCountDownNeedSwipeTrigger);
        }
        if (info.neoCountDownTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 227), info.neoCountDownTime);
        }
        if (info.noActionStopCountDown) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 57), info.noActionStopCountDown);
        }
        // Only non-zero times are written, so a negative noActionTime such as -1 is kept.
        if (info.noActionTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 151), info.noActionTime);
        }
        if (info.guidSwipezShowMore) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 103), info.guidSwipezShowMore);
        }
        if (info.mute) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 99), info.mute);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        NeoScanAggregationSceneInfoJsonParser.parseFields((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return NeoScanAggregationSceneInfoJsonParser.buildJson((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) jsonModel, json);
    }
}
