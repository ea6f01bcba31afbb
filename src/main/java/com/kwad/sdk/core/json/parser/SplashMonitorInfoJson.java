/*
 * Converts a SplashMonitorInfo record to and from an org.json JSONObject, copying several dozen
 * numeric, boolean, string and list fields one key at a time. The two JsonParser methods cast the
 * generic JsonModel to SplashMonitorInfo and hand off to a private static reader and writer, which
 * share no state. Each key string is produced at run time by NativeDecoder.decodeString or
 * StringDecryptor.decryptString rather than written as a literal. The writer leaves out scalar
 * fields that hold their default (0, false, or a null or empty string), and the reader's opt calls
 * yield those same defaults for any absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields and only delegates to the static helpers below, so one instance can serve any
 * number of calls.
 */
public final class SplashMonitorInfoJson implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Fills the given model in place from the JSON; the model must actually be a
        // SplashMonitorInfo, or the cast throws ClassCastException before any field is read.
        readFromJson((SplashMonitorInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Returns the writer's result, which is the caller's jsonObject when one is passed and a
        // new JSONObject when it is null.
        return writeToJson((SplashMonitorInfo) jsonModel, jsonObject);
    }

    /**
     * Overwrites the model's fields from jsonObject; scalars missing from the JSON get the opt
     * defaults (0, 0L, false or an empty string), so values from an earlier read do not survive a
     * later one.
     */
    private static void readFromJson(SplashMonitorInfo splashMonitorInfo, JSONObject jsonObject) {
        // A null source leaves the model entirely untouched, including its lists, rather than
        // resetting them to empty.
        if (jsonObject == null) {
            return;
        }
        // optInt returns 0 when the key is absent or its value cannot be coerced to a number, so a
        // missing status reads as 0, the same value the writer treats as not set.
        splashMonitorInfo.status = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 232));
        splashMonitorInfo.type = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 169));
        // optString yields an empty string for a missing key, but a JSON null value comes back as
        // the text "null".
        splashMonitorInfo.preloadId = jsonObject.optString(NativeDecoder.decodeString(new byte[0], 253));
        // JSONObject.NULL.toString() is "null", so this turns both a JSON null and the literal
        // string "null" into "", leaving the field in the same empty state the writer skips. The
        // same check follows each optString below.
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.preloadId)) {
            splashMonitorInfo.preloadId = "";
        }
        splashMonitorInfo.checkStatus = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 154));
        // Times go through optLong so values beyond the int range are kept whole; for example
        // 3000000000 would not fit in an int field.
        splashMonitorInfo.loadDataTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 208));
        splashMonitorInfo.beforeLoadDataTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 182));
        splashMonitorInfo.checkDataTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 58));
        splashMonitorInfo.loadAndCheckDataTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 218));
        splashMonitorInfo.costTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 105));
        // A fresh list is assigned before reading, so repeated reads replace rather than append;
        // if the key is missing or not an array the list stays empty, never null.
        splashMonitorInfo.ids = new ArrayList<>();
        JSONArray idsArray = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[0], 86));
        if (idsArray != null) {
            for (int i = 0; i < idsArray.length(); i++) {
                // opt(i) returns the raw element, so each one must already be a String; a number
                // or a JSON null element makes the cast throw ClassCastException. Example:
                // ["a","b"] yields a two-element list in the same order.
                splashMonitorInfo.ids.add((String) idsArray.opt(i));
            }
        }
        splashMonitorInfo.count = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 204));
        splashMonitorInfo.cacheValidTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 201));
        // size is read as a long as well, so a value such as 2147483648, one past the int maximum,
        // keeps its full value.
        splashMonitorInfo.size = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 89));
        splashMonitorInfo.url = jsonObject.optString(StringDecryptor.decryptString(new byte[0], 172));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.url)) {
            splashMonitorInfo.url = "";
        }
        splashMonitorInfo.creativeId = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 52));
        splashMonitorInfo.materialType = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 164));
        splashMonitorInfo.totalCount = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 11));
        splashMonitorInfo.creativeIds = new ArrayList<>();
        JSONArray creativeIdsArray = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[0], 32));
        if (creativeIdsArray != null) {
            for (int i = 0; i < creativeIdsArray.length(); i++) {
                splashMonitorInfo.creativeIds.add((String) creativeIdsArray.opt(i));
            }
        }
        splashMonitorInfo.preloadIds = new ArrayList<>();
        JSONArray preloadIdsArray = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[0], 218));
        if (preloadIdsArray != null) {
            for (int i = 0; i < preloadIdsArray.length(); i++) {
                splashMonitorInfo.preloadIds.add((String) preloadIdsArray.opt(i));
            }
        }
        splashMonitorInfo.materialTypes = new ArrayList<>();
        JSONArray materialTypesArray = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[0], 15));
        if (materialTypesArray != null) {
            for (int i = 0; i < materialTypesArray.length(); i++) {
                // Same loop as the string lists, but elements are cast to Integer, so each entry
                // must be held by org.json as an Integer; a quoted element such as "3" throws
                // here.
                splashMonitorInfo.materialTypes.add((Integer) materialTypesArray.opt(i));
            }
        }
        splashMonitorInfo.updateType = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 250));
        // clearCount, clearImageCount and clearVideoCount are read independently; nothing here
        // checks that the image and video counts add up to clearCount.
        splashMonitorInfo.clearCount = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 197));
        splashMonitorInfo.clearImageCount = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 20));
        splashMonitorInfo.clearVideoCount = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 174));
        splashMonitorInfo.requestType = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 14));
        splashMonitorInfo.loadType = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 228));
        // optLong also parses a numeric string, so a stored "123" gives a posId of 123 rather than
        // the 0 default.
        splashMonitorInfo.posId = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 109));
        splashMonitorInfo.viewSource = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 13));
        splashMonitorInfo.elementTypes = new ArrayList<>();
        JSONArray elementTypesArray = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[0], 203));
        if (elementTypesArray != null) {
            for (int i = 0; i < elementTypesArray.length(); i++) {
                splashMonitorInfo.elementTypes.add((Integer) elementTypesArray.opt(i));
            }
        }
        splashMonitorInfo.interactiveStyle = jsonObject.optString(NativeDecoder.decodeString(new byte[0], 108));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactiveStyle)) {
            splashMonitorInfo.interactiveStyle = "";
        }
        splashMonitorInfo.interactivityDefaultStyle = jsonObject.optString(NativeDecoder.decodeString(new byte[0], 47));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactivityDefaultStyle)) {
            splashMonitorInfo.interactivityDefaultStyle = "";
        }
        splashMonitorInfo.showEndTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 192));
        // optBoolean gives false for a missing key; org.json also accepts the strings "true" and
        // "false" here.
        splashMonitorInfo.isRotateComposeTimeout = jsonObject.optBoolean(StringDecryptor.decryptString(new byte[0], 132));
        splashMonitorInfo.tkDefaultTimeout = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 38));
        splashMonitorInfo.soSource = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 246));
        splashMonitorInfo.soLoadTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 60));
        splashMonitorInfo.offlineSource = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 34));
        splashMonitorInfo.offlineLoadTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 78));
        splashMonitorInfo.tkFileLoadTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 69));
        splashMonitorInfo.tkInitTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 157));
        splashMonitorInfo.tkRenderTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 20));
        splashMonitorInfo.nativeLoadTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 116));
        // isWebTimeout and webLoadTime are separate fields; a true flag with a zero time is kept
        // exactly as read.
        splashMonitorInfo.isWebTimeout = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[0], 183));
        splashMonitorInfo.webLoadTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 127));
        splashMonitorInfo.templateId = jsonObject.optString(NativeDecoder.decodeString(new byte[0], 184));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.templateId)) {
            splashMonitorInfo.templateId = "";
        }
        splashMonitorInfo.templateVersionCode = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 160));
        splashMonitorInfo.tkTotalTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 193));
        splashMonitorInfo.actionType = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 157));
        splashMonitorInfo.callbackType = jsonObject.optInt(NativeDecoder.decodeString(new byte[0], 9));
        splashMonitorInfo.tkRenderType = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 193));
        splashMonitorInfo.loadProcessType = jsonObject.optLong(NativeDecoder.decodeString(new byte[0], 76));
        // rootVisible and parentVisible are read independently, each defaulting to false when its
        // key is absent.
        splashMonitorInfo.rootVisible = jsonObject.optBoolean(StringDecryptor.decryptString(new byte[0], 48));
        splashMonitorInfo.parentVisible = jsonObject.optBoolean(StringDecryptor.decryptString(new byte[0], 229));
        splashMonitorInfo.addLoadTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 91));
        splashMonitorInfo.buriedPointOptimizeType = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 89));
        // Last field read; any key in the JSON that none of these calls asks for is ignored.
        splashMonitorInfo.visibleCheckDelayTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[0], 220));
    }

    /**
     * Builds or extends a JSONObject from the model; scalars are written only when non-default,
     * while the five list fields are always handed to JsonUtils.putValue whether empty or not.
     */
    private static JSONObject writeToJson(SplashMonitorInfo splashMonitorInfo, JSONObject jsonObject) {
        // Passing an existing object lets callers merge these fields into JSON they already built;
        // that same instance is returned.
        JSONObject result = jsonObject == null ? new JSONObject() : jsonObject;
        // Zero is treated as unset: a status of 0 produces no key, and a reader that finds no key
        // gets 0 again from optInt.
        if (splashMonitorInfo.status != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 118), splashMonitorInfo.status);
        }
        if (splashMonitorInfo.type != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 131), splashMonitorInfo.type);
        }
        String preloadId = splashMonitorInfo.preloadId;
        // Null and empty strings are both skipped; on the read side an absent key or "null" text
        // comes back as "".
        if (preloadId != null && !preloadId.equals("")) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 181), splashMonitorInfo.preloadId);
        }
        if (splashMonitorInfo.checkStatus != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 55), splashMonitorInfo.checkStatus);
        }
        // The same skip-on-zero rule holds for each long timing field below; a negative value such
        // as -5 is non-zero and is written.
        if (splashMonitorInfo.loadDataTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 170), splashMonitorInfo.loadDataTime);
        }
        if (splashMonitorInfo.beforeLoadDataTime != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 188), splashMonitorInfo.beforeLoadDataTime);
        }
        if (splashMonitorInfo.checkDataTime != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 235), splashMonitorInfo.checkDataTime);
        }
        if (splashMonitorInfo.loadAndCheckDataTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 251), splashMonitorInfo.loadAndCheckDataTime);
        }
        if (splashMonitorInfo.costTime != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 121), splashMonitorInfo.costTime);
        }
        // Unlike the scalar fields, lists have no emptiness check, so an empty ids list is still
        // passed to putValue; what that call does with an empty or null list rests with JsonUtils.
        JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 188), splashMonitorInfo.ids);
        if (splashMonitorInfo.count != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 17), splashMonitorInfo.count);
        }
        if (splashMonitorInfo.cacheValidTime != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 85), splashMonitorInfo.cacheValidTime);
        }
        if (splashMonitorInfo.size != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 73), splashMonitorInfo.size);
        }
        String url = splashMonitorInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 22), splashMonitorInfo.url);
        }
        if (splashMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 93), splashMonitorInfo.creativeId);
        }
        if (splashMonitorInfo.materialType != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 38), splashMonitorInfo.materialType);
        }
        if (splashMonitorInfo.totalCount != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 16), splashMonitorInfo.totalCount);
        }
        // Three list fields written back to back; materialTypes holds Integer values, matching the
        // Integer casts in the reader.
        JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 197), splashMonitorInfo.creativeIds);
        JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 129), splashMonitorInfo.preloadIds);
        JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 208), splashMonitorInfo.materialTypes);
        // Each count and type field here is written only when non-zero, independently of the
        // others.
        if (splashMonitorInfo.updateType != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 127), splashMonitorInfo.updateType);
        }
        if (splashMonitorInfo.clearCount != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 151), splashMonitorInfo.clearCount);
        }
        if (splashMonitorInfo.clearImageCount != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 2), splashMonitorInfo.clearImageCount);
        }
        if (splashMonitorInfo.clearVideoCount != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 177), splashMonitorInfo.clearVideoCount);
        }
        if (splashMonitorInfo.requestType != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 187), splashMonitorInfo.requestType);
        }
        if (splashMonitorInfo.loadType != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 155), splashMonitorInfo.loadType);
        }
        if (splashMonitorInfo.posId != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 221), splashMonitorInfo.posId);
        }
        if (splashMonitorInfo.viewSource != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 112), splashMonitorInfo.viewSource);
        }
        // elementTypes, also an Integer list, is written unconditionally like the other lists.
        JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 240), splashMonitorInfo.elementTypes);
        String interactiveStyle = splashMonitorInfo.interactiveStyle;
        if (interactiveStyle != null && !interactiveStyle.equals("")) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 104), splashMonitorInfo.interactiveStyle);
        }
        String interactivityDefaultStyle = splashMonitorInfo.interactivityDefaultStyle;
        if (interactivityDefaultStyle != null && !interactivityDefaultStyle.equals("")) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 148), splashMonitorInfo.interactivityDefaultStyle);
        }
        if (splashMonitorInfo.showEndTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 53), splashMonitorInfo.showEndTime);
        }
        // Booleans are written only when true; false adds no key, and optBoolean on an absent key
        // gives false.
        if (splashMonitorInfo.isRotateComposeTimeout) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 91), splashMonitorInfo.isRotateComposeTimeout);
        }
        if (splashMonitorInfo.tkDefaultTimeout != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 92), splashMonitorInfo.tkDefaultTimeout);
        }
        // soSource and offlineSource are int codes written only when non-zero, separately from
        // their load times.
        if (splashMonitorInfo.soSource != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 210), splashMonitorInfo.soSource);
        }
        if (splashMonitorInfo.soLoadTime != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 88), splashMonitorInfo.soLoadTime);
        }
        if (splashMonitorInfo.offlineSource != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 28), splashMonitorInfo.offlineSource);
        }
        if (splashMonitorInfo.offlineLoadTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 7), splashMonitorInfo.offlineLoadTime);
        }
        if (splashMonitorInfo.tkFileLoadTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 160), splashMonitorInfo.tkFileLoadTime);
        }
        if (splashMonitorInfo.tkInitTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 50), splashMonitorInfo.tkInitTime);
        }
        if (splashMonitorInfo.tkRenderTime != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 221), splashMonitorInfo.tkRenderTime);
        }
        if (splashMonitorInfo.nativeLoadTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 172), splashMonitorInfo.nativeLoadTime);
        }
        if (splashMonitorInfo.isWebTimeout) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 229), splashMonitorInfo.isWebTimeout);
        }
        if (splashMonitorInfo.webLoadTime != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 153), splashMonitorInfo.webLoadTime);
        }
        String templateId = splashMonitorInfo.templateId;
        // templateId follows the same null-or-empty rule as the other string fields.
        if (templateId != null && !templateId.equals("")) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 44), splashMonitorInfo.templateId);
        }
        if (splashMonitorInfo.templateVersionCode != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 238), splashMonitorInfo.templateVersionCode);
        }
        if (splashMonitorInfo.tkTotalTime != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 254), splashMonitorInfo.tkTotalTime);
        }
        if (splashMonitorInfo.actionType != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 235), splashMonitorInfo.actionType);
        }
        if (splashMonitorInfo.callbackType != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 174), splashMonitorInfo.callbackType);
        }
        // tkRenderType and loadProcessType are long fields, so the test is against 0L and a value
        // like 5000000000 is written unchanged.
        if (splashMonitorInfo.tkRenderType != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 56), splashMonitorInfo.tkRenderType);
        }
        if (splashMonitorInfo.loadProcessType != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 227), splashMonitorInfo.loadProcessType);
        }
        if (splashMonitorInfo.rootVisible) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 28), splashMonitorInfo.rootVisible);
        }
        if (splashMonitorInfo.parentVisible) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 56), splashMonitorInfo.parentVisible);
        }
        if (splashMonitorInfo.addLoadTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 74), splashMonitorInfo.addLoadTime);
        }
        if (splashMonitorInfo.buriedPointOptimizeType != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 26), splashMonitorInfo.buriedPointOptimizeType);
        }
        // Last optional field; result is returned whether or not any scalar key was added, so an
        // all-default model adds nothing beyond the five list entries, whatever putValue makes of
        // them.
        if (splashMonitorInfo.visibleCheckDelayTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 16), splashMonitorInfo.visibleCheckDelayTime);
        }
        return result;
    }
}
