/*
 * Converts a CrashInfo to and from a JSONObject that holds three string lists and one double.
 * parseJson rebuilds every list and reads the number with a decoded fallback. toJson writes all
 * four values on every call, with no check for empty lists or a zero number.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillCrashInfo((CrashInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCrashJson((CrashInfo) jsonModel, jsonObject);
    }

    /**
     * Each list is replaced by a new ArrayList before reading, so a missing or non-array key
     * yields an empty list rather than null or the old contents.
     */
    private static void fillCrashInfo(CrashInfo crashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        crashInfo.firstEntries = new ArrayList<>();
        JSONArray optJSONArray = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 179));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element is cast to String. Any element of another type, including a JSON
                // null, makes the cast throw ClassCastException and leaves the earlier fields
                // already set.
                crashInfo.firstEntries.add((String) optJSONArray.opt(i));
            }
        }
        crashInfo.secondEntries = new ArrayList<>();
        JSONArray optJSONArray2 = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 208));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                crashInfo.secondEntries.add((String) optJSONArray2.opt(i2));
            }
        }
        crashInfo.thirdEntries = new ArrayList<>();
        JSONArray optJSONArray3 = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 199));
        if (optJSONArray3 != null) {
            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                crashInfo.thirdEntries.add((String) optJSONArray3.opt(i3));
            }
        }
        // The fallback for a missing or non-numeric value comes from parsing a decoded string with
        // new Double. That string must be numeric, or this line throws NumberFormatException.
        crashInfo.numericValue = jsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 140), new Double(NativeDecoder.decodeString(new byte[]{}, 15)).doubleValue());
    }

    /**
     * Returns the passed object, or a new one when null is passed, and hands the lists to
     * JsonUtils as they are.
     */
    private static JSONObject buildCrashJson(CrashInfo crashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 211), crashInfo.firstEntries);
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 204), crashInfo.secondEntries);
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 236), crashInfo.thirdEntries);
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 29), crashInfo.numericValue);
        return jsonObject;
    }
}
