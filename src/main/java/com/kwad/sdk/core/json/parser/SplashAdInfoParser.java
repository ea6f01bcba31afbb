/*
 * Maps StatusInfo.SplashAdInfo, a daily show count plus a nested SplashStyleControl, to and from a
 * JSONObject. The JsonParser methods cast the model and pass it to private static overloads. The
 * nested object is delegated to that model's own parseJson and to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashAdInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((StatusInfo.SplashAdInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((StatusInfo.SplashAdInfo) model, json);
    }

    private static void parseJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject json) {
        // A null object leaves the count and the style control unchanged.
        if (json == null) {
            return;
        }
        splashAdInfo.dailyShowCount = json.optInt(NativeDecoder.decodeString(new byte[]{}, 175));
        // A new SplashStyleControl replaces the old one on each parse, even when optJSONObject
        // finds no nested object and passes null.
        splashAdInfo.splashStyleControl = new StatusInfo.SplashStyleControl();
        splashAdInfo.splashStyleControl.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 193)));
    }

    private static JSONObject toJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int dailyShowCount = splashAdInfo.dailyShowCount;
        // A count of 0 is omitted. optInt's default of 0 restores it on the next parse.
        if (dailyShowCount != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 17), dailyShowCount);
        }
        JsonUtils.putJsonModel(json, StringDecryptor.decryptString(new byte[]{}, 174), splashAdInfo.splashStyleControl);
        return json;
    }
}
