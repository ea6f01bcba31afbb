/*
 * Converts a BlockEvent.BlockEventInfo to and from a JSONObject: block duration, repeat count, a
 * repeated flag, a stack trace string and a last time. The JsonModel overloads cast and forward to
 * private static helpers. Unlike the other fields, repeatCount has a non-zero read default and is
 * always written. That way an explicit 0 survives a round trip instead of falling back to the
 * default.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class BlockEventJsonParser2
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        parseJson((BlockEvent.BlockEventInfo) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((BlockEvent.BlockEventInfo) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(BlockEvent.BlockEventInfo blockEventInfo, JSONObject paramJSONObject) {
        if (paramJSONObject == null) {
            return;
        }
        blockEventInfo.blockDuration = paramJSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 246));
        // The default for a missing or non-numeric repeatCount is built from a decoded string by
        // the Integer(String) constructor. That constructor throws NumberFormatException if the
        // text is not a decimal integer.
        blockEventInfo.repeatCount = paramJSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 219), new Integer(StringDecryptor.decryptString(new byte[]{}, 66)));
        // optBoolean gives false when the key is absent, matching toJson, which writes the flag
        // only when it is true.
        blockEventInfo.repeated = paramJSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 4));
        blockEventInfo.stackTrace = paramJSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 247));
        // Maps the text "null" that optString produces for a JSON null back to the empty string.
        if (JSONObject.NULL.toString().equals(blockEventInfo.stackTrace)) {
            blockEventInfo.stackTrace = "";
        }
        blockEventInfo.lastTime = paramJSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 8));
    }

    private static JSONObject toJson(BlockEvent.BlockEventInfo paramBlockEventInfo, JSONObject paramJSONObject) {
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        if (paramBlockEventInfo.blockDuration != 0L) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 188), paramBlockEventInfo.blockDuration);
        }
        // Written even when 0. If it were skipped, a count of 0 would read back as the decoded
        // default instead of 0.
        JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 77), paramBlockEventInfo.repeatCount);
        if (paramBlockEventInfo.repeated) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 220), paramBlockEventInfo.repeated);
        }
        String stackTrace = paramBlockEventInfo.stackTrace;
        // An empty or null stack trace is left out; reading then yields the empty string from the
        // optString default.
        if ((stackTrace != null) && (!stackTrace.equals(""))) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 135), paramBlockEventInfo.stackTrace);
        }
        if (paramBlockEventInfo.lastTime != 0L) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 201), paramBlockEventInfo.lastTime);
        }
        return localJSONObject;
    }
}
