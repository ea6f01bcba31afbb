/*
 * Copies app details between an AppInfoData model and a JSONObject: parseJson reads name, package,
 * version, version code, size, md5, url, icon and description out of the object, and toJson writes
 * back only the fields that hold a non-default value. Every key comes from a
 * StringDecryptor.decryptString or NativeDecoder.decodeString call made where it is used, and no
 * key is kept between calls. The two methods share no state; the model passed in is the only thing
 * they change.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.AppDownloadHandler.AppInfoData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AppInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException if the caller passes any JsonModel other than
        // AppInfoData, so this converter only works with that type.
        AppInfoData appInfoData2 = (AppInfoData) model;
        JSONObject jSONObject2 = jSONObject;
        // A null object leaves the model untouched. Otherwise every field below is overwritten, so
        // a key missing from the JSON resets its field to "" or 0 instead of keeping an earlier
        // value.
        if (jSONObject2 != null) {
            appInfoData2.appName = jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 111));
            // optString turns a JSON null into the text "null", and this check maps that text back
            // to "". A real string value of "null" is cleared the same way.
            if (JSONObject.NULL.toString().equals(appInfoData2.appName)) {
                appInfoData2.appName = "";
            }
            appInfoData2.pkgName = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 164));
            if (JSONObject.NULL.toString().equals(appInfoData2.pkgName)) {
                appInfoData2.pkgName = "";
            }
            appInfoData2.version = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 255));
            if (JSONObject.NULL.toString().equals(appInfoData2.version)) {
                appInfoData2.version = "";
            }
            // optInt and optLong give 0 when the key is absent or the value cannot be read as a
            // number. For example, a versionCode of "abc" becomes 0, while "12" is coerced to 12.
            appInfoData2.versionCode = jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 20));
            appInfoData2.packageSize = jSONObject2.optLong(NativeDecoder.decodeString(new byte[]{}, 228));
            appInfoData2.md5 = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 4));
            if (JSONObject.NULL.toString().equals(appInfoData2.md5)) {
                appInfoData2.md5 = "";
            }
            appInfoData2.url = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 93));
            if (JSONObject.NULL.toString().equals(appInfoData2.url)) {
                appInfoData2.url = "";
            }
            appInfoData2.icon = jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 102));
            if (JSONObject.NULL.toString().equals(appInfoData2.icon)) {
                appInfoData2.icon = "";
            }
            appInfoData2.description = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 74));
            if (JSONObject.NULL.toString().equals(appInfoData2.description)) {
                appInfoData2.description = "";
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        AppInfoData appInfoData2 = (AppInfoData) model;
        JSONObject jSONObject2 = jSONObject;
        // If an existing object is passed in, these fields are merged into it and that same
        // instance is returned. If null is passed, a fresh object is built.
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        // A string is written only when it is non-null and non-empty. The "" that parseJson stores
        // and a missing key therefore both lead to no key in the output.
        if (appInfoData2.appName != null && !appInfoData2.appName.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 166), appInfoData2.appName);
        }
        if (appInfoData2.pkgName != null && !appInfoData2.pkgName.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 190), appInfoData2.pkgName);
        }
        if (appInfoData2.version != null && !appInfoData2.version.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 39), appInfoData2.version);
        }
        // Numbers equal to 0 are skipped, so a real versionCode or packageSize of 0 looks the same
        // in the output as an absent one.
        if (appInfoData2.versionCode != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 163), appInfoData2.versionCode);
        }
        if (appInfoData2.packageSize != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 48), appInfoData2.packageSize);
        }
        if (appInfoData2.md5 != null && !appInfoData2.md5.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 136), appInfoData2.md5);
        }
        if (appInfoData2.url != null && !appInfoData2.url.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 238), appInfoData2.url);
        }
        if (appInfoData2.icon != null && !appInfoData2.icon.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 191), appInfoData2.icon);
        }
        if (appInfoData2.description != null && !appInfoData2.description.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 0), appInfoData2.description);
        }
        return jSONObject2;
    }
}
