/*
 * Moves a video ad result (a status code, several text fields and three long identifiers) between
 * a VideoAdResult model and a JSONObject. parseJson and toJson cast the model and delegate to
 * private static helpers. Reading overwrites every field: missing numbers become 0, and missing or
 * null strings become "". Writing adds only numbers other than 0 and strings that are neither null
 * nor empty, filling the caller's object in place when one is given.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.video.report.model.VideoAdResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class VideoAdResultParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((VideoAdResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((VideoAdResult) jsonModel, jSONObject);
    }

    private static void readFromJson(VideoAdResult videoAdResult, JSONObject jSONObject) {
        // A null object returns without changing any field of the model.
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric key, so a code of 0 cannot be told apart
        // from an absent one.
        videoAdResult.code = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 184));
        videoAdResult.msg = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 76));
        // optString returns JSON null as the text "null". For example, a null message first sets
        // msg to "null", and this check then resets it to "".
        if (JSONObject.NULL.toString().equals(videoAdResult.msg)) {
            videoAdResult.msg = "";
        }
        videoAdResult.videoUrl = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 117));
        if (JSONObject.NULL.toString().equals(videoAdResult.videoUrl)) {
            videoAdResult.videoUrl = "";
        }
        // Each identifier is read with optLong and defaults to 0 when its key is absent.
        videoAdResult.llsid = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 82));
        videoAdResult.creativeId = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 209));
        videoAdResult.requestId = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 15));
        videoAdResult.extraData = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 142));
        if (JSONObject.NULL.toString().equals(videoAdResult.extraData)) {
            videoAdResult.extraData = "";
        }
    }

    private static JSONObject writeToJson(VideoAdResult videoAdResult, JSONObject jSONObject) {
        // With no target, a fresh object is built. Otherwise the given object gains the entries
        // and is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Numeric fields are written only when nonzero, so a code of 0 leaves no key at all.
        if (videoAdResult.code != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 98), videoAdResult.code);
        }
        if (videoAdResult.msg != null && !videoAdResult.msg.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 211), videoAdResult.msg);
        }
        if (videoAdResult.videoUrl != null && !videoAdResult.videoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 22), videoAdResult.videoUrl);
        }
        // The check compares against 0 only, so negative identifiers count as set and are written.
        if (videoAdResult.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 102), videoAdResult.llsid);
        }
        if (videoAdResult.creativeId != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 150), videoAdResult.creativeId);
        }
        if (videoAdResult.requestId != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 93), videoAdResult.requestId);
        }
        // Strings are skipped when null or "", so null and empty extra data both produce no key.
        if (videoAdResult.extraData != null && !videoAdResult.extraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 239), videoAdResult.extraData);
        }
        return jSONObject;
    }
}
