/*
 * Converts an AdProductInfo between a JSONObject and its fields: six string fields, a list of
 * CouponInfo built from a JSON array, and a nested SpikeInfo. parseAdProductInfo reads each field
 * and hands the coupons and the spike block to those models' own parseJson. buildAdProductJson
 * writes back into a supplied or new object. Empty strings are left out on write, while the coupon
 * list and spike model are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdProductInfoParser implements JsonParser {
    private static void parseAdProductInfo(AdProductInfo adProductInfo, JSONObject jSONObject) {
        // Null input returns before any field is touched, so the list and spike model keep
        // whatever they held, possibly null.
        if (jSONObject == null) {
            return;
        }
        adProductInfo.icon = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 102));
        // optString reports a JSON null as the text "null", and each string field maps that text
        // to empty so callers never see a literal "null". Example: a null value under the icon key
        // ends as icon == "".
        if (JSONObject.NULL.toString().equals(adProductInfo.icon)) {
            adProductInfo.icon = "";
        }
        adProductInfo.name = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 196));
        if (JSONObject.NULL.toString().equals(adProductInfo.name)) {
            adProductInfo.name = "";
        }
        adProductInfo.price = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 139));
        if (JSONObject.NULL.toString().equals(adProductInfo.price)) {
            adProductInfo.price = "";
        }
        adProductInfo.originPrice = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(adProductInfo.originPrice)) {
            adProductInfo.originPrice = "";
        }
        // The list is replaced on every parse, so coupons from an earlier parse never accumulate.
        // If the array is absent, the list stays empty rather than null.
        adProductInfo.couponList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 79));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                CouponInfo couponInfo = new CouponInfo();
                // optJSONObject yields null for an element that is not an object. That null goes
                // straight to CouponInfo.parseJson, and the coupon is still appended once
                // parseJson returns, so entries follow array order, one per index.
                couponInfo.parseJson(optJSONArray.optJSONObject(i));
                adProductInfo.couponList.add(couponInfo);
            }
        }
        adProductInfo.volume = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(adProductInfo.volume)) {
            adProductInfo.volume = "";
        }
        adProductInfo.rating = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 120));
        if (JSONObject.NULL.toString().equals(adProductInfo.rating)) {
            adProductInfo.rating = "";
        }
        // A fresh SpikeInfo is created even when the nested object is absent, so seckillInfo is
        // non-null after any non-null parse. What it holds for a missing block is decided by its
        // own parseJson.
        adProductInfo.seckillInfo = new AdProductInfo.SpikeInfo();
        adProductInfo.seckillInfo.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 84)));
    }

    private static JSONObject buildAdProductJson(AdProductInfo adProductInfo, JSONObject jSONObject) {
        // Writing into the caller's object lets several parsers fill one JSONObject; a null object
        // gets a new one.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = adProductInfo.icon;
        // Null and empty strings are skipped, so a field parsed from an absent key (read as empty)
        // is not written back.
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 180), adProductInfo.icon);
        }
        String str2 = adProductInfo.name;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 42), adProductInfo.name);
        }
        String str3 = adProductInfo.price;
        if (!(str3 == null || str3.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 244), adProductInfo.price);
        }
        String str4 = adProductInfo.originPrice;
        if (!(str4 == null || str4.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 134), adProductInfo.originPrice);
        }
        // The coupon list is written with no null or emptiness check; how a list value is stored
        // is left to JsonUtils.putValue.
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 48), adProductInfo.couponList);
        String str5 = adProductInfo.volume;
        if (!(str5 == null || str5.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 54), adProductInfo.volume);
        }
        String str6 = adProductInfo.rating;
        if (!(str6 == null || str6.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 177), adProductInfo.rating);
        }
        // The spike model goes through JsonUtils.putModel rather than putValue, the route these
        // parsers use for nested models.
        JsonUtils.putModel(jSONObject, NativeDecoder.decodeString(new byte[]{}, 214), adProductInfo.seckillInfo);
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not an AdProductInfo.
        parseAdProductInfo((AdProductInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildAdProductJson((AdProductInfo) jsonModel, jSONObject);
    }
}
