/*
 * Converts a URLPackage to and from a JSONObject using an int page and a string identity. The
 * JsonModel overloads cast and forward to the private static pair. A page of 0 and an empty
 * identity are left out when writing. Reading restores the same defaults through optInt and
 * optString, so those values survive a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class UrlPackageJsonParser2
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        parseJson((URLPackage) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((URLPackage) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(URLPackage paramURLPackage, JSONObject paramJSONObject) {
        if (paramJSONObject == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric page. A null object leaves the model
        // unchanged.
        paramURLPackage.page = paramJSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 248));
        paramURLPackage.identity = paramJSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 111));
        // The text "null" that optString returns for a JSON null value is replaced with the empty
        // string.
        if (JSONObject.NULL.toString().equals(paramURLPackage.identity)) {
            paramURLPackage.identity = "";
        }
    }

    private static JSONObject toJson(URLPackage paramURLPackage, JSONObject paramJSONObject) {
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        // 0 is not written; it reads back as 0 through the optInt default.
        if (paramURLPackage.page != 0) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 8), paramURLPackage.page);
        }
        String identity = paramURLPackage.identity;
        // A null or empty identity is omitted, and parsing then gives the empty string.
        if ((identity != null) && (!identity.equals(""))) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 76), paramURLPackage.identity);
        }
        return localJSONObject;
    }
}
