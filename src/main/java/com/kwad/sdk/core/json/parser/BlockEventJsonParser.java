/*
 * Converts a block-monitoring event between a BlockEvent model and a JSONObject: its timings, its
 * activity and process names and a list of stack samples. parseJson and toJson cast the model and
 * delegate to static helpers. Each nested sample is parsed by its own BlockEventInfo.parseJson.
 * Keys come from decoder calls at runtime.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlockEventJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((BlockEvent) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((BlockEvent) jsonModel, json);
    }

    private static void parseFields(BlockEvent blockEvent, JSONObject json) {
        if (json != null) {
            blockEvent.blockDuration = json.optLong(StringDecryptor.decryptString(new byte[0], 62));
            // The threshold and the loop interval do not default to 0 when their keys are absent;
            // they fall back to decoded numeric strings instead. If a decoded string were not
            // numeric, the Long constructor would throw NumberFormatException.
            blockEvent.blockTimeThreshold = json.optLong(StringDecryptor.decryptString(new byte[0], 141), new Long(StringDecryptor.decryptString(new byte[0], 68)).longValue());
            blockEvent.blockLoopInterval = json.optLong(StringDecryptor.decryptString(new byte[0], 33), new Long(NativeDecoder.decodeString(new byte[0], 110)).longValue());
            blockEvent.calcBlockOverhead = json.optLong(NativeDecoder.decodeString(new byte[0], 183));
            blockEvent.currentActivity = json.optString(NativeDecoder.decodeString(new byte[0], 165));
            // optString returns the text "null" for a JSON null. It is mapped to an empty string,
            // the same value an absent key yields.
            if (JSONObject.NULL.toString().equals(blockEvent.currentActivity)) {
                blockEvent.currentActivity = "";
            }
            blockEvent.processName = json.optString(NativeDecoder.decodeString(new byte[0], 220));
            if (JSONObject.NULL.toString().equals(blockEvent.processName)) {
                blockEvent.processName = "";
            }
            // The list is replaced on every parse, so earlier samples are dropped even when the
            // array is missing. Every array element adds one entry, even when optJSONObject yields
            // null for a non-object element, so the list length matches the array length.
            blockEvent.stackTraceSample = new ArrayList();
            JSONArray stackTraceArray = json.optJSONArray(StringDecryptor.decryptString(new byte[0], 31));
            if (stackTraceArray != null) {
                for (int i = 0; i < stackTraceArray.length(); i++) {
                    BlockEvent.BlockEventInfo blockEventInfo = new BlockEvent.BlockEventInfo();
                    blockEventInfo.parseJson(stackTraceArray.optJSONObject(i));
                    blockEvent.stackTraceSample.add(blockEventInfo);
                }
            }
        }
    }

    private static JSONObject toJsonFields(BlockEvent blockEvent, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero and empty fields are omitted, and the parse defaults of 0 and empty string restore
        // them.
        if (blockEvent.blockDuration != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 3), blockEvent.blockDuration);
        }
        // These two fields are written even when zero, because an absent key would be read back as
        // the non-zero default instead of 0.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 51), blockEvent.blockTimeThreshold);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 206), blockEvent.blockLoopInterval);
        if (blockEvent.calcBlockOverhead != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 109), blockEvent.calcBlockOverhead);
        }
        String currentActivity = blockEvent.currentActivity;
        if (currentActivity != null && !currentActivity.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 244), blockEvent.currentActivity);
        }
        String processName = blockEvent.processName;
        if (processName != null && !processName.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 216), blockEvent.processName);
        }
        // The sample list is handed to putValue unconditionally, even when it is empty.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 79), blockEvent.stackTraceSample);
        return json;
    }
}
