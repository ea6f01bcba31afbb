/*
 * Reads and writes the four long fields of a FeedErrorInfo (material type, width, feed type and
 * error type) against a JSONObject. parseJson and toJson only cast the model and forward to the
 * private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.feed.monitor.FeedErrorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class FeedErrorInfoParser implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((FeedErrorInfo) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((FeedErrorInfo) model, jSONObject);
    }

    private static void fillFromJson(FeedErrorInfo feedErrorInfo, JSONObject jSONObject) {
        // With a null object the fields keep their previous values.
        if (jSONObject == null) {
            return;
        }
        // optLong yields 0 for a missing key or a value that cannot be read as a number, so absent
        // and zero look the same after parsing.
        feedErrorInfo.materialType = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 59));
        feedErrorInfo.width = jSONObject.optLong(NativeDecoder.decodeString(new byte[0], 172));
        feedErrorInfo.feedType = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 155));
        feedErrorInfo.errorType = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 172));
    }

    private static JSONObject writeToJson(FeedErrorInfo feedErrorInfo, JSONObject jSONObject) {
        // A null target makes a new object; otherwise the keys are put into the caller's object,
        // and that same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is treated as unset for every field, so an object parsed from empty JSON writes
        // back with none of these keys.
        if (feedErrorInfo.materialType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 139), feedErrorInfo.materialType);
        }
        if (feedErrorInfo.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 61), feedErrorInfo.width);
        }
        if (feedErrorInfo.feedType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 44), feedErrorInfo.feedType);
        }
        if (feedErrorInfo.errorType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 11), feedErrorInfo.errorType);
        }
        return jSONObject;
    }
}
