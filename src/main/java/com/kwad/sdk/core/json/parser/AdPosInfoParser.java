/*
 * Copies an AdPosInfo model to and from a JSONObject. parseJson reads six fields with optLong,
 * optInt and optBoolean, and toJson writes them back through JsonUtils.putValue. Each key is
 * produced by a decode call at the point of use.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdPosInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdPosInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other JsonModel type, and a null JSON object
        // leaves the model untouched.
        readFields((AdPosInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((AdPosInfo) model, jSONObject);
    }

    private static void readFields(AdPosInfo adPosInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            adPosInfo.posId = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 123));
            adPosInfo.posStyle = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 126));
            adPosInfo.enabled = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[0], 71));
            // A missing or non-numeric value falls back to the number parsed from the second
            // decoded string, not to 0. The Long constructor throws NumberFormatException if that
            // text is not a valid long.
            adPosInfo.cacheDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 30), new Long(StringDecryptor.decryptString(new byte[0], 222)).longValue());
            adPosInfo.pageType = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 183));
            // Uses the same fallback rule as cacheDuration, with the default parsed as an Integer.
            adPosInfo.refreshInterval = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 26), new Integer(NativeDecoder.decodeString(new byte[0], 7)).intValue());
        }
    }

    private static JSONObject writeFields(AdPosInfo adPosInfo, JSONObject jSONObject) {
        // When given null, a new object is created; otherwise fields are added to the caller's
        // object, which is then returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero numbers and false are left out, matching the 0 and false that the opt calls give
        // for a missing key.
        if (adPosInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 124), adPosInfo.posId);
        }
        if (adPosInfo.posStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 161), adPosInfo.posStyle);
        }
        if (adPosInfo.enabled) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 34), adPosInfo.enabled);
        }
        // cacheDuration is written even at zero, as refreshInterval is below, because on read a
        // missing value for either gives the decoded fallback rather than 0.
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 177), adPosInfo.cacheDuration);
        if (adPosInfo.pageType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 99), adPosInfo.pageType);
        }
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 158), adPosInfo.refreshInterval);
        return jSONObject;
    }
}
