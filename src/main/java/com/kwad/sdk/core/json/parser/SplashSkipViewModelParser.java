/*
 * Maps the skip countdown of a SplashSkipViewModel to and from JSON through private static workers
 * behind the cast-and-delegate public methods.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashSkipViewModelParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((SplashSkipViewModel) model, json);
    }
    private static void parseFields(SplashSkipViewModel splashSkipViewModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric value sets skipSecond to 0; a null JSON object leaves it
        // unchanged.
        splashSkipViewModel.skipSecond = json.optInt(StringDecryptor.decryptString(new byte[]{}, 153));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((SplashSkipViewModel) model, json);
    }
    private static JSONObject toJson(SplashSkipViewModel splashSkipViewModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero countdown is not written, matching the 0 default that parseJson applies to an
        // absent key.
        if (splashSkipViewModel.skipSecond != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 73), splashSkipViewModel.skipSecond);
        }
        return json;
    }
}
