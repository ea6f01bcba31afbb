/*
 * Converts NativeAdStyleControl's single shake flag to and from JSON. A missing key reads as
 * false, and only a true flag is written, so the stored value survives a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.StatusInfo.NativeAdStyleControl;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NativeAdStyleControlParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NativeAdStyleControl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((NativeAdStyleControl) instance, jSONObject);
    }

    /**
     * A null source returns early, keeping the current enableShake value.
     */
    private static void readFields(NativeAdStyleControl nativeAdStyleControl, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean yields false for a missing key or a value it cannot read as a boolean.
        nativeAdStyleControl.enableShake = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{} , 174));
    }

    private static JSONObject writeFields(NativeAdStyleControl nativeAdStyleControl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Skipping false keeps the output minimal, because false is already the read default.
        if (nativeAdStyleControl.enableShake) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{} , 40), nativeAdStyleControl.enableShake);
        }
        return jSONObject;
    }
}
