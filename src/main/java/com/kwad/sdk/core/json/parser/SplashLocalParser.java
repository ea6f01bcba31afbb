/*
 * Converts the two numeric fields of a SplashLocalInfo, one long and one int, to and from JSON.
 * Public methods cast and delegate to private static workers. Parsing defaults missing keys to 0,
 * and serializing omits zeros.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashLocalParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((com.kwad.components.ad.splashscreen.local.SplashLocalInfo) model, json);
    }
    private static void parseFields(com.kwad.components.ad.splashscreen.local.SplashLocalInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // longValue uses optLong, so numbers beyond int range are kept in full; intValue uses
        // optInt, which gives 0 for a missing or non-numeric value.
        info.longValue = json.optLong(StringDecryptor.decryptString(new byte[]{}, 20));
        info.intValue = json.optInt(NativeDecoder.decodeString(new byte[]{}, 84));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.components.ad.splashscreen.local.SplashLocalInfo) model, json);
    }
    private static JSONObject toJson(com.kwad.components.ad.splashscreen.local.SplashLocalInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are left out, so a fresh SplashLocalInfo produces an empty JSON object.
        if (info.longValue != 0L) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 21), info.longValue);
        }
        if (info.intValue != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 166), info.intValue);
        }
        return json;
    }
}
