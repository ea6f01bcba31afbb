/*
 * Maps the page-type int and three video flags of an AdInfo.AdShowVideoH5Info to and from a
 * JSONObject. Reading takes 0 and false for absent keys, and writing leaves out exactly those
 * values. A field at its default therefore never appears in the output and reads back unchanged on
 * reparse.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdShowVideoH5InfoParser implements JsonParser {
    private static void parseAdShowVideoH5Info(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject jSONObject) {
        // Null input returns early and keeps the previous field values instead of resetting them
        // to defaults.
        if (jSONObject == null) {
            return;
        }
        adShowVideoH5Info.showPageType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 102));
        // optBoolean also accepts the strings "true" and "false" in any case; any other value
        // reads as false.
        adShowVideoH5Info.videoAutoLoopAtH5 = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 61));
        adShowVideoH5Info.videoMutedAtH5 = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 169));
        adShowVideoH5Info.videoClickAtH5 = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 200));
    }

    private static JSONObject buildAdShowVideoH5Json(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject jSONObject) {
        // A supplied object is filled in place and returned, so callers may apply several parsers
        // to one object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is written only when it differs from its read default. Example: showPageType
        // 0 with all three flags false returns the object unchanged.
        if (adShowVideoH5Info.showPageType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 19), adShowVideoH5Info.showPageType);
        }
        if (adShowVideoH5Info.videoAutoLoopAtH5) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 192), adShowVideoH5Info.videoAutoLoopAtH5);
        }
        if (adShowVideoH5Info.videoMutedAtH5) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 252), adShowVideoH5Info.videoMutedAtH5);
        }
        if (adShowVideoH5Info.videoClickAtH5) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 183), adShowVideoH5Info.videoClickAtH5);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other model type, while missing keys only
        // yield defaults.
        parseAdShowVideoH5Info((AdInfo.AdShowVideoH5Info) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildAdShowVideoH5Json((AdInfo.AdShowVideoH5Info) jsonModel, jSONObject);
    }
}
