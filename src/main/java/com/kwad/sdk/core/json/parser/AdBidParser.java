/*
 * Copies bid data between an AdBid and a JSONObject in both directions. parseJson reads each field
 * with org.json's opt getters, so a missing key yields 0 or an empty string. toJson writes only
 * the fields that differ from those defaults. Both public methods cast the generic JsonModel to
 * AdBid and pass it to a private static worker, so any other model type throws ClassCastException.
 * Each key name comes from a decoder call made at the point of use.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdBidParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((AdBid) model, json);
    }
    private static void parseFields(AdBid adBid, JSONObject json) {
        // A null object leaves every field of adBid as it already was, rather than resetting it.
        if (json == null) {
            return;
        }
        // creativeId and ecpm are read as long and bidEcpm as int; a missing or non-numeric value
        // gives 0.
        adBid.creativeId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 21));
        adBid.ecpm = json.optLong(StringDecryptor.decryptString(new byte[]{}, 86));
        adBid.bidEcpm = json.optInt(NativeDecoder.decodeString(new byte[]{}, 180));
        adBid.winNoticeUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 175));
        // optString turns a JSON null into the string form of JSONObject.NULL, so matching that
        // text maps it back to an empty string.
        if (JSONObject.NULL.toString().equals(adBid.winNoticeUrl)) {
            adBid.winNoticeUrl = "";
        }
        adBid.materialId = json.optString(NativeDecoder.decodeString(new byte[]{}, 134));
        if (JSONObject.NULL.toString().equals(adBid.materialId)) {
            adBid.materialId = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdBid) model, json);
    }
    private static JSONObject toJson(AdBid adBid, JSONObject json) {
        // Callers may pass an existing object to add keys to; with null, a fresh one is created
        // and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Skipping zero numbers and null or empty strings means a default AdBid serializes to an
        // empty object, which parseJson reads back to the same defaults.
        if (adBid.creativeId != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 46), adBid.creativeId);
        }
        if (adBid.ecpm != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 147), adBid.ecpm);
        }
        if (adBid.bidEcpm != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 64), adBid.bidEcpm);
        }
        String winNoticeUrl = adBid.winNoticeUrl;
        if (winNoticeUrl != null && !winNoticeUrl.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 51), adBid.winNoticeUrl);
        }
        String materialId = adBid.materialId;
        if (materialId != null && !materialId.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 218), adBid.materialId);
        }
        return json;
    }
}
