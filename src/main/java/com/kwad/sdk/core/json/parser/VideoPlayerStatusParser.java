/*
 * Moves a player type and a player behavior value between a VideoPlayerStatus model and a
 * JSONObject, using casts and private static helpers. Unlike the type, the behavior is written
 * even when it is 0.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class VideoPlayerStatusParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((VideoPlayerStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((VideoPlayerStatus) jsonModel, jSONObject);
    }

    private static void readFromJson(VideoPlayerStatus videoPlayerStatus, JSONObject jSONObject) {
        // A null object returns without touching either field.
        if (jSONObject == null) {
            return;
        }
        videoPlayerStatus.mVideoPlayerType = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 190));
        // When the key is missing or not numeric, the fallback is the integer parsed from a
        // decoded string. That parse runs on every call before optInt looks at the key, and it
        // throws NumberFormatException if the decoded text is not an integer.
        videoPlayerStatus.mVideoPlayerBehavior = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 214), new Integer(NativeDecoder.decodeString(new byte[]{}, 86)).intValue());
    }

    private static JSONObject writeToJson(VideoPlayerStatus videoPlayerStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The type is written only when nonzero, so type 0 leaves no key.
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 21), videoPlayerStatus.mVideoPlayerType);
        }
        // There is no zero check here, so the behavior key is always present in the output, even
        // for 0.
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 140), videoPlayerStatus.mVideoPlayerBehavior);
        return jSONObject;
    }
}
