/*
 * Moves video playback statistics (times, durations, a play count, a URL, identifiers and extra
 * data) between a VideoPlayStats model and a JSONObject. The public methods cast the model and
 * delegate to private static helpers. Reading replaces every field with the key's value or a
 * default of 0 or "". Writing emits a key only for nonzero numbers and for strings that are
 * neither null nor empty.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.video.report.model.VideoPlayStats;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class VideoPlayStatsParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((VideoPlayStats) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((VideoPlayStats) jsonModel, jSONObject);
    }

    private static void readFromJson(VideoPlayStats videoPlayStats, JSONObject jSONObject) {
        // A null object returns immediately, and the model keeps whatever values it already had.
        if (jSONObject == null) {
            return;
        }
        // Times and durations use optLong, and each becomes 0 when its key is missing or not
        // numeric.
        videoPlayStats.startTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 171));
        videoPlayStats.endTime = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 144));
        videoPlayStats.playDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 5));
        videoPlayStats.videoDuration = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 230));
        // playCount is read with optInt, so unlike the long fields around it, it holds only int
        // values.
        videoPlayStats.playCount = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 42));
        videoPlayStats.videoUrl = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 130));
        // A JSON null arrives from optString as "null" and is replaced by "", matching the
        // missing-key result.
        if (JSONObject.NULL.toString().equals(videoPlayStats.videoUrl)) {
            videoPlayStats.videoUrl = "";
        }
        // The three identifiers are read with optLong and default to 0 independently of each
        // other.
        videoPlayStats.llsid = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 172));
        videoPlayStats.creativeId = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 7));
        videoPlayStats.requestId = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 252));
        videoPlayStats.extraData = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 59));
        if (JSONObject.NULL.toString().equals(videoPlayStats.extraData)) {
            videoPlayStats.extraData = "";
        }
    }

    private static JSONObject writeToJson(VideoPlayStats videoPlayStats, JSONObject jSONObject) {
        // A null target is replaced by a new object. A given target is filled in place and
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each numeric field is checked against 0 on its own. For example, startTime 1000 with
        // endTime 0 writes the start key and leaves the end key absent.
        if (videoPlayStats.startTime != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 91), videoPlayStats.startTime);
        }
        if (videoPlayStats.endTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 74), videoPlayStats.endTime);
        }
        if (videoPlayStats.playDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 98), videoPlayStats.playDuration);
        }
        if (videoPlayStats.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 156), videoPlayStats.videoDuration);
        }
        if (videoPlayStats.playCount != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 242), videoPlayStats.playCount);
        }
        // The URL is written only when it is neither null nor "".
        if (videoPlayStats.videoUrl != null && !videoPlayStats.videoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 196), videoPlayStats.videoUrl);
        }
        if (videoPlayStats.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 170), videoPlayStats.llsid);
        }
        if (videoPlayStats.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 146), videoPlayStats.creativeId);
        }
        if (videoPlayStats.requestId != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 240), videoPlayStats.requestId);
        }
        // Extra data follows the same rule, so an empty string leaves no key in the result.
        if (videoPlayStats.extraData != null && !videoPlayStats.extraData.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 64), videoPlayStats.extraData);
        }
        return jSONObject;
    }
}
