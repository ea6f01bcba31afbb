/*
 * Converts a KGeoInfo's latitude, longitude, range and rate to and from JSON. parseJson and toJson
 * cast the generic JsonModel and delegate to private static overloads, with field keys taken from
 * StringDecryptor and NativeDecoder calls. fromJson leaves the model untouched when given null.
 * toJson writes only non-zero fields into the supplied JSONObject or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class KGeoInfoJsonParser implements JsonParser {
    private static void fromJson(KGeoInfo kGeoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing coordinate reads as NaN from optDouble, while the two ints below read as 0
        // when missing.
        kGeoInfo.latitude = jSONObject.optDouble(StringDecryptor.decryptString(
                new byte[]{}, 128));
        kGeoInfo.longitude = jSONObject.optDouble(StringDecryptor.decryptString(
                new byte[]{}, 229));
        kGeoInfo.range = jSONObject.optInt(StringDecryptor.decryptString(
                new byte[]{}, 146));
        kGeoInfo.rate = jSONObject.optInt(StringDecryptor.decryptString(
                new byte[]{}, 169));
    }

    private static JSONObject toJson(KGeoInfo kGeoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset here, so a point at latitude 0.0 or longitude 0.0 is dropped from
        // the output. NaN is unequal to 0.0 and is passed on to putValue.
        if (kGeoInfo.latitude != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 4), kGeoInfo.latitude);
        }
        if (kGeoInfo.longitude != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 237), kGeoInfo.longitude);
        }
        // Example: range 500 with rate 0 produces a range entry and no rate entry.
        if (kGeoInfo.range != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 94), kGeoInfo.range);
        }
        if (kGeoInfo.rate != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(
                    new byte[]{}, 19), kGeoInfo.rate);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((KGeoInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((KGeoInfo) jsonModel, jSONObject);
    }
}
