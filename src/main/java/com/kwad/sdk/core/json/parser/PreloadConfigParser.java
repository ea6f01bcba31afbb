/*
 * Converts a PreloadConfig model to and from a JSONObject; the interface methods only cast and
 * delegate to two static helpers. Reading sets funcSwitch, byteCount and sampleRate and rebuilds
 * three lists: plain strings, ExtraInfo objects and ReflectModel objects, with each nested object
 * parsing itself from its array element. Each list is reset to empty before its array is read, so
 * an absent array yields an empty list rather than stale contents. A null source returns at once
 * and leaves every field as it was.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.probe.PreloadConfig;
import com.kwad.sdk.reflect.ReflectModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PreloadConfigParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((PreloadConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toFields((PreloadConfig) jsonModel, jsonObject);
    }

    private static void parseFields(PreloadConfig config, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        config.funcSwitch = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 165));
        config.stringItems = new ArrayList<>();
        JSONArray stringArray = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 94));
        if (stringArray != null) {
            for (int i = 0; i < stringArray.length(); i++) {
                // Any element that is not a JSON string, including a JSON null, which opt returns
                // as JSONObject.NULL, makes this cast throw ClassCastException, and the fields
                // after it are then not parsed.
                config.stringItems.add((String) stringArray.opt(i));
            }
        }
        config.extraInfos = new ArrayList<>();
        JSONArray extraArray = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 115));
        if (extraArray != null) {
            for (int i2 = 0; i2 < extraArray.length(); i2++) {
                PreloadConfig.ExtraInfo extraInfo = new PreloadConfig.ExtraInfo();
                // A non-object element gives null here, which is passed to ExtraInfo.parseJson;
                // the ExtraInfo is added either way.
                extraInfo.parseJson(extraArray.optJSONObject(i2));
                config.extraInfos.add(extraInfo);
            }
        }
        // optLong yields 0 for a missing or non-numeric value, and toFields treats 0 as unset and
        // omits it.
        config.byteCount = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 62));
        // optDouble yields NaN, not 0, when the key is missing; NaN != 0.0 is true, so such a
        // value still passes the check in toFields and is written.
        config.sampleRate = jsonObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 196));
        config.reflectModels = new ArrayList<>();
        JSONArray reflectArray = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 81));
        if (reflectArray != null) {
            for (int i3 = 0; i3 < reflectArray.length(); i3++) {
                ReflectModel reflectModel = new ReflectModel();
                // Same pattern as the extra-info list: each ReflectModel reads its own object, and
                // null elements still produce an entry.
                reflectModel.parseJson(reflectArray.optJSONObject(i3));
                config.reflectModels.add(reflectModel);
            }
        }
    }

    // Scalar fields holding their default (zero) value are left out; lists are always written.
    private static JSONObject toFields(PreloadConfig config, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (config.funcSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 151), config.funcSwitch);
        }
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 4), config.stringItems);
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 189), config.extraInfos);
        if (config.byteCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 96), config.byteCount);
        }
        // For example, a sampleRate of 0.25 is written, while exactly 0.0 is left out.
        if (config.sampleRate != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 168), config.sampleRate);
        }
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 145), config.reflectModels);
        return jsonObject;
    }
}
