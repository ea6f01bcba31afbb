/*
 * Converts the seven fields of a LiveInfo model (three ints, two longs and two strings) to and
 * from a JSONObject, with the JsonParser methods casting and delegating to static helpers. Parsing
 * sets numbers to 0 and strings to empty text when their keys are missing. Writing leaves out
 * every zero or empty field, so those defaults come back as missing keys after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.LiveStatusHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class LiveInfoHandler implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Needs a LiveStatusHandler.LiveInfo instance; any other model type fails this cast.
        parseLiveInfo((LiveStatusHandler.LiveInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toLiveInfoJson((LiveStatusHandler.LiveInfo) jsonModel, jsonObject);
    }

    private static void parseLiveInfo(LiveStatusHandler.LiveInfo liveInfo, JSONObject jSONObject) {
        // A null source returns early and leaves all seven fields unchanged.
        if (jSONObject == null) {
            return;
        }
        // Counts and durations default to 0 when their key is absent.
        liveInfo.status = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 65));
        liveInfo.totalWatchingDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[]{}, 1));
        liveInfo.watchingUserCount = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 198));
        // The display strings are read separately from the numeric counts, and here neither is
        // derived from the other.
        liveInfo.displayWatchingUserCount = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 250));
        // A JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(liveInfo.displayWatchingUserCount)) {
            liveInfo.displayWatchingUserCount = "";
        }
        liveInfo.liveDuration = jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 249));
        liveInfo.likeUserCount = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 32));
        liveInfo.displayLikeUserCount = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(liveInfo.displayLikeUserCount)) {
            liveInfo.displayLikeUserCount = "";
        }
    }

    private static JSONObject toLiveInfoJson(LiveStatusHandler.LiveInfo liveInfo, JSONObject jSONObject) {
        // A fresh object is built only for a null target; otherwise the keys go into the caller's
        // object, which is then returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero and empty values are left out of the output
        if (liveInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 210), liveInfo.status);
        }
        if (liveInfo.totalWatchingDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 52), liveInfo.totalWatchingDuration);
        }
        if (liveInfo.watchingUserCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 234), liveInfo.watchingUserCount);
        }
        String str = liveInfo.displayWatchingUserCount;
        // A display string that parsing reset to empty, for example from a JSON null, is skipped
        // here.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 233), liveInfo.displayWatchingUserCount);
        }
        if (liveInfo.liveDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 76), liveInfo.liveDuration);
        }
        if (liveInfo.likeUserCount != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 161), liveInfo.likeUserCount);
        }
        String str2 = liveInfo.displayLikeUserCount;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 132), liveInfo.displayLikeUserCount);
        }
        return jSONObject;
    }
}
