/*
 * Handles the single timeout field of AdMatrixInfo.SplashPlayCardTKInfo. Public methods cast the
 * model and delegate to private static workers. Reading supplies a non-literal fallback, and
 * writing always emits the field.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashPlayCardTKInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((AdMatrixInfo.SplashPlayCardTKInfo) model, json);
    }
    private static void parseFields(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback comes from parsing a decoded string with new Integer. optInt returns it
        // when the key is missing or not numeric, and a non-numeric decoded string would throw
        // NumberFormatException here.
        splashPlayCardTKInfo.tkTimeout = json.optInt(NativeDecoder.decodeString(new byte[]{}, 37), new Integer(StringDecryptor.decryptString(new byte[]{}, 61)).intValue());
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.SplashPlayCardTKInfo) model, json);
    }
    private static JSONObject toJson(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // tkTimeout is written even when 0, so an explicit zero is stored rather than being
        // replaced by the read-side fallback.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 133), splashPlayCardTKInfo.tkTimeout);
        return json;
    }
}
