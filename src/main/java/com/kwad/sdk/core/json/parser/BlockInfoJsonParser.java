/*
 * Maps a block-monitor record between a BlockMonitorInfo model and a JSONObject: a thread name, an
 * error message, and ANR and stuck flags. Both interface methods cast the model and delegate to
 * static helpers. Keys are produced by decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.block.BlockMonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class BlockInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((BlockMonitorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((BlockMonitorInfo) jsonModel, json);
    }

    private static void parseFields(BlockMonitorInfo blockMonitorInfo, JSONObject json) {
        if (json != null) {
            blockMonitorInfo.threadName = json.optString(NativeDecoder.decodeString(new byte[0], 175));
            // optString returns the text "null" for a JSON null value. It is replaced by an empty
            // string so that it matches the result for an absent key.
            if (JSONObject.NULL.toString().equals(blockMonitorInfo.threadName)) {
                blockMonitorInfo.threadName = "";
            }
            blockMonitorInfo.errorMsg = json.optString(StringDecryptor.decryptString(new byte[0], 50));
            if (JSONObject.NULL.toString().equals(blockMonitorInfo.errorMsg)) {
                blockMonitorInfo.errorMsg = "";
            }
            // optBoolean gives false when the key is absent.
            blockMonitorInfo.isAnr = json.optBoolean(StringDecryptor.decryptString(new byte[0], 184));
            blockMonitorInfo.isStuck = json.optBoolean(StringDecryptor.decryptString(new byte[0], 99));
        }
    }

    private static JSONObject toJsonFields(BlockMonitorInfo blockMonitorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty strings and false flags are skipped. Parsing then restores the flags as
        // false and the strings as empty; a string that was null also comes back as empty, not
        // null.
        String threadName = blockMonitorInfo.threadName;
        if (threadName != null && !threadName.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 11), blockMonitorInfo.threadName);
        }
        String errorMsg = blockMonitorInfo.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 178), blockMonitorInfo.errorMsg);
        }
        if (blockMonitorInfo.isAnr) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 101), blockMonitorInfo.isAnr);
        }
        if (blockMonitorInfo.isStuck) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 22), blockMonitorInfo.isStuck);
        }
        return json;
    }
}
