/*
 * Serializes an InterstitialReportInfo, a flat record of twenty int, long, double and string
 * fields, to and from a JSONObject. parseJson and toJson only cast the model and call readFields
 * or writeFields. readFields assigns each field straight from an opt* lookup, and writeFields
 * walks the same fields in the same order, adding only those that are nonzero or non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class InterstitialReportInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // A model of any other type makes this cast throw ClassCastException.
        readFields((InterstitialReportInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((InterstitialReportInfo) jsonModel, jsonObject);
    }

    private static void readFields(InterstitialReportInfo object, JSONObject jsonObject) {

        // With no JSON the model keeps whatever values it already held.
        if (jsonObject == null) {
            return;
        }

        // Each int and long field falls back to 0 when its key is missing or unparseable, and a
        // fractional value is truncated: optInt on 2.9 or "2.9" yields 2.
        object.status = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 38));
        object.type = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 162));
        object.loadDataTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 151));
        object.renderDuration = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 136));
        object.renderType = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 212));
        object.expectedRenderType = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 245));
        object.materialType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 111));
        object.downloadDuration = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 58));
        object.downloadType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 130));
        object.downloadSize = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 5));
        object.creativeId = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 129));
        object.videoUrl = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 15));
        // A JSON null reaches here as the string "null" from optString, so both string fields map
        // it to ""; an absent key already gives "".
        if (JSONObject.NULL.toString().equals(object.videoUrl)) {
            object.videoUrl = "";
        }
        object.videoDuration = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 104));
        object.playStartedDuration = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 67));
        object.abParams = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 80));
        if (JSONObject.NULL.toString().equals(object.abParams)) {
            object.abParams = "";
        }

        // actionType through itemClickType are read with optLong, so values beyond the int range
        // are kept intact here.
        object.actionType = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 155));
        object.callbackType = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 188));
        object.clickSceneType = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 10));
        object.itemClickType = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 172));
        // visiblePercent is the only double; a missing or non-numeric key leaves NaN rather than
        // 0.
        object.visiblePercent = jsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 148));
    }

    private static JSONObject writeFields(InterstitialReportInfo object, JSONObject jsonObject) {
        // The given object is filled in place and returned; null produces a new one.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Each numeric field is written only when it is nonzero, so a status of 0 or a creativeId
        // of 0 never appears in the output.
        if (object.status != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 244), object.status);
        }

        if (object.type != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 50), object.type);
        }

        if (object.loadDataTime != 0L) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 178), object.loadDataTime);
        }

        // A long field compared with the int literal 0 is widened first, so this test is the same
        // as != 0L.
        if (object.renderDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 253), object.renderDuration);
        }

        if (object.renderType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 89), object.renderType);
        }

        if (object.expectedRenderType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 201), object.expectedRenderType);
        }

        if (object.materialType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 176), object.materialType);
        }

        if (object.downloadDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 94), object.downloadDuration);
        }

        if (object.downloadType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 6), object.downloadType);
        }

        if (object.downloadSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 23), object.downloadSize);
        }

        if (object.creativeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 80), object.creativeId);
        }

        // String fields are skipped when null or empty, which also covers the "null" text that
        // readFields turns into "".
        if (object.videoUrl != null && !object.videoUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 6), object.videoUrl);
        }

        if (object.videoDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 140), object.videoDuration);
        }

        if (object.playStartedDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 98), object.playStartedDuration);
        }

        if (object.abParams != null && !object.abParams.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 57), object.abParams);
        }

        if (object.actionType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 54), object.actionType);
        }

        if (object.callbackType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 26), object.callbackType);
        }

        if (object.clickSceneType != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 231), object.clickSceneType);
        }

        if (object.itemClickType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 242), object.itemClickType);
        }

        // NaN compares unequal to 0, so a NaN visiblePercent passes this check and is handed to
        // putValue.
        if (object.visiblePercent != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 159), object.visiblePercent);
        }
        // Entries the caller placed in the object beforehand are not removed here.
        return jsonObject;
    }
}
