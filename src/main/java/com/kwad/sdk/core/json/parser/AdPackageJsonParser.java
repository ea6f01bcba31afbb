/*
 * Converts an ApkInfo model between its fields and a JSONObject, with parseJson and toJson casting
 * the model and delegating to parseFields and buildJson. Six string fields, two int fields and one
 * boolean are read with optString, optInt and optBoolean. On write each field is put only when it
 * differs from its default of empty, 0 or false. Keys come from NativeDecoder or StringDecryptor
 * calls made each time a field is read or written.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.apk.ApkInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdPackageJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model must be an ApkInfo, or the cast throws ClassCastException.
        parseFields((ApkInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((ApkInfo) jsonModel, jSONObject);
    }

    private static void parseFields(ApkInfo apkInfo, JSONObject jSONObject) {
        // A null source returns early, leaving every ApkInfo field as it was.
        if (jSONObject == null) {
            return;
        }
        // optString returns "" for a missing key and the text "null" for a JSON null; the check
        // below turns the latter into "". The same pattern repeats for every string field.
        apkInfo.packageName = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 233));
        if (JSONObject.NULL.toString().equals(apkInfo.packageName)) {
            apkInfo.packageName = "";
        }
        apkInfo.appName = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 42));
        if (JSONObject.NULL.toString().equals(apkInfo.appName)) {
            apkInfo.appName = "";
        }
        apkInfo.md5 = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 52));
        if (JSONObject.NULL.toString().equals(apkInfo.md5)) {
            apkInfo.md5 = "";
        }
        apkInfo.packageUrl = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 30));
        if (JSONObject.NULL.toString().equals(apkInfo.packageUrl)) {
            apkInfo.packageUrl = "";
        }
        apkInfo.version = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(apkInfo.version)) {
            apkInfo.version = "";
        }
        apkInfo.appId = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 33));
        if (JSONObject.NULL.toString().equals(apkInfo.appId)) {
            apkInfo.appId = "";
        }
        // optInt returns 0 when the key is missing or its value cannot be read as a number, so 0
        // stands for not set in both int fields.
        apkInfo.loadType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 43));
        apkInfo.packageType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 132));
        // optBoolean returns false when the key is missing.
        apkInfo.installed = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 193));
    }

    private static JSONObject buildJson(ApkInfo apkInfo, JSONObject jSONObject) {
        // A null target gets a new object; a given one is filled in place and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty strings are left out, so a default ApkInfo writes no string keys.
        if (!(apkInfo.packageName == null || apkInfo.packageName.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 68), apkInfo.packageName);
        }
        if (!(apkInfo.appName == null || apkInfo.appName.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 131), apkInfo.appName);
        }
        if (!(apkInfo.md5 == null || apkInfo.md5.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 245), apkInfo.md5);
        }
        if (!(apkInfo.packageUrl == null || apkInfo.packageUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 40), apkInfo.packageUrl);
        }
        if (!(apkInfo.version == null || apkInfo.version.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 169), apkInfo.version);
        }
        if (!(apkInfo.appId == null || apkInfo.appId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 204), apkInfo.appId);
        }
        // A loadType of 0 is treated as unset and not written, matching the 0 that optInt gives
        // for an absent key.
        if (apkInfo.loadType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 211), apkInfo.loadType);
        }
        if (apkInfo.packageType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 190), apkInfo.packageType);
        }
        // Only true is written; false is left out like the other defaults.
        if (apkInfo.installed) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 79), apkInfo.installed);
        }
        return jSONObject;
    }
}
