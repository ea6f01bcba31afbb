/*
 * Converts an ExtendedEvent to and from a JSONObject: an event name, three long values for start
 * time, end time and duration, and an extra string. The public overloads cast to ExtendedEvent and
 * delegate to the private static pair. Keys come from a mix of NativeDecoder and StringDecryptor
 * calls. Writing skips zero and empty values, and reading restores those same defaults, so a round
 * trip keeps the model's values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.commercial.ExtendedEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdDataJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        parseJson((ExtendedEvent) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((ExtendedEvent) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(ExtendedEvent paramExtendedEvent, JSONObject paramJSONObject) {
        if (paramJSONObject == null) {
            return;
        }
        paramExtendedEvent.eventName = paramJSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 229));
        // optString yields the text "null" for a JSON null, so that text becomes the empty string
        // before it is stored.
        if (JSONObject.NULL.toString().equals(paramExtendedEvent.eventName)) {
            paramExtendedEvent.eventName = "";
        }
        // optLong returns 0L when the key is missing or not numeric. duration is read from its own
        // key and is never derived from endTime minus startTime.
        paramExtendedEvent.startTime = paramJSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 110));
        paramExtendedEvent.endTime = paramJSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 99));
        paramExtendedEvent.duration = paramJSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 163));
        paramExtendedEvent.extra = paramJSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 66));
        if (JSONObject.NULL.toString().equals(paramExtendedEvent.extra)) {
            paramExtendedEvent.extra = "";
        }
    }

    private static JSONObject toJson(ExtendedEvent paramExtendedEvent, JSONObject paramJSONObject) {
        // When the caller passes an object, fields are added to it and that same object is
        // returned; only a null argument gets a fresh JSONObject.
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        String eventName = paramExtendedEvent.eventName;
        if ((eventName != null) && (!eventName.equals(""))) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 156), paramExtendedEvent.eventName);
        }
        // A zero time is omitted. For example, startTime 0 writes nothing and reads back as 0L
        // through the optLong default.
        if (paramExtendedEvent.startTime != 0L) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 191), paramExtendedEvent.startTime);
        }
        if (paramExtendedEvent.endTime != 0L) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 162), paramExtendedEvent.endTime);
        }
        if (paramExtendedEvent.duration != 0L) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 226), paramExtendedEvent.duration);
        }
        String extra = paramExtendedEvent.extra;
        if ((extra != null) && (!extra.equals(""))) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 168), paramExtendedEvent.extra);
        }
        return localJSONObject;
    }
}
