/*
 * Copies an advertiser record between an AdInfo.AdvertiserInfo and a JSONObject in both
 * directions, acting as the JsonParser for that model. parseJson and toJson only cast the generic
 * model and hand it to the private static pair, which read or write ten fields under keys produced
 * at run time by the two decoders. Reading fills each of those fields from the object, using
 * defaults for absent keys. Writing skips fields still at their default, so a default value reads
 * back the same after a write and a read.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdvertiserInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if the model is any other type, so this parser must
        // be paired only with AdvertiserInfo models.
        parseFromJson((AdInfo.AdvertiserInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.AdvertiserInfo) model, json);
    }

    private static void parseFromJson(AdInfo.AdvertiserInfo object, JSONObject json) {
        // A null object leaves every field of the model as it was rather than resetting it.
        if (json == null) {
            return;
        }
        // optLong gives 0 when the key is absent or its value cannot be read as a number.
        object.userId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 82));
        object.userName = json.optString(NativeDecoder.decodeString(new byte[]{}, 58));
        // optString turns a JSON null into the text null; this check stores an empty string
        // instead, and a literal string null is emptied the same way.
        if (JSONObject.NULL.toString().equals(object.userName)) {
            object.userName = "";
        }
        object.rawUserName = json.optString(StringDecryptor.decryptString(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(object.rawUserName)) {
            object.rawUserName = "";
        }
        object.userGender = json.optString(StringDecryptor.decryptString(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(object.userGender)) {
            object.userGender = "";
        }
        object.portraitUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 237));
        if (JSONObject.NULL.toString().equals(object.portraitUrl)) {
            object.portraitUrl = "";
        }
        object.adAuthorText = json.optString(NativeDecoder.decodeString(new byte[]{}, 117));
        if (JSONObject.NULL.toString().equals(object.adAuthorText)) {
            object.adAuthorText = "";
        }
        object.authorIconGuide = json.optString(StringDecryptor.decryptString(new byte[]{}, 181));
        if (JSONObject.NULL.toString().equals(object.authorIconGuide)) {
            object.authorIconGuide = "";
        }
        object.followed = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 218));
        // Missing keys give false and 0 here, the same defaults that toJson leaves out.
        object.fansCount = json.optInt(StringDecryptor.decryptString(new byte[]{}, 223));
        object.brief = json.optString(NativeDecoder.decodeString(new byte[]{}, 108));
        if (JSONObject.NULL.toString().equals(object.brief)) {
            object.brief = "";
        }
    }

    private static JSONObject toJson(AdInfo.AdvertiserInfo object, JSONObject json) {
        // With no target object supplied, a new one is created and returned; otherwise the fields
        // are added to the caller's object.
        if (json == null) {
            json = new JSONObject();
        }
        // For example, a userId of 0 is not written, and reading that output yields 0 again
        // through optLong's default.
        if (object.userId != 0L) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 230), object.userId);
        }
        if (object.userName != null && !object.userName.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 166), object.userName);
        }
        if (object.rawUserName != null && !object.rawUserName.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 182), object.rawUserName);
        }
        if (object.userGender != null && !object.userGender.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 109), object.userGender);
        }
        if (object.portraitUrl != null && !object.portraitUrl.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 129), object.portraitUrl);
        }
        if (object.adAuthorText != null && !object.adAuthorText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 117), object.adAuthorText);
        }
        if (object.authorIconGuide != null && !object.authorIconGuide.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 143), object.authorIconGuide);
        }
        if (object.followed) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 15), object.followed);
        }
        if (object.fansCount != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 91), object.fansCount);
        }
        if (object.brief != null && !object.brief.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 117), object.brief);
        }
        return json;
    }
}
