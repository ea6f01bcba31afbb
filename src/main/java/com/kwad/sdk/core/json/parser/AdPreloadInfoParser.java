/*
 * Maps an AdInfo.AdPreloadInfo to and from a JSONObject for the JsonParser interface. parseJson
 * copies four fields out of the object, and toJson writes them into a supplied or new object. Each
 * key comes from a decode call made at the point of use. Reading fills defaults for absent keys,
 * and writing skips an empty id and a zero type, so an absent id or type reads back as empty and
 * 0.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdPreloadInfoParser implements JsonParser {
    private static void parseAdPreloadInfo(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject jSONObject) {
        // A null object leaves every field of the model as it was; nothing is reset.
        if (jSONObject == null) {
            return;
        }
        adPreloadInfo.preloadId = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 61));
        // optString turns a JSON null into the text "null". That text, whether it came from a null
        // or a literal string, becomes an empty id.
        if (JSONObject.NULL.toString().equals(adPreloadInfo.preloadId)) {
            adPreloadInfo.preloadId = "";
        }
        adPreloadInfo.preloadType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 165));
        // Unlike the id, tips keeps the text "null" if it arrives that way. When the key is
        // absent, the decoded fallback string is used instead of an empty one.
        adPreloadInfo.preloadTips = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 146), new String(NativeDecoder.decodeString(new byte[]{}, 7)));
        // The fallback is the decoded string parsed as a decimal int. It is evaluated on every
        // call, whether or not the key is present.
        adPreloadInfo.validityPeriod = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 89), new Integer(NativeDecoder.decodeString(new byte[]{}, 100)).intValue());
    }

    private static JSONObject buildAdPreloadJson(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // Reusing the caller's object lets fields be merged into it; a null caller object gets
            // a fresh one.
            jSONObject = new JSONObject();
        }
        String str = adPreloadInfo.preloadId;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 30), adPreloadInfo.preloadId);
        }
        // Zero is the optInt default, so a type of 0 is omitted. Tips and validity below are
        // written whatever their value.
        if (adPreloadInfo.preloadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 38), adPreloadInfo.preloadType);
        }
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 215), adPreloadInfo.preloadTips);
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 205), adPreloadInfo.validityPeriod);
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if a model of any other type is passed.
        parseAdPreloadInfo((AdInfo.AdPreloadInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildAdPreloadJson((AdInfo.AdPreloadInfo) jsonModel, jSONObject);
    }
}
