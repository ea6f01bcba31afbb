/*
 * Maps the three int layout values of an AdInfo.CutRuleInfo to and from a JSONObject: a picture
 * height, a top margin and a safe-area height. A missing key parses as 0, and a field equal to 0
 * is not written, so zero is the shared unset value.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CutRuleInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillCutRuleInfo((AdInfo.CutRuleInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCutRuleJson((AdInfo.CutRuleInfo) jsonModel, jsonObject);
    }

    /**
     * A null object leaves all three fields unchanged. Otherwise each field is overwritten.
     */
    private static void fillCutRuleInfo(AdInfo.CutRuleInfo cutRuleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        cutRuleInfo.picHeight = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 36));
        cutRuleInfo.viewTopMargin = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 8));
        cutRuleInfo.safeAreaHeight = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 92));
    }

    /**
     * Returns the same object it was given, or a new one when null is passed.
     */
    private static JSONObject buildCutRuleJson(AdInfo.CutRuleInfo cutRuleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, a picHeight of 120 is written under its key, while a viewTopMargin of 0
        // adds nothing.
        if (cutRuleInfo.picHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 196), cutRuleInfo.picHeight);
        }
        if (cutRuleInfo.viewTopMargin != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 196), cutRuleInfo.viewTopMargin);
        }
        if (cutRuleInfo.safeAreaHeight != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 116), cutRuleInfo.safeAreaHeight);
        }
        return jsonObject;
    }
}
