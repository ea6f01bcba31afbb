/*
 * Converts a NativeAdShakeInfo's acceleration int and shake flag to and from JSON. Reading turns
 * missing keys into 0 and false. Writing omits exactly those values, so a round trip keeps both
 * fields.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo.NativeAdShakeInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NativeAdShakeInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NativeAdShakeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((NativeAdShakeInfo) instance, jSONObject);
    }

    /**
     * A null source returns early and leaves acceleration and enableShake as they were.
     */
    private static void readFields(NativeAdShakeInfo nativeAdShakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric, and truncates a fractional value.
        nativeAdShakeInfo.acceleration = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{} , 236));
        nativeAdShakeInfo.enableShake = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{} , 122));
    }

    private static JSONObject writeFields(NativeAdShakeInfo nativeAdShakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero acceleration is not written; it reads back as 0 anyway.
        if (nativeAdShakeInfo.acceleration != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{} , 88), nativeAdShakeInfo.acceleration);
        }
        // Only true is written; false and an absent key both read back as false.
        if (nativeAdShakeInfo.enableShake) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{} , 246), nativeAdShakeInfo.enableShake);
        }
        return jSONObject;
    }
}
