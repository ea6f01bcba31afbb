/*
 * Reads and writes the preLandingPageShowType integer of a PreLandingPageTKInfo model against a
 * JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PreLandingPageTKInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((PreLandingPageTKInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((PreLandingPageTKInfo) model, jSONObject);
    }

    private static void readFields(PreLandingPageTKInfo preLandingPageTKInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // An absent or non-numeric value takes the Integer parsed from the second decoded
            // string, not 0. If that text is not an integer, NumberFormatException is thrown.
            preLandingPageTKInfo.preLandingPageShowType = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 217), new Integer(StringDecryptor.decryptString(new byte[0], 98)).intValue());
        }
    }

    private static JSONObject writeFields(PreLandingPageTKInfo preLandingPageTKInfo, JSONObject jSONObject) {
        // A null argument gets a new object; otherwise the caller's object is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Written unconditionally, zero included, because on read an absent value turns into the
        // decoded fallback rather than 0.
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 176), preLandingPageTKInfo.preLandingPageShowType);
        return jSONObject;
    }
}
