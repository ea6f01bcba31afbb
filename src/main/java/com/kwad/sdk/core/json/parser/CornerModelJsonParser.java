/*
 * Reads and writes the four corner values of a KSAdJSCornerModel as JSON doubles. The public
 * parseJson and toJson cast the generic JsonModel to KSAdJSCornerModel, so any other model type
 * throws ClassCastException, and then call the private static overloads. Each key is the result of
 * a NativeDecoder.decodeString or StringDecryptor.decryptString call made where the key is used.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CornerModelJsonParser implements JsonParser {
    private static void fromJson(KSAdJSCornerModel kSAdJSCornerModel, JSONObject jSONObject) {
        // A null object leaves every corner unchanged.
        if (jSONObject == null) {
            return;
        }
        // optDouble without a fallback gives NaN when the key is missing or not numeric, so an
        // absent corner becomes NaN rather than 0.0.
        kSAdJSCornerModel.topLeft = jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 114));
        kSAdJSCornerModel.topRight = jSONObject.optDouble(StringDecryptor.decryptString(
                new byte[]{}, 89));
        kSAdJSCornerModel.bottomRight = jSONObject.optDouble(StringDecryptor.decryptString(
                new byte[]{}, 66));
        kSAdJSCornerModel.bottomLeft = jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 153));
    }

    /**
     * Fills the caller's JSONObject when one is given, or a new one otherwise, and returns
     * whichever was used.
     */
    private static JSONObject toJson(KSAdJSCornerModel kSAdJSCornerModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only non-zero corners are written, so 0.0 is left out. NaN compares unequal to 0.0, so a
        // corner that fromJson set to NaN still reaches putValue.
        if (kSAdJSCornerModel.topLeft != 0.0d) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 122), kSAdJSCornerModel.topLeft);
        }
        if (kSAdJSCornerModel.topRight != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 191), kSAdJSCornerModel.topRight);
        }
        if (kSAdJSCornerModel.bottomRight != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 193), kSAdJSCornerModel.bottomRight);
        }
        if (kSAdJSCornerModel.bottomLeft != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 232), kSAdJSCornerModel.bottomLeft);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((KSAdJSCornerModel) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((KSAdJSCornerModel) jsonModel, jSONObject);
    }
}
