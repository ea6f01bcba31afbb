/*
 * Transfers the three disable switches of StatusInfo.SplashStyleControl between model and JSON.
 * Each switch is read with optBoolean, which gives false for a missing or non-boolean value. On
 * output, only switches set to true are written, so false and absent mean the same thing on both
 * sides.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashStyleControlParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((StatusInfo.SplashStyleControl) model, json);
    }
    private static void parseFields(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
        if (json == null) {
            return;
        }
        // A null object leaves all three switches untouched.
        splashStyleControl.disableShake = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 150));
        splashStyleControl.disableRotate = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 185));
        splashStyleControl.disableSlide = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 134));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((StatusInfo.SplashStyleControl) model, json);
    }
    private static JSONObject toJson(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Writing only true values keeps output minimal; a control with every switch off
        // serializes to an empty object.
        if (splashStyleControl.disableShake) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 179), splashStyleControl.disableShake);
        }
        if (splashStyleControl.disableRotate) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 157), splashStyleControl.disableRotate);
        }
        if (splashStyleControl.disableSlide) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 181), splashStyleControl.disableSlide);
        }
        return json;
    }
}
