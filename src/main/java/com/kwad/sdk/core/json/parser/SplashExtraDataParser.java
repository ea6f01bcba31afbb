/*
 * Maps the three disable flags of SplashExtraDataImpl to and from a JSONObject. The JsonParser
 * methods cast the model and pass it to private static overloads. Parsing reads each flag with
 * optBoolean, and serializing writes only the flags that are true. A missing key parses as false,
 * so a write-then-read round trip keeps all three flags.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashExtraDataParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((SplashExtraDataImpl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((SplashExtraDataImpl) model, json);
    }

    private static void parseJson(SplashExtraDataImpl splashExtraDataImpl, JSONObject json) {
        // A null object leaves every flag at its current value.
        if (json == null) {
            return;
        }
        // optBoolean returns false for a missing key or an unconvertible value. It also accepts
        // the strings "true" and "false" in any letter case.
        splashExtraDataImpl.disableShake = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 52));
        splashExtraDataImpl.disableRotate = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 186));
        splashExtraDataImpl.disableSlide = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 165));
    }

    private static JSONObject toJson(SplashExtraDataImpl splashExtraDataImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        boolean disableShake = splashExtraDataImpl.disableShake;
        // False flags add no key. For example, disableShake false writes nothing and parses back
        // as false through optBoolean's default.
        if (disableShake) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 229), disableShake);
        }
        boolean disableRotate = splashExtraDataImpl.disableRotate;
        if (disableRotate) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 164), disableRotate);
        }
        boolean disableSlide = splashExtraDataImpl.disableSlide;
        if (disableSlide) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 125), disableSlide);
        }
        return json;
    }
}
