/*
 * Converts a crash AnrReason model, made of a tag, a short message and a long message, to and from
 * JSON. parseJson and toJson cast the generic model and delegate to private static helpers that
 * look up keys decoded at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AnrReasonJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFromJson((AnrReason) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AnrReason) model, json);
    }

    private static void parseFromJson(AnrReason object, JSONObject json) {
        // Returning early keeps the three text fields as they were when no object is given.
        if (json == null) {
            return;
        }
        object.mTag = json.optString(NativeDecoder.decodeString(new byte[]{}, 249));
        // optString returns an explicit JSON null as the text null, which is stored as an empty
        // string so that it matches the result for an absent key.
        if (JSONObject.NULL.toString().equals(object.mTag)) {
            object.mTag = "";
        }
        object.mShortMsg = json.optString(StringDecryptor.decryptString(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(object.mShortMsg)) {
            object.mShortMsg = "";
        }
        object.mLongMsg = json.optString(StringDecryptor.decryptString(new byte[]{}, 7));
        if (JSONObject.NULL.toString().equals(object.mLongMsg)) {
            object.mLongMsg = "";
        }
    }

    private static JSONObject toJson(AnrReason object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty messages are left out, so a reason with no text yields an empty new object
        // or leaves a passed-in object unchanged.
        if (object.mTag != null && !object.mTag.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 155), object.mTag);
        }
        if (object.mShortMsg != null && !object.mShortMsg.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 17), object.mShortMsg);
        }
        if (object.mLongMsg != null && !object.mLongMsg.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 4), object.mLongMsg);
        }
        return json;
    }
}
