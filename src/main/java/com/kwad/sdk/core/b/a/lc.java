/*
 * Converts a profile model of type g to and from JSON. parseJson reads three string fields plus
 * thirdAge and thirdGender as ints. toJson writes back only the strings that are non-empty and the
 * ints that are non-zero. The object given to toJson is filled in place, or a new one is created
 * when it is null.
 */
package com.kwad.sdk.core.b.a;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class lc implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((com.kwad.sdk.core.request.model.g) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((com.kwad.sdk.core.request.model.g) jsonModel, jsonObject);
    }

    /**
     * With a non-null object, all five fields are overwritten: absent keys give empty strings for
     * aFZ, aGa and thirdInterest, and 0 for thirdAge and thirdGender.
     */
    private static void a(com.kwad.sdk.core.request.model.g thirdPartyProfile, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        thirdPartyProfile.aFZ = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 242));
        // optString yields "null" for a JSON null; such values are stored as empty strings
        String str = "";
        if (JSONObject.NULL.toString().equals(thirdPartyProfile.aFZ)) {
            thirdPartyProfile.aFZ = str;
        }
        thirdPartyProfile.aGa = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 52));
        if (JSONObject.NULL.toString().equals(thirdPartyProfile.aGa)) {
            thirdPartyProfile.aGa = str;
        }
        // optInt turns a missing or non-numeric value into 0, so an age of 0 cannot be told apart
        // from no age at all.
        thirdPartyProfile.thirdAge = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 105));
        thirdPartyProfile.thirdGender = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 156));
        thirdPartyProfile.thirdInterest = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 250));
        if (JSONObject.NULL.toString().equals(thirdPartyProfile.thirdInterest)) {
            thirdPartyProfile.thirdInterest = str;
        }
    }

    /**
     * Skips empty strings and zero ints. For example, thirdAge 25 with thirdGender 0 produces only
     * the age entry, and a model with every field empty returns the object unchanged, or an empty
     * new one.
     */
    private static JSONObject b(com.kwad.sdk.core.request.model.g thirdPartyProfile, JSONObject jsonObject) {
        JSONObject result;
        if (jsonObject == null) {
            result = new JSONObject();
        } else {
            result = jsonObject;
        }
        if (!(thirdPartyProfile.aFZ == null || thirdPartyProfile.aFZ.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 90), thirdPartyProfile.aFZ);
        }
        if (!(thirdPartyProfile.aGa == null || thirdPartyProfile.aGa.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 3), thirdPartyProfile.aGa);
        }
        // The ints are compared only against 0, so negative values are still written.
        if (thirdPartyProfile.thirdAge != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 219), thirdPartyProfile.thirdAge);
        }
        if (thirdPartyProfile.thirdGender != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 207), thirdPartyProfile.thirdGender);
        }
        if (!(thirdPartyProfile.thirdInterest == null || thirdPartyProfile.thirdInterest.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 93), thirdPartyProfile.thirdInterest);
        }
        return result;
    }
}
