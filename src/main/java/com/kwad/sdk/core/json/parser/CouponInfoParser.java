/*
 * Copies the nine text fields of a CouponInfo to and from a JSONObject. parseJson reads each field
 * with optString and turns a JSON null into an empty string. toJson writes back only the fields
 * that are neither null nor empty. Every value stays a raw string, including the two fetch times,
 * and nothing here parses numbers or dates. Each key name comes from its own decoder call at run
 * time.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CouponInfoParser implements JsonParser {

    /**
     * The cast means any model other than a CouponInfo fails with ClassCastException before any
     * field is read.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillCouponInfo((CouponInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCouponJson((CouponInfo) jsonModel, jsonObject);
    }

    /**
     * With a null object the model keeps its current values. Otherwise each field is assigned
     * exactly once in a fixed order, so no value from an earlier parse survives, and a missing key
     * gets optString's empty default.
     */
    private static void fillCouponInfo(CouponInfo couponInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString yields "null" for JSON null values; those are stored as empty strings
        couponInfo.displayName = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 43));
        // The check compares text, so a key whose value is the four-letter string null is cleared
        // the same way as a real JSON null.
        if (JSONObject.NULL.toString().equals(couponInfo.displayName)) {
            couponInfo.displayName = "";
        }
        couponInfo.displayTitle = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 220));
        if (JSONObject.NULL.toString().equals(couponInfo.displayTitle)) {
            couponInfo.displayTitle = "";
        }
        couponInfo.displayValue = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 13));
        if (JSONObject.NULL.toString().equals(couponInfo.displayValue)) {
            couponInfo.displayValue = "";
        }
        couponInfo.displayBase = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 230));
        if (JSONObject.NULL.toString().equals(couponInfo.displayBase)) {
            couponInfo.displayBase = "";
        }
        couponInfo.displayType = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 120));
        if (JSONObject.NULL.toString().equals(couponInfo.displayType)) {
            couponInfo.displayType = "";
        }
        couponInfo.displayActionWords = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 228));
        if (JSONObject.NULL.toString().equals(couponInfo.displayActionWords)) {
            couponInfo.displayActionWords = "";
        }
        couponInfo.displayDiscount = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 236));
        if (JSONObject.NULL.toString().equals(couponInfo.displayDiscount)) {
            couponInfo.displayDiscount = "";
        }
        // The fetch times are kept as text exactly as received, so a numeric JSON value 1500
        // becomes the string "1500".
        couponInfo.startFetchTime = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 166));
        if (JSONObject.NULL.toString().equals(couponInfo.startFetchTime)) {
            couponInfo.startFetchTime = "";
        }
        couponInfo.endFetchTime = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 212));
        if (JSONObject.NULL.toString().equals(couponInfo.endFetchTime)) {
            couponInfo.endFetchTime = "";
        }
    }

    /**
     * Only non-empty fields are written, so a field that was null, missing or empty in the parsed
     * JSON produces no key here, while a value such as "5" is written as it is.
     */
    private static JSONObject buildCouponJson(CouponInfo couponInfo, JSONObject jsonObject) {
        // Passing an existing object lets callers merge these keys into it, and that same instance
        // is returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (couponInfo.displayName != null && !couponInfo.displayName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 185), couponInfo.displayName);
        }
        if (couponInfo.displayTitle != null && !couponInfo.displayTitle.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 127), couponInfo.displayTitle);
        }
        if (couponInfo.displayValue != null && !couponInfo.displayValue.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 68), couponInfo.displayValue);
        }
        if (couponInfo.displayBase != null && !couponInfo.displayBase.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 170), couponInfo.displayBase);
        }
        if (couponInfo.displayType != null && !couponInfo.displayType.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 71), couponInfo.displayType);
        }
        if (couponInfo.displayActionWords != null && !couponInfo.displayActionWords.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 86), couponInfo.displayActionWords);
        }
        if (couponInfo.displayDiscount != null && !couponInfo.displayDiscount.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 47), couponInfo.displayDiscount);
        }
        // The start and end times are written independently, so either one may appear without the
        // other.
        if (couponInfo.startFetchTime != null && !couponInfo.startFetchTime.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 151), couponInfo.startFetchTime);
        }
        if (couponInfo.endFetchTime != null && !couponInfo.endFetchTime.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 73), couponInfo.endFetchTime);
        }
        return jsonObject;
    }
}
