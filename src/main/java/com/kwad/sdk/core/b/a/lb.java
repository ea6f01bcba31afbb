/*
 * Maps app-information models to and from JSON through the JsonParser interface. parseJson casts
 * the model and passes it to a, which fills every listed field from the object. toJson casts the
 * model and passes it to b, which writes only the fields holding a non-default value. Keys come
 * from decoder calls at each use, and the read and write sides call them with separate arguments.
 * Neither method keeps state, so one instance can serve any number of models.
 */
package com.kwad.sdk.core.b.a;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class lb implements JsonParser {

    /**
     * The cast throws ClassCastException for any other model type; a null model fails only once a
     * non-null object reaches the field assignments in a.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((com.kwad.components.core.webview.jshandler.ai.a) jsonModel, jsonObject);
    }

    /**
     * Returns whatever b returns, so a caller passing its own object gets that same object back
     * with entries added.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((com.kwad.components.core.webview.jshandler.ai.a) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the model untouched; otherwise every field below is assigned, so a key
     * missing from the object resets its field to the opt default (0, empty string or false)
     * instead of keeping the earlier value.
     */
    private static void a(com.kwad.components.core.webview.jshandler.ai.a jsAppInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 for an absent or non-numeric value and also accepts numeric strings, so
        // both "3" and 3 store 3.
        jsAppInfo.type = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 221));
        // optString yields "null" for a JSON null; such values are stored as empty strings
        String str = "";
        jsAppInfo.appName = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 50));
        if (JSONObject.NULL.toString().equals(jsAppInfo.appName)) {
            jsAppInfo.appName = str;
        }
        jsAppInfo.pkgName = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(jsAppInfo.pkgName)) {
            jsAppInfo.pkgName = str;
        }
        jsAppInfo.version = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 71));
        if (JSONObject.NULL.toString().equals(jsAppInfo.version)) {
            jsAppInfo.version = str;
        }
        // Like type, these two int fields fall back to 0 when their key is absent.
        jsAppInfo.versionCode = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 229));
        jsAppInfo.abo = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 173));
        jsAppInfo.md5 = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 122));
        if (JSONObject.NULL.toString().equals(jsAppInfo.md5)) {
            jsAppInfo.md5 = str;
        }
        jsAppInfo.url = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(jsAppInfo.url)) {
            jsAppInfo.url = str;
        }
        jsAppInfo.abp = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 168));
        if (JSONObject.NULL.toString().equals(jsAppInfo.abp)) {
            jsAppInfo.abp = str;
        }
        jsAppInfo.icon = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 126));
        if (JSONObject.NULL.toString().equals(jsAppInfo.icon)) {
            jsAppInfo.icon = str;
        }
        jsAppInfo.rI = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 177));
        if (JSONObject.NULL.toString().equals(jsAppInfo.rI)) {
            jsAppInfo.rI = str;
        }
        jsAppInfo.appId = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 106));
        if (JSONObject.NULL.toString().equals(jsAppInfo.appId)) {
            jsAppInfo.appId = str;
        }
        jsAppInfo.abq = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 3));
        if (JSONObject.NULL.toString().equals(jsAppInfo.abq)) {
            jsAppInfo.abq = str;
        }
        // optBoolean yields false for an absent key or a value it cannot read as a boolean.
        jsAppInfo.abr = jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 251));
        jsAppInfo.abs = jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 196));
        jsAppInfo.abt = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 136));
    }

    /**
     * Writes into the supplied object, or into a new one when it is null, and returns it. Each
     * field is emitted only when it differs from its default: zero ints, null or empty strings and
     * false booleans are skipped. For example, a model with type 0 and appName "Demo" yields just
     * the appName entry. Existing entries in a supplied object stay unless a written key replaces
     * them.
     */
    private static JSONObject b(com.kwad.components.core.webview.jshandler.ai.a jsAppInfo, JSONObject jsonObject) {
        JSONObject result;
        if (jsonObject == null) {
            result = new JSONObject();
        } else {
            result = jsonObject;
        }
        if (jsAppInfo.type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 238), jsAppInfo.type);
        }
        // The null test runs first so equals is never called on a null string.
        if (!(jsAppInfo.appName == null || jsAppInfo.appName.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 151), jsAppInfo.appName);
        }
        if (!(jsAppInfo.pkgName == null || jsAppInfo.pkgName.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 51), jsAppInfo.pkgName);
        }
        if (!(jsAppInfo.version == null || jsAppInfo.version.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 108), jsAppInfo.version);
        }
        if (jsAppInfo.versionCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 145), jsAppInfo.versionCode);
        }
        if (jsAppInfo.abo != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 193), jsAppInfo.abo);
        }
        if (!(jsAppInfo.md5 == null || jsAppInfo.md5.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 149), jsAppInfo.md5);
        }
        if (!(jsAppInfo.url == null || jsAppInfo.url.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 70), jsAppInfo.url);
        }
        if (!(jsAppInfo.abp == null || jsAppInfo.abp.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 55), jsAppInfo.abp);
        }
        if (!(jsAppInfo.icon == null || jsAppInfo.icon.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 40), jsAppInfo.icon);
        }
        if (!(jsAppInfo.rI == null || jsAppInfo.rI.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 226), jsAppInfo.rI);
        }
        if (!(jsAppInfo.appId == null || jsAppInfo.appId.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 70), jsAppInfo.appId);
        }
        if (!(jsAppInfo.abq == null || jsAppInfo.abq.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 145), jsAppInfo.abq);
        }
        // Booleans are written only when true; a reader using optBoolean already gets false for
        // the absent key.
        if (jsAppInfo.abr) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 36), jsAppInfo.abr);
        }
        if (jsAppInfo.abs) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 102), jsAppInfo.abs);
        }
        if (jsAppInfo.abt) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 184), jsAppInfo.abt);
        }
        return result;
    }
}
