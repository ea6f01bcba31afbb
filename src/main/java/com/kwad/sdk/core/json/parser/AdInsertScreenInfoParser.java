/*
 * Maps an AdInfo.AdInsertScreenInfo to and from a JSONObject for the JsonParser interface. Reading
 * copies each JSON value into a field and falls back to a default when a key is absent. Writing
 * puts the fields back into a given or new object and skips most fields that hold their zero
 * value. Every key string is produced by a StringDecryptor or NativeDecoder call at the moment it
 * is used, so the class keeps no state.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdInsertScreenInfoParser implements JsonParser {
    /**
     * Throws ClassCastException when model is not an AdInsertScreenInfo, and toJson does the same.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseInsertScreenInfo((AdInfo.AdInsertScreenInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toInsertScreenJson((AdInfo.AdInsertScreenInfo) model, jsonObject);
    }

    private static void parseInsertScreenInfo(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jsonObject) {
        // A null object leaves every field as it was instead of resetting it to defaults.
        if (jsonObject == null) {
            return;
        }
        adInsertScreenInfo.cycleAggregateSwitch = jsonObject.optBoolean(
                StringDecryptor.decryptString(new byte[]{}, 72));
        // The fallback is parsed from a decoded string with new Integer. A non-numeric string
        // throws NumberFormatException here, which leaves this and every later field unset.
        adInsertScreenInfo.cycleAggregateDailyShowCount = jsonObject.optInt(
                StringDecryptor.decryptString(new byte[]{}, 240),
                new Integer(StringDecryptor.decryptString(new byte[]{}, 170)));
        adInsertScreenInfo.cycleAggregateStyle = jsonObject.optInt(
                NativeDecoder.decodeString(new byte[]{}, 174));
        adInsertScreenInfo.cycleAggregateInterval = jsonObject.optInt(
                StringDecryptor.decryptString(new byte[]{}, 181),
                new Integer(StringDecryptor.decryptString(new byte[]{}, 147)));
        adInsertScreenInfo.autoCloseTime = jsonObject.optInt(
                StringDecryptor.decryptString(new byte[]{}, 203));
        adInsertScreenInfo.retainWindowStyle = jsonObject.optInt(
                StringDecryptor.decryptString(new byte[]{}, 146));
        adInsertScreenInfo.retainWindowText = jsonObject.optString(
                StringDecryptor.decryptString(new byte[]{}, 26));
        // org.json optString returns the text "null" for a JSON null value, and this turns that
        // case into an empty string, which is what a missing key already gives.
        if (JSONObject.NULL.toString().equals(adInsertScreenInfo.retainWindowText)) {
            adInsertScreenInfo.retainWindowText = "";
        }
        adInsertScreenInfo.retainWindowBasedAdShowCount = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 208));
        adInsertScreenInfo.retainWindowDailyShowCount = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 135));
    }

    private static JSONObject toInsertScreenJson(AdInfo.AdInsertScreenInfo info, JSONObject jsonObject) {
        // When the caller supplies an object, the fields are written into it and the same object
        // is returned, so any key skipped below keeps whatever value it already held.
        JSONObject finalObj = jsonObject;
        if (finalObj == null) {
            finalObj = new JSONObject();
        }
        // Only true, nonzero or nonempty values are written. The daily show count and interval are
        // written unconditionally, so a zero in either still produces a key.
        if (info.cycleAggregateSwitch) {
            JsonUtils.putValue(finalObj, NativeDecoder.decodeString(new byte[]{}, 251),
                    info.cycleAggregateSwitch);
        }
        JsonUtils.putValue(finalObj, NativeDecoder.decodeString(new byte[]{}, 183),
                info.cycleAggregateDailyShowCount);
        if (info.cycleAggregateStyle != 0) {
            JsonUtils.putValue(finalObj, NativeDecoder.decodeString(new byte[]{}, 59),
                    info.cycleAggregateStyle);
        }
        JsonUtils.putValue(finalObj, NativeDecoder.decodeString(new byte[]{}, 163),
                info.cycleAggregateInterval);
        if (info.autoCloseTime != 0) {
            JsonUtils.putValue(finalObj, StringDecryptor.decryptString(new byte[]{}, 145), info.autoCloseTime);
        }
        if (info.retainWindowStyle != 0) {
            JsonUtils.putValue(finalObj, StringDecryptor.decryptString(new byte[]{}, 6), info.retainWindowStyle);
        }
        // Both null and empty text are skipped.
        if (info.retainWindowText != null && !info.retainWindowText.equals("")) {
            JsonUtils.putValue(finalObj, StringDecryptor.decryptString(new byte[]{},
                    241), info.retainWindowText);
        }
        if (info.retainWindowBasedAdShowCount != 0) {
            JsonUtils.putValue(finalObj, NativeDecoder.decodeString(new byte[]{}, 232), info.retainWindowBasedAdShowCount);
        }
        if (info.retainWindowDailyShowCount != 0) {
            JsonUtils.putValue(finalObj, NativeDecoder.decodeString(new byte[]{},
                    252), info.retainWindowDailyShowCount);
        }
        return finalObj;
    }
}
