/*
 * Maps an AdMatrixInfo.AdInteractionInfo to and from a JSONObject. Reading takes the scalar values
 * with optInt, optBoolean and optLong, then creates four nested info objects and lets each parse
 * its own sub-object. Writing reverses this: it puts the scalars and hands the nested models to
 * JsonUtils.putJsonModel. Key strings come from decoder calls each time they are used.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdInteractionInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // Throws ClassCastException when model is not an AdInteractionInfo, and toJson does the
        // same.
        parseInteractionInfo((AdMatrixInfo.AdInteractionInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toInteractionJson((AdMatrixInfo.AdInteractionInfo) model, jsonObject);
    }

    private static void parseInteractionInfo(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jsonObject) {
        // With a null object no field is touched, so the nested infos keep their earlier
        // instances.
        if (jsonObject == null) {
            return;
        }
        adInteractionInfo.interactiveStyle = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{},
                41));
        // The Integer and Long fallbacks here and below are parsed from decoded strings. A
        // non-numeric one throws NumberFormatException and stops parsing midway, leaving later
        // fields at their old values.
        adInteractionInfo.interactivityDefaultStyle = jsonObject.optInt(
                NativeDecoder.decodeString(new byte[]{}, 115),
                new Integer(StringDecryptor.decryptString(new byte[]{}, 112)));
        adInteractionInfo.isMediaDisable = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 76));
        adInteractionInfo.switchDefaultTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 9),
                new Long(NativeDecoder.decodeString(new byte[]{}, 199)));

        // Each nested info is replaced by a new instance before parsing, even when optJSONObject
        // finds nothing for its key and passes null.
        adInteractionInfo.shakeInfo = new AdMatrixInfo.ShakeInfo();
        adInteractionInfo.shakeInfo.parseJson(jsonObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 52)));
        adInteractionInfo.rotateInfo = new AdMatrixInfo.RotateInfo();
        adInteractionInfo.rotateInfo.parseJson(jsonObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 183)));
        adInteractionInfo.slideInfo = new AdMatrixInfo.SplashSlideInfo();
        adInteractionInfo.slideInfo.parseJson(jsonObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 129)));
        adInteractionInfo.splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        adInteractionInfo.splashActionBarInfo.parseJson(jsonObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 175)));
        // This timeout is read after the nested objects, so an exception from one of their
        // parseJson calls leaves it unset.
        adInteractionInfo.tkDefaultTimeout = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 58),
                new Long(StringDecryptor.decryptString(new byte[]{}, 8)));
    }

    private static JSONObject toInteractionJson(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jsonObject) {
        // The caller's object is filled and returned when one is given; otherwise a new one is
        // created.
        JSONObject finalObj = jsonObject;
        if (finalObj == null) {
            finalObj = new JSONObject();
        }
        // interactiveStyle and isMediaDisable are written only when nonzero or true. The other
        // scalars are always written, so zero values still produce keys.
        if (adInteractionInfo.interactiveStyle != 0) {
            JsonUtils.putValue(
                    finalObj,
                    NativeDecoder.decodeString(new byte[]{}, 247),
                    adInteractionInfo.interactiveStyle);
        }
        JsonUtils.putValue(finalObj, NativeDecoder.decodeString(new byte[]{}, 10),
                adInteractionInfo.interactivityDefaultStyle);
        if (adInteractionInfo.isMediaDisable) {
            JsonUtils.putValue(finalObj, StringDecryptor.decryptString(new byte[]{}, 109), adInteractionInfo.isMediaDisable);
        }
        JsonUtils.putValue(finalObj, NativeDecoder.decodeString(new byte[]{}, 88),
                adInteractionInfo.switchDefaultTime);

        // Nested models are passed as they stand. After a parse with a non-null object, each one
        // is a fresh instance.
        JsonUtils.putJsonModel(finalObj, NativeDecoder.decodeString(new byte[]{}, 162),
                adInteractionInfo.shakeInfo);
        JsonUtils.putJsonModel(finalObj, StringDecryptor.decryptString(new byte[]{}, 61),
                adInteractionInfo.rotateInfo);
        JsonUtils.putJsonModel(finalObj, StringDecryptor.decryptString(new byte[]{}, 103),
                adInteractionInfo.slideInfo);
        JsonUtils.putJsonModel(finalObj, StringDecryptor.decryptString(new byte[]{}, 68),
                adInteractionInfo.splashActionBarInfo);
        JsonUtils.putValue(finalObj, StringDecryptor.decryptString(new byte[]{},
                71), adInteractionInfo.tkDefaultTimeout);
        return finalObj;
    }
}
