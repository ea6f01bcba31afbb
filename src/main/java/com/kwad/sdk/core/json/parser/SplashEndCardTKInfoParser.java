/*
 * Maps the four end-card settings of AdMatrixInfo.SplashEndCardTKInfo to and from a JSONObject.
 * The JsonParser methods cast the model and pass it to private static overloads. Parsing falls
 * back to per-field defaults built from decoded strings rather than to 0 or false. Serializing
 * writes every field, so values equal to 0 or false still survive a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashEndCardTKInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdMatrixInfo.SplashEndCardTKInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.SplashEndCardTKInfo) model, json);
    }

    private static void parseJson(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject json) {
        if (json == null) {
            // A null object leaves all four settings unchanged.
            return;
        }
        // The fallback for a missing or unconvertible value comes from parsing a decoded string
        // with new Integer on every call. If that string is not a decimal integer,
        // NumberFormatException is thrown here.
        splashEndCardTKInfo.endCardCountDaily = json.optInt(StringDecryptor.decryptString(new byte[]{}, 201), new Integer(StringDecryptor.decryptString(new byte[]{}, 7)).intValue());
        splashEndCardTKInfo.endCardShowSecond = json.optInt(NativeDecoder.decodeString(new byte[]{}, 255), new Integer(StringDecryptor.decryptString(new byte[]{}, 213)).intValue());
        // new Boolean(String) gives true only for "true" in any letter case and false for anything
        // else, without throwing. The result is the fallback for optBoolean.
        splashEndCardTKInfo.endCardFullScreenClick = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 206), new Boolean(StringDecryptor.decryptString(new byte[]{}, 195)).booleanValue());
        splashEndCardTKInfo.endCardShowCountDown = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 255), new Boolean(StringDecryptor.decryptString(new byte[]{}, 32)).booleanValue());
    }

    private static JSONObject toJson(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // No field is skipped when 0 or false. Leaving one out would make the next parse apply the
        // non-zero fallback instead of the stored value.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 191), splashEndCardTKInfo.endCardCountDaily);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 83), splashEndCardTKInfo.endCardShowSecond);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 121), splashEndCardTKInfo.endCardFullScreenClick);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 8), splashEndCardTKInfo.endCardShowCountDown);
        return json;
    }
}
