/*
 * Copies an AdLogExtra.AdLogEvent to and from a JSONObject through the JsonParser entry points,
 * which cast the model and hand it to a static reader or writer. The reader fills each field from
 * the JSON, and a missing key gives 0 or an empty string. The writer leaves out most fields that
 * still hold that default, so the output carries only values that were set. Each key string is
 * obtained at runtime from a decode call.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdLogTemplateJsonParser implements JsonParser {
    /**
     * A null json returns at once and leaves every field of event as it was, so a caller can pass
     * an optional sub-object without checking it.
     */
    private static void parseFromJson(AdLogExtra.AdLogEvent event, JSONObject json) {
        if (json == null) {
            return;
        }

        event.scene = json.optInt(NativeDecoder.decodeString(new byte[]{}, 165));
        event.templateId = json.optString(NativeDecoder.decodeString(new byte[]{}, 37));
        // optString turns a JSON null into the text "null", and this check, repeated for each
        // string field, maps it back to the empty string so that a JSON null and an absent key
        // read the same; a real string value "null" is emptied too.
        if (JSONObject.NULL.toString().equals(event.templateId)) {
            event.templateId = "";
        }

        event.extraInfo = json.optString(NativeDecoder.decodeString(new byte[]{}, 197));
        if (JSONObject.NULL.toString().equals(event.extraInfo)) {
            event.extraInfo = "";
        }

        event.pageType = json.optString(NativeDecoder.decodeString(new byte[]{}, 235));
        if (JSONObject.NULL.toString().equals(event.pageType)) {
            event.pageType = "";
        }

        event.sourceUrl = json.optString(NativeDecoder.decodeString(new byte[]{}, 114));
        if (JSONObject.NULL.toString().equals(event.sourceUrl)) {
            event.sourceUrl = "";
        }

        // eventCount alone has its own fallback: the second argument parses a decoded string with
        // the Integer constructor. That constructor throws NumberFormatException if the string is
        // not a decimal integer, and it runs on every call, even when the key is present.
        event.eventCount = json.optInt(NativeDecoder.decodeString(new byte[]{}, 151), (new Integer(NativeDecoder.decodeString(new byte[]{}, 90))).intValue());
        // A missing or non-numeric value gives 0 for these int fields; optInt also accepts numeric
        // strings and truncates doubles, so 3.9 reads as 3.
        event.duration = json.optInt(NativeDecoder.decodeString(new byte[]{}, 36));
        event.position = json.optInt(NativeDecoder.decodeString(new byte[]{}, 130));
        event.pageId = json.optInt(NativeDecoder.decodeString(new byte[]{}, 205));
        event.flag = json.optInt(StringDecryptor.decryptString(new byte[]{}, 223));
        event.index = json.optInt(NativeDecoder.decodeString(new byte[]{}, 190));
        event.count = json.optInt(NativeDecoder.decodeString(new byte[]{}, 209));
        event.timestamp = json.optInt(NativeDecoder.decodeString(new byte[]{}, 229));
    }

    /**
     * A null json gets a fresh JSONObject; otherwise the given object is filled in place and
     * returned, and keys already in it stay unless overwritten.
     */
    private static JSONObject writeToJson(AdLogExtra.AdLogEvent event, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (event.scene != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 36), event.scene);
        }

        // Null and empty strings are both left out, which matches the reader turning an absent key
        // into the empty string.
        if (event.templateId != null && !event.templateId.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 0), event.templateId);
        }

        if (event.extraInfo != null && !event.extraInfo.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 186), event.extraInfo);
        }

        if (event.pageType != null && !event.pageType.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 46), event.pageType);
        }

        if (event.sourceUrl != null && !event.sourceUrl.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 133), event.sourceUrl);
        }

        // eventCount is written even when 0, because the reader supplies its own fallback for an
        // absent key, and leaving 0 out would make it read back as that fallback instead of 0.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 138), event.eventCount);
        // The remaining int fields are written only when nonzero; an omitted field reads back as
        // 0, so a duration of 0 leaves no key and still parses back to 0.
        if (event.duration != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 187), event.duration);
        }

        if (event.position != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 151), event.position);
        }

        if (event.pageId != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 236), event.pageId);
        }

        if (event.flag != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 154), event.flag);
        }

        if (event.index != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 58), event.index);
        }

        if (event.count != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 234), event.count);
        }

        if (event.timestamp != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 88), event.timestamp);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any model that is not an AdLogEvent, and toJson
        // behaves the same way.
        this.parseFromJson((AdLogExtra.AdLogEvent) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return this.writeToJson((AdLogExtra.AdLogEvent) model, json);
    }
}
