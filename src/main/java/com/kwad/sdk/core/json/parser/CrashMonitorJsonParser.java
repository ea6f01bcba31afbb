/*
 * Converts a crash-monitor configuration between a MonitorConfig model and a JSONObject. The
 * configuration holds four string lists of stack-key and thread include and exclude rules, a list
 * of nested AppConfig entries, an interval, a count limit, a sample ratio and a flags integer.
 * parseJson and toJson cast the generic model and delegate to static helpers, and each nested
 * AppConfig parses itself. Keys are produced by decoder calls at runtime.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.config.AppConfig;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashMonitorJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((MonitorConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((MonitorConfig) jsonModel, json);
    }

    private static void parseFields(MonitorConfig monitorConfig, JSONObject json) {
        if (json != null) {
            // This counter is used only by the appConfigs loop further down; the string-list loops
            // each use their own index.
            int i = 0;
            // Each list is replaced with a fresh one before reading. A re-parse therefore never
            // keeps entries from an earlier object, and a missing array leaves an empty list.
            monitorConfig.includeStackKeys = new ArrayList();
            JSONArray includeStackKeysArray = json.optJSONArray(NativeDecoder.decodeString(new byte[0], 190));
            if (includeStackKeysArray != null) {
                for (int index = 0; index < includeStackKeysArray.length(); index++) {
                    // Elements are cast straight to String. An array holding a number, a nested
                    // object or a JSON null makes the parse throw ClassCastException partway
                    // through.
                    monitorConfig.includeStackKeys.add((String) includeStackKeysArray.opt(index));
                }
            }
            monitorConfig.excludeStackKeys = new ArrayList();
            JSONArray excludeStackKeysArray = json.optJSONArray(StringDecryptor.decryptString(new byte[0], 93));
            if (excludeStackKeysArray != null) {
                for (int index = 0; index < excludeStackKeysArray.length(); index++) {
                    monitorConfig.excludeStackKeys.add((String) excludeStackKeysArray.opt(index));
                }
            }
            monitorConfig.includeThreads = new ArrayList();
            JSONArray includeThreadsArray = json.optJSONArray(StringDecryptor.decryptString(new byte[0], 184));
            if (includeThreadsArray != null) {
                for (int index = 0; index < includeThreadsArray.length(); index++) {
                    monitorConfig.includeThreads.add((String) includeThreadsArray.opt(index));
                }
            }
            monitorConfig.excludeThreads = new ArrayList();
            JSONArray excludeThreadsArray = json.optJSONArray(NativeDecoder.decodeString(new byte[0], 38));
            if (excludeThreadsArray != null) {
                for (int index = 0; index < excludeThreadsArray.length(); index++) {
                    monitorConfig.excludeThreads.add((String) excludeThreadsArray.opt(index));
                }
            }
            monitorConfig.appConfigs = new ArrayList();
            JSONArray appConfigsArray = json.optJSONArray(StringDecryptor.decryptString(new byte[0], 61));
            if (appConfigsArray != null) {
                // Each element becomes one AppConfig, even when optJSONObject returns null for a
                // non-object element.
                while (i < appConfigsArray.length()) {
                    AppConfig appConfig = new AppConfig();
                    appConfig.parseJson(appConfigsArray.optJSONObject(i));
                    monitorConfig.appConfigs.add(appConfig);
                    i++;
                }
            }
            // When their keys are absent, intervalSeconds, maxCount and sampleRatio fall back to
            // decoded numeric strings, while flags defaults to 0. A decoded string that is not a
            // number makes the wrapper constructor throw NumberFormatException.
            monitorConfig.intervalSeconds = json.optInt(StringDecryptor.decryptString(new byte[0], 131), new Integer(StringDecryptor.decryptString(new byte[0], 47)).intValue());
            monitorConfig.maxCount = json.optInt(StringDecryptor.decryptString(new byte[0], 98), new Integer(NativeDecoder.decodeString(new byte[0], 248)).intValue());
            monitorConfig.sampleRatio = json.optDouble(NativeDecoder.decodeString(new byte[0], 225), new Double(NativeDecoder.decodeString(new byte[0], 240)).doubleValue());
            monitorConfig.flags = json.optInt(StringDecryptor.decryptString(new byte[0], 68));
        }
    }

    private static JSONObject toJsonFields(MonitorConfig monitorConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The five lists are passed to putValue as they are. The three numeric fields with
        // non-zero parse defaults are written unconditionally, so a stored 0 is not turned back
        // into the default on the next parse.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 142), monitorConfig.includeStackKeys);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 5), monitorConfig.excludeStackKeys);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 139), monitorConfig.includeThreads);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 236), monitorConfig.excludeThreads);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 234), monitorConfig.appConfigs);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 49), monitorConfig.intervalSeconds);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 76), monitorConfig.maxCount);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 126), monitorConfig.sampleRatio);
        // Only flags is omitted at zero, which matches its parse default of 0.
        if (monitorConfig.flags != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 24), monitorConfig.flags);
        }
        return json;
    }
}
