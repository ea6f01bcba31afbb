/*
 * Converts an AdMatrixInfo.ShakeInfo to and from JSON: a title and subtitle, an acceleration, a
 * click-disabled flag and a component index. Reading uses opt getters, so absent keys give "", 0
 * or false. Writing skips those same default values, so defaults never appear in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ShakeInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseShakeInfo((AdMatrixInfo.ShakeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildShakeInfo((AdMatrixInfo.ShakeInfo) jsonModel, jSONObject);
    }

    private static void parseShakeInfo(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Title and subtitle are read as strings. The text "null" that optString returns for a
        // JSON null is mapped to "".
        shakeInfo.title = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 96));
        if (JSONObject.NULL.toString().equals(shakeInfo.title)) {
            shakeInfo.title = "";
        }
        shakeInfo.subtitle = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 157));
        if (JSONObject.NULL.toString().equals(shakeInfo.subtitle)) {
            shakeInfo.subtitle = "";
        }
        // acceleration is an int, so a fractional JSON number such as 1.8 is truncated to 1 by
        // optInt.
        shakeInfo.acceleration = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 219));
        shakeInfo.clickDisabled = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[0], 146));
        shakeInfo.componentIndex = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 24));
    }

    /**
     * Builds into the given object, or a fresh one, and returns it. It adds only non-empty
     * strings, non-zero ints and a true clickDisabled.
     */
    private static JSONObject buildShakeInfo(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(shakeInfo.title == null || shakeInfo.title.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 75), shakeInfo.title);
        }
        if (!(shakeInfo.subtitle == null || shakeInfo.subtitle.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 92), shakeInfo.subtitle);
        }
        if (shakeInfo.acceleration != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 33), shakeInfo.acceleration);
        }
        // false is the default on read, so leaving it out here loses nothing on the next parse.
        if (shakeInfo.clickDisabled) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 170), shakeInfo.clickDisabled);
        }
        if (shakeInfo.componentIndex != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 73), shakeInfo.componentIndex);
        }
        return jSONObject;
    }
}
