/*
 * Maps a video description between PhotoInfo.VideoInfo and JSON: URL, manifest, firstFrame,
 * duration, size, dimensions and four ratios. parseJson fills every field from the object using
 * opt defaults, except widthRatio and heightRatio, whose defaults are parsed from decoded strings.
 * toJson omits empty strings and zero numbers but always writes the two size ratios.
 */
package com.kwad.sdk.core.b.a;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.PhotoInfo;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class le implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((PhotoInfo.VideoInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((PhotoInfo.VideoInfo) jsonModel, jsonObject);
    }

    /**
     * Returns without change on a null object; otherwise each field is reassigned, so absent
     * string keys give "" and absent int or duration keys give 0.
     */
    private static void a(PhotoInfo.VideoInfo videoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        videoInfo.videoUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 239));
        // optString yields "null" for a JSON null; such values are stored as empty strings
        String str = "";
        if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
            videoInfo.videoUrl = str;
        }
        videoInfo.manifest = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 175));
        if (JSONObject.NULL.toString().equals(videoInfo.manifest)) {
            videoInfo.manifest = str;
        }
        videoInfo.firstFrame = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 23));
        if (JSONObject.NULL.toString().equals(videoInfo.firstFrame)) {
            videoInfo.firstFrame = str;
        }
        // duration is read with optLong, so values beyond int range survive, whereas size, width
        // and height go through optInt.
        videoInfo.duration = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 159));
        videoInfo.size = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 177));
        videoInfo.width = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 59));
        videoInfo.height = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 13));
        // optDouble returns NaN, not 0, for an absent or non-numeric value, so leftRatio and
        // topRatio become NaN in that case.
        videoInfo.leftRatio = jsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 66));
        videoInfo.topRatio = jsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 189));
        // Each default is rebuilt through the Double constructor on every call. A decoded string
        // that is not a number throws NumberFormatException and stops the parse after the earlier
        // fields were already set.
        videoInfo.widthRatio = jsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 43), new Double(StringDecryptor.decryptString(new byte[]{}, 193)).doubleValue());
        videoInfo.heightRatio = jsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 119), new Double(NativeDecoder.decodeString(new byte[]{}, 131)).doubleValue());
    }

    /**
     * Writes into the given object, or into a new one, and returns it; for example, width 720 with
     * height 0 emits only the width entry.
     */
    private static JSONObject b(PhotoInfo.VideoInfo videoInfo, JSONObject jsonObject) {
        JSONObject result;
        if (jsonObject == null) {
            result = new JSONObject();
        } else {
            result = jsonObject;
        }
        if (!(videoInfo.videoUrl == null || videoInfo.videoUrl.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 81), videoInfo.videoUrl);
        }
        if (!(videoInfo.manifest == null || videoInfo.manifest.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 91), videoInfo.manifest);
        }
        if (!(videoInfo.firstFrame == null || videoInfo.firstFrame.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 157), videoInfo.firstFrame);
        }
        if (videoInfo.duration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 251), videoInfo.duration);
        }
        if (videoInfo.size != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 27), videoInfo.size);
        }
        if (videoInfo.width != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 26), videoInfo.width);
        }
        if (videoInfo.height != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 96), videoInfo.height);
        }
        // The != 0.0d test is false only for zero, so a NaN ratio left by parsing is passed to
        // putValue instead of being skipped.
        if (videoInfo.leftRatio != 0.0d) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 201), videoInfo.leftRatio);
        }
        if (videoInfo.topRatio != 0.0d) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 208), videoInfo.topRatio);
        }
        // No default check is made here, so the output always carries both size-ratio keys, even
        // for an otherwise empty model.
        com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 129), videoInfo.widthRatio);
        com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 31), videoInfo.heightRatio);
        return result;
    }
}
