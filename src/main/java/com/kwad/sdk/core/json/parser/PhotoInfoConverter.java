/*
 * Maps a PhotoInfo to and from JSON: one raw string field plus two nested models, BaseInfo and
 * VideoInfo, which fill and emit their own contents. parseJson and toJson cast the generic model
 * to PhotoInfo and delegate to the static reader and writer, and nested writing goes through
 * putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PhotoInfoConverter implements com.kwad.sdk.core.JsonParser {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        readFromJson((com.kwad.sdk.core.response.model.PhotoInfo) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return writeToJson((com.kwad.sdk.core.response.model.PhotoInfo) model, json);
    }

    private static void readFromJson(com.kwad.sdk.core.response.model.PhotoInfo photoInfo, org.json.JSONObject json) {
        if (json == null) {
        } else {
            // On a JSON null value optString gives the text "null", which is turned into an empty
            // string here. A missing key already yields "".
            photoInfo.mOriginJString = json.optString(StringDecryptor.decryptString(new byte[]{}, 254));
            if (JSONObject.NULL.toString().equals(photoInfo.mOriginJString)) {
                photoInfo.mOriginJString = "";
            }
            // Each read replaces baseInfo and videoInfo with new instances before looking up their
            // keys. A missing key therefore passes optJSONObject's null into the new model's
            // parseJson.
            photoInfo.baseInfo = new com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo();
            photoInfo.baseInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 157)));
            photoInfo.videoInfo = new com.kwad.sdk.core.response.model.PhotoInfo.VideoInfo();
            photoInfo.videoInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 20)));
        }
    }

    private static org.json.JSONObject writeToJson(com.kwad.sdk.core.response.model.PhotoInfo photoInfo, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // Null and empty strings are skipped, so the empty value the reader makes from a JSON null
        // is not written back.
        if (photoInfo.mOriginJString != null && !photoInfo.mOriginJString.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 138), photoInfo.mOriginJString);
        }
        // Both nested models are handed to putModel without a null check here.
        com.kwad.sdk.utils.JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 194), photoInfo.baseInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 38), photoInfo.videoInfo);
        return json;
    }
}
