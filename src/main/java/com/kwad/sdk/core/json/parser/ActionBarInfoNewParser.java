/*
 * Maps an AdMatrixInfo.ActionBarInfoNew to and from a JSONObject through its two numeric fields, a
 * long timeout and an int card type. parseJson reads both fields. toJson writes each field only
 * when it is non-zero, so a zero field and a missing key mean the same thing in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ActionBarInfoNewParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillActionBarInfo((AdMatrixInfo.ActionBarInfoNew) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildActionBarJson((AdMatrixInfo.ActionBarInfoNew) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the model untouched. Otherwise both fields are overwritten, and a
     * missing or non-numeric key gives 0.
     */
    private static void fillActionBarInfo(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        actionBarInfoNew.maxTimeOut = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 127));
        actionBarInfoNew.cardType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 244));
    }

    /**
     * Adds the keys into the given object and returns that same instance, or creates a fresh one
     * when null is passed.
     */
    private static JSONObject buildActionBarJson(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (actionBarInfoNew.maxTimeOut != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 171), actionBarInfoNew.maxTimeOut);
        }
        if (actionBarInfoNew.cardType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 223), actionBarInfoNew.cardType);
        }
        return jsonObject;
    }
}
