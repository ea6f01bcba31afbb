/*
 * Converts an installed-activate info model, a boolean card switch and a long show time, to and
 * from a JSONObject. parseJson and toJson cast the generic JsonModel to
 * AdMatrixInfo.InstalledActivateInfo and hand off to the private static helpers below. Each JSON
 * key is produced at run time by a decoder call rather than written as a literal.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class InstalledActivateInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseFields((AdMatrixInfo.InstalledActivateInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toFields((AdMatrixInfo.InstalledActivateInfo) model, jsonObject);
    }

    /**
     * Writes only non-default fields, so a false card switch or a zero show time leaves its key
     * absent. A null target is replaced by a fresh JSONObject, and whichever object was filled is
     * returned.
     */
    private static JSONObject toFields(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();

        if (installedActivateInfo.cardSwitch != false) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 96), installedActivateInfo.cardSwitch);
        }
        if (installedActivateInfo.showTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 145), installedActivateInfo.showTime);
        }
        return jsonObject;
    }

    /**
     * A null source leaves the model unchanged; otherwise absent keys reset the fields to the opt
     * defaults, false and 0.
     */
    private static void parseFields(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject jsonObject) {
        if (jsonObject == null) return;

        installedActivateInfo.cardSwitch = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 163));
        installedActivateInfo.showTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 112));
    }

}
