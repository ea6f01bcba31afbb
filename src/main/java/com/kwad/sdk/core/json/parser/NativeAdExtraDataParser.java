/*
 * Converts NativeAdExtraDataImpl's shake flag and two live-display ints to and from JSON. Reading
 * turns missing keys into false and 0. Writing skips those same values, so the output holds only
 * keys with non-default values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NativeAdExtraDataParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NativeAdExtraDataImpl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((NativeAdExtraDataImpl) instance, jSONObject);
    }

    /**
     * A null source leaves all three fields unchanged.
     */
    private static void readFields(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        nativeAdExtraDataImpl.enableShake = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{} , 176));
        // optInt gives 0 for a missing or non-numeric value and truncates a fractional number, for
        // example 2.9 becomes 2.
        nativeAdExtraDataImpl.showLiveStatus = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{} , 159));
        nativeAdExtraDataImpl.showLiveStyle = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{} , 250));
    }

    private static JSONObject writeFields(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (nativeAdExtraDataImpl.enableShake) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{} , 124), nativeAdExtraDataImpl.enableShake);
        }
        // A status of 0 is not written, so 0 and an absent key read back the same.
        if (nativeAdExtraDataImpl.showLiveStatus != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{} , 5), nativeAdExtraDataImpl.showLiveStatus);
        }
        if (nativeAdExtraDataImpl.showLiveStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{} , 116), nativeAdExtraDataImpl.showLiveStyle);
        }
        return jSONObject;
    }
}
