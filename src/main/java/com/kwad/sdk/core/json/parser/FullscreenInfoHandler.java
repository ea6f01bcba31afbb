/*
 * Maps the one long and one int field of a FullscreenInfo to and from a JSONObject, with the
 * JsonParser methods casting the model and calling static helpers. A missing key parses as zero
 * and zero is never written, so absent and zero look the same after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.fullscreen.model.FullscreenInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class FullscreenInfoHandler implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFullscreenInfo((FullscreenInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toFullscreenInfoJson((FullscreenInfo) jsonModel, jsonObject);
    }

    private static void parseFullscreenInfo(FullscreenInfo fullscreenInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A null source keeps the model's current values.
            return;
        }
        // optLong and optInt fall back to 0 when the key is absent.
        fullscreenInfo.longValue = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 1));
        fullscreenInfo.intValue = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 217));
    }

    private static JSONObject toFullscreenInfoJson(FullscreenInfo fullscreenInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A new object is made only when none is passed in; otherwise the caller's object is
            // filled and returned.
            jSONObject = new JSONObject();
        }
        // Zero values are left out of the output
        if (fullscreenInfo.longValue != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 255), fullscreenInfo.longValue);
        }
        if (fullscreenInfo.intValue != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 128), fullscreenInfo.intValue);
        }
        return jSONObject;
    }
}
