/*
 * Copies a DeviceInfoHandler.DeviceInfo, a flat set of client, SDK, app, device, screen and
 * identifier fields, to and from a JSONObject. parseJson and toJson cast the generic JsonModel and
 * pass it to readFields or writeFields, which visit the fields in the same order. Reading takes
 * every value through optString, optInt or optBoolean, so absent keys become "", 0 or false.
 * Writing emits a key only for a non-default value. Every key name is computed at runtime by
 * StringDecryptor.decryptString or NativeDecoder.decodeString from an empty byte array and an
 * index.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.DeviceInfoHandler;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class JsAppInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // Passing any model other than a DeviceInfo makes this cast throw ClassCastException.
        readFields((DeviceInfoHandler.DeviceInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        // Returns whatever writeFields returns: the caller's object with entries added, or a new
        // one when null was passed.
        return writeFields((DeviceInfoHandler.DeviceInfo) model, jsonObject);
    }

    /**
     * A null object returns with no change. Otherwise every field is assigned, so values from an
     * earlier parse are replaced by "", 0 or false when their key is missing.
     */
    private static void readFields(DeviceInfoHandler.DeviceInfo object, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each string field follows the same two steps. optString reads it as "" when the key is
        // absent, and a JSON null comes back as the text "null", which the check then turns into
        // "". Example: {key: null} leaves clientType as "".
        object.clientType = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 72));
        if (JSONObject.NULL.toString().equals(object.clientType)) {
            object.clientType = "";
        }
        // Integer fields go through optInt, which gives 0 when the key is missing or the value
        // cannot be read as a number.
        object.sdkVersionCode = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 205));
        object.platform = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 143));
        if (JSONObject.NULL.toString().equals(object.platform)) {
            object.platform = "";
        }
        // apiVersion is kept as text, while apiVersionCode just below is read as an int.
        object.apiVersion = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 251));
        if (JSONObject.NULL.toString().equals(object.apiVersion)) {
            object.apiVersion = "";
        }
        object.apiVersionCode = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 230));
        object.sdkType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 17));
        object.appVersion = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(object.appVersion)) {
            object.appVersion = "";
        }
        object.appName = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 8));
        if (JSONObject.NULL.toString().equals(object.appName)) {
            object.appName = "";
        }
        object.appId = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 253));
        if (JSONObject.NULL.toString().equals(object.appId)) {
            object.appId = "";
        }
        object.extraInfo = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(object.extraInfo)) {
            object.extraInfo = "";
        }
        object.uuid = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 236));
        if (JSONObject.NULL.toString().equals(object.uuid)) {
            object.uuid = "";
        }
        object.pluginId = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 42));
        if (JSONObject.NULL.toString().equals(object.pluginId)) {
            object.pluginId = "";
        }
        object.networkType = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 124));
        if (JSONObject.NULL.toString().equals(object.networkType)) {
            object.networkType = "";
        }
        object.cpuAbi = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 61));
        if (JSONObject.NULL.toString().equals(object.cpuAbi)) {
            object.cpuAbi = "";
        }
        object.model = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 29));
        if (JSONObject.NULL.toString().equals(object.model)) {
            object.model = "";
        }
        object.manufacturer = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(object.manufacturer)) {
            object.manufacturer = "";
        }
        // osType is an int code, separate from the osVersion string read next.
        object.osType = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 246));
        object.osVersion = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(object.osVersion)) {
            object.osVersion = "";
        }
        // memorySize is read as an int, so the JSON value has to be a number that optInt can
        // convert.
        object.memorySize = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 134));
        object.language = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(object.language)) {
            object.language = "";
        }
        object.locale = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 214));
        if (JSONObject.NULL.toString().equals(object.locale)) {
            object.locale = "";
        }
        object.deviceId = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 144));
        if (JSONObject.NULL.toString().equals(object.deviceId)) {
            object.deviceId = "";
        }
        // optBoolean gives false when the key is absent or the value is not a boolean, which
        // matches how writeFields omits a false value.
        object.limitAdTracking = jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 156));
        // Screen width and height are ints, each 0 when missing.
        object.screenWidth = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 99));
        object.screenHeight = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 117));
        object.imei = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 77));
        if (JSONObject.NULL.toString().equals(object.imei)) {
            object.imei = "";
        }
        object.oaid = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 193));
        if (JSONObject.NULL.toString().equals(object.oaid)) {
            object.oaid = "";
        }
        object.subscriberId = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 167));
        if (JSONObject.NULL.toString().equals(object.subscriberId)) {
            object.subscriberId = "";
        }
        object.macAddress = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 118));
        if (JSONObject.NULL.toString().equals(object.macAddress)) {
            object.macAddress = "";
        }
        // Both bar heights are ints and default to 0 when the key is absent.
        object.statusBarHeight = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 149));
        object.bottomBarHeight = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 139));
        // sessionKey is the last field read and follows the same null-to-"" rule as the other
        // strings.
        object.sessionKey = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 140));
        if (JSONObject.NULL.toString().equals(object.sessionKey)) {
            object.sessionKey = "";
        }
    }

    /**
     * A fresh JSONObject is made only when null is passed in. Otherwise entries are added to the
     * caller's object, and that same instance is returned.
     */
    private static JSONObject writeFields(DeviceInfoHandler.DeviceInfo object, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Strings are written only when non-null and non-empty. Because readFields turns a JSON
        // null into "", such a field read as null is left out here.
        if (object.clientType != null && !object.clientType.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 135), object.clientType);
        }
        // Integer fields are written only when nonzero. A true value of 0 therefore produces no
        // key: sdkVersionCode 0 is indistinguishable from an absent entry.
        if (object.sdkVersionCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 242), object.sdkVersionCode);
        }
        if (object.platform != null && !object.platform.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 61), object.platform);
        }
        if (object.apiVersion != null && !object.apiVersion.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 85), object.apiVersion);
        }
        if (object.apiVersionCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 230), object.apiVersionCode);
        }
        if (object.sdkType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 40), object.sdkType);
        }
        if (object.appVersion != null && !object.appVersion.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 21), object.appVersion);
        }
        if (object.appName != null && !object.appName.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 124), object.appName);
        }
        if (object.appId != null && !object.appId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 62), object.appId);
        }
        if (object.extraInfo != null && !object.extraInfo.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 188), object.extraInfo);
        }
        if (object.uuid != null && !object.uuid.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 48), object.uuid);
        }
        if (object.pluginId != null && !object.pluginId.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 16), object.pluginId);
        }
        if (object.networkType != null && !object.networkType.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 107), object.networkType);
        }
        if (object.cpuAbi != null && !object.cpuAbi.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 49), object.cpuAbi);
        }
        if (object.model != null && !object.model.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 97), object.model);
        }
        if (object.manufacturer != null && !object.manufacturer.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 87), object.manufacturer);
        }
        // An osType of 0 is omitted like the other integer fields.
        if (object.osType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 249), object.osType);
        }
        if (object.osVersion != null && !object.osVersion.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 85), object.osVersion);
        }
        // A memorySize of 0 writes no key.
        if (object.memorySize != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 88), object.memorySize);
        }
        if (object.language != null && !object.language.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 175), object.language);
        }
        if (object.locale != null && !object.locale.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 112), object.locale);
        }
        if (object.deviceId != null && !object.deviceId.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 55), object.deviceId);
        }
        // Only true is written. A false value leaves the key out, and optBoolean on the reading
        // side also yields false for a missing key.
        if (object.limitAdTracking) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 207), object.limitAdTracking);
        }
        // A screen width or height of 0 is skipped, so a zero-sized screen produces no dimension
        // keys.
        if (object.screenWidth != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 154), object.screenWidth);
        }
        if (object.screenHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 245), object.screenHeight);
        }
        if (object.imei != null && !object.imei.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 35), object.imei);
        }
        if (object.oaid != null && !object.oaid.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 248), object.oaid);
        }
        if (object.subscriberId != null && !object.subscriberId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 163), object.subscriberId);
        }
        if (object.macAddress != null && !object.macAddress.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 228), object.macAddress);
        }
        // Bar heights of 0 are skipped in the same way.
        if (object.statusBarHeight != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 200), object.statusBarHeight);
        }
        if (object.bottomBarHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 219), object.bottomBarHeight);
        }
        // sessionKey is the last field considered; after it the filled object is returned.
        if (object.sessionKey != null && !object.sessionKey.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 176), object.sessionKey);
        }
        // The result is never null, since a null argument was replaced by a new JSONObject at the
        // start.
        return jsonObject;
    }
}
