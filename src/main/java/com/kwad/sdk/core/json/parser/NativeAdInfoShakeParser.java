/*
 * Reads and writes only the nested shake sub-model of a NativeAdInfo. NativeAdShakeInfo handles
 * its own fields, so this class just selects the sub-object from the outer JSON or puts it back.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo.NativeAdInfo;
import com.kwad.sdk.core.response.model.AdInfo.NativeAdShakeInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NativeAdInfoShakeParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NativeAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((NativeAdInfo) instance, jSONObject);
    }

    private static void readFields(NativeAdInfo nativeAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A new NativeAdShakeInfo replaces the old one on every non-null read. It is parsed even
        // when the key is missing and optJSONObject returns null.
        nativeAdInfo.shakeInfo = new NativeAdShakeInfo();
        nativeAdInfo.shakeInfo.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 21)));
    }

    private static JSONObject writeFields(NativeAdInfo nativeAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // No default check here: JsonUtils.putJsonModel decides what a null shakeInfo writes.
        JsonUtils.putJsonModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 210), nativeAdInfo.shakeInfo);
        return jSONObject;
    }
}
