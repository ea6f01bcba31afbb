/*
 * Serializes the two button titles of a LiveReservationPlayEndInfo. parseJson and toJson cast the
 * JsonModel and call private static overloads. Unlike the zero-skipping parsers beside it, the
 * write side here puts both titles unconditionally. The read side supplies decoded fallback text
 * when a key is missing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class LiveReservationPlayEndInfoJsonParser implements JsonParser {
    private static void fromJson(LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The fallback is a StringDecryptor result wrapped in new String, built on every call even
        // when the key is present. It is used only for a missing key. A JSON null still comes back
        // as the text of JSONObject.NULL, because no null check follows.
        liveReservationPlayEndInfo.detailBtnTitle = jSONObject.optString(StringDecryptor.decryptString(
                new byte[]{}, 186), new String(StringDecryptor.decryptString(
                new byte[]{}, 22)));
        liveReservationPlayEndInfo.reservationBtnTitle = jSONObject.optString(StringDecryptor.decryptString(
                new byte[]{}, 20), new String(StringDecryptor.decryptString(
                new byte[]{}, 81)));
    }

    private static JSONObject toJson(LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both titles are written even when null or empty. How a null is stored depends on
        // JsonUtils.putValue.
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                new byte[]{}, 20), liveReservationPlayEndInfo.detailBtnTitle);
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                new byte[]{}, 213), liveReservationPlayEndInfo.reservationBtnTitle);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((LiveReservationPlayEndInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((LiveReservationPlayEndInfo) jsonModel, jSONObject);
    }
}
