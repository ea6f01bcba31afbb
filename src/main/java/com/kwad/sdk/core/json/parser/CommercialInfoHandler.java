/*
 * Copies the four text fields of a CommercialInfo model to and from a JSONObject, with the
 * JsonParser methods casting the generic model and delegating to two static helpers. Parsing turns
 * an absent key or a JSON null into an empty string, and writing skips null or empty fields, so
 * after a round trip such fields appear as missing keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CommercialInfoHandler implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // A model that is not a CommercialInfo makes this cast throw ClassCastException.
        parseCommercialInfo((CommercialInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toCommercialInfoJson((CommercialInfo) jsonModel, jsonObject);
    }

    private static void parseCommercialInfo(CommercialInfo commercialInfo, JSONObject jSONObject) {
        // A null source leaves the model's existing field values untouched.
        if (jSONObject == null) {
            return;
        }
        commercialInfo.category = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 50));
        // A JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(commercialInfo.category)) {
            commercialInfo.category = "";
        }
        commercialInfo.subCategory = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 185));
        if (JSONObject.NULL.toString().equals(commercialInfo.subCategory)) {
            commercialInfo.subCategory = "";
        }
        commercialInfo.tag = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 91));
        // Each of these checks also empties a field whose actual value is the text null, not only
        // a JSON null.
        if (JSONObject.NULL.toString().equals(commercialInfo.tag)) {
            commercialInfo.tag = "";
        }
        commercialInfo.extra = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 189));
        if (JSONObject.NULL.toString().equals(commercialInfo.extra)) {
            commercialInfo.extra = "";
        }
    }

    private static JSONObject toCommercialInfoJson(CommercialInfo commercialInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // Without a target a new object is built; otherwise keys are added to the caller's
            // object, and that same object is returned.
            jSONObject = new JSONObject();
        }
        String str = commercialInfo.category;
        // Empty is treated like null, so an empty category adds no key.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 2), commercialInfo.category);
        }
        String str2 = commercialInfo.subCategory;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 31), commercialInfo.subCategory);
        }
        String str3 = commercialInfo.tag;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 180), commercialInfo.tag);
        }
        String str4 = commercialInfo.extra;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 48), commercialInfo.extra);
        }
        return jSONObject;
    }
}
