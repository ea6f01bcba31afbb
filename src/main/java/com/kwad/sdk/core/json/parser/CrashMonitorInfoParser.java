/*
 * Copies the seven string fields of an AppConfig between the model and a JSONObject in both
 * directions: parseJson and toJson only cast the generic JsonModel and hand off to the private
 * fillFromJson and writeToJson. Every JSON key comes from a NativeDecoder.decodeString or
 * StringDecryptor.decryptString call rather than a literal. Reading turns missing fields into
 * empty strings, and writing leaves out null or empty fields. So a field that reads back as empty
 * after a round trip was either empty or absent.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.config.AppConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CrashMonitorInfoParser implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model passed in is not an AppConfig, and
        // toJson behaves the same way.
        fillFromJson((AppConfig) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((AppConfig) model, jSONObject);
    }

    private static void fillFromJson(AppConfig appConfig, JSONObject jSONObject) {
        // A null object leaves every field of appConfig as it was, rather than blanking them.
        if (jSONObject == null) {
            return;
        }
        // optString returns an empty string for a missing key, but for an explicit JSON null it
        // returns the text "null". The check below turns that into an empty string too, so a real
        // string value of "null" also becomes empty.
        appConfig.appId = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 113));
        if (JSONObject.NULL.toString().equals(appConfig.appId)) {
            appConfig.appId = "";
        }
        appConfig.appName = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 55));
        if (JSONObject.NULL.toString().equals(appConfig.appName)) {
            appConfig.appName = "";
        }
        appConfig.appVersion = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 152));
        if (JSONObject.NULL.toString().equals(appConfig.appVersion)) {
            appConfig.appVersion = "";
        }
        appConfig.sdkVersion = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 134));
        if (JSONObject.NULL.toString().equals(appConfig.sdkVersion)) {
            appConfig.sdkVersion = "";
        }
        appConfig.packageName = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 236));
        if (JSONObject.NULL.toString().equals(appConfig.packageName)) {
            appConfig.packageName = "";
        }
        appConfig.channel = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 44));
        if (JSONObject.NULL.toString().equals(appConfig.channel)) {
            appConfig.channel = "";
        }
        appConfig.extraInfo = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 18));
        if (JSONObject.NULL.toString().equals(appConfig.extraInfo)) {
            appConfig.extraInfo = "";
        }
    }

    private static JSONObject writeToJson(AppConfig appConfig, JSONObject jSONObject) {
        // Passing null asks for a fresh object; otherwise the keys are put into the caller's
        // object, and that same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = appConfig.appId;
        // Null and empty strings are skipped, so an AppConfig with all fields empty adds no keys
        // here; the same test guards each field below.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 207), appConfig.appId);
        }
        String appName = appConfig.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 216), appConfig.appName);
        }
        String appVersion = appConfig.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 36), appConfig.appVersion);
        }
        String sdkVersion = appConfig.sdkVersion;
        if (sdkVersion != null && !sdkVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 192), appConfig.sdkVersion);
        }
        String packageName = appConfig.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 17), appConfig.packageName);
        }
        String channel = appConfig.channel;
        if (channel != null && !channel.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 188), appConfig.channel);
        }
        String extraInfo = appConfig.extraInfo;
        if (extraInfo != null && !extraInfo.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 184), appConfig.extraInfo);
        }
        return jSONObject;
    }
}
