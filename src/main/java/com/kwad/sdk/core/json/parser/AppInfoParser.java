/*
 * Maps a DeviceAppInfo model, which holds device, OS, screen, app, locale and hardware values, to
 * and from a JSONObject. parseJson fills every field with optString or optInt and turns the text
 * of a JSON null into "". toJson writes only the strings that are non-empty and the integers that
 * are non-zero. Each key is produced by a decode call at the point of use.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.DeviceInfoHandler.DeviceAppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AppInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // Casting throws ClassCastException when the model is any other type.
        readFields((DeviceAppInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((DeviceAppInfo) model, jSONObject);
    }

    private static void readFields(DeviceAppInfo deviceAppInfo, JSONObject jSONObject) {
        // A null JSONObject leaves every field as it was. Otherwise each field is overwritten, and
        // a missing key gives "" or 0.
        if (jSONObject != null) {
            deviceAppInfo.deviceId = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 182));
            // optString returns the text "null" when the key holds JSON null, so that text is
            // reset to "" here. For example, a null deviceId value reads as "null" and then
            // becomes "". A genuine string value "null" is cleared the same way.
            if (JSONObject.NULL.toString().equals(deviceAppInfo.deviceId)) {
                deviceAppInfo.deviceId = "";
            }
            // optInt yields 0 for a missing key or for a value that cannot be read as a number, so
            // 0 here also means absent.
            deviceAppInfo.osType = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 148));
            deviceAppInfo.osVersion = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 254));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.osVersion)) {
                deviceAppInfo.osVersion = "";
            }
            deviceAppInfo.screenWidth = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 161));
            deviceAppInfo.sdkType = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 255));
            deviceAppInfo.appVersion = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 72));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.appVersion)) {
                deviceAppInfo.appVersion = "";
            }
            deviceAppInfo.appName = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 186));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.appName)) {
                deviceAppInfo.appName = "";
            }
            // appId follows the same optString-then-null-text rule. After this method runs, none
            // of these string fields is null, because optString falls back to "" rather than null.
            deviceAppInfo.appId = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 16));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.appId)) {
                deviceAppInfo.appId = "";
            }
            deviceAppInfo.manufacturer = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 131));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.manufacturer)) {
                deviceAppInfo.manufacturer = "";
            }
            deviceAppInfo.brand = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 59));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.brand)) {
                deviceAppInfo.brand = "";
            }
            deviceAppInfo.model = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 206));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.model)) {
                deviceAppInfo.model = "";
            }
            deviceAppInfo.deviceName = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 247));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.deviceName)) {
                deviceAppInfo.deviceName = "";
            }
            // screenHeight is read separately from screenWidth; both default to 0 and neither is
            // checked against the other.
            deviceAppInfo.screenHeight = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 142));
            deviceAppInfo.language = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 211));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.language)) {
                deviceAppInfo.language = "";
            }
            deviceAppInfo.networkType = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 167));
            deviceAppInfo.locale = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 112));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.locale)) {
                deviceAppInfo.locale = "";
            }
            deviceAppInfo.timezone = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 19));
            if (JSONObject.NULL.toString().equals(deviceAppInfo.timezone)) {
                deviceAppInfo.timezone = "";
            }
            deviceAppInfo.apiLevel = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 65));
            // totalMemory and totalStorage are held as int, so a JSON number above
            // Integer.MAX_VALUE is narrowed to int by the library rather than rejected.
            deviceAppInfo.totalMemory = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 173));
            deviceAppInfo.totalStorage = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 162));
            deviceAppInfo.cpuCount = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 46));
        }
    }

    private static JSONObject writeFields(DeviceAppInfo deviceAppInfo, JSONObject jSONObject) {
        // Writes into the given object and returns it, or writes into a new one when null is
        // passed.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings are skipped when null or empty. Because readFields turns missing and JSON-null
        // values into "", such fields do not come back as empty entries on write.
        if (!(deviceAppInfo.deviceId == null || deviceAppInfo.deviceId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 90), deviceAppInfo.deviceId);
        }
        // Integers are written only when non-zero, which is the same value optInt gives for an
        // absent key.
        if (deviceAppInfo.osType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 136), deviceAppInfo.osType);
        }
        if (!(deviceAppInfo.osVersion == null || deviceAppInfo.osVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 21), deviceAppInfo.osVersion);
        }
        if (deviceAppInfo.screenWidth != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 184), deviceAppInfo.screenWidth);
        }
        if (deviceAppInfo.sdkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 187), deviceAppInfo.sdkType);
        }
        if (!(deviceAppInfo.appVersion == null || deviceAppInfo.appVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 238), deviceAppInfo.appVersion);
        }
        if (!(deviceAppInfo.appName == null || deviceAppInfo.appName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 127), deviceAppInfo.appName);
        }
        if (!(deviceAppInfo.appId == null || deviceAppInfo.appId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 140), deviceAppInfo.appId);
        }
        if (!(deviceAppInfo.manufacturer == null || deviceAppInfo.manufacturer.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 233), deviceAppInfo.manufacturer);
        }
        // Each string check compares with equals(""), so a value made only of spaces is still
        // written.
        if (!(deviceAppInfo.brand == null || deviceAppInfo.brand.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 187), deviceAppInfo.brand);
        }
        if (!(deviceAppInfo.model == null || deviceAppInfo.model.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 195), deviceAppInfo.model);
        }
        if (!(deviceAppInfo.deviceName == null || deviceAppInfo.deviceName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 8), deviceAppInfo.deviceName);
        }
        if (deviceAppInfo.screenHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 243), deviceAppInfo.screenHeight);
        }
        // language and locale are separate strings, and each is dropped on its own when empty.
        if (!(deviceAppInfo.language == null || deviceAppInfo.language.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 167), deviceAppInfo.language);
        }
        if (deviceAppInfo.networkType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 135), deviceAppInfo.networkType);
        }
        if (!(deviceAppInfo.locale == null || deviceAppInfo.locale.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 144), deviceAppInfo.locale);
        }
        if (!(deviceAppInfo.timezone == null || deviceAppInfo.timezone.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 54), deviceAppInfo.timezone);
        }
        // apiLevel, totalMemory, totalStorage and cpuCount follow the same non-zero rule, so a
        // real zero cannot be told apart from an unset field and is dropped.
        if (deviceAppInfo.apiLevel != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 64), deviceAppInfo.apiLevel);
        }
        if (deviceAppInfo.totalMemory != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 124), deviceAppInfo.totalMemory);
        }
        if (deviceAppInfo.totalStorage != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 123), deviceAppInfo.totalStorage);
        }
        if (deviceAppInfo.cpuCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 154), deviceAppInfo.cpuCount);
        }
        // A model with every string empty and every integer zero leaves the object unchanged, and
        // that object is empty when none was passed in.
        return jSONObject;
    }
}
