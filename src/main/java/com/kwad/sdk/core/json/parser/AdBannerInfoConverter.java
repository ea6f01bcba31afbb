/*
 * Copies an ad banner's video sound type, video autoplay type and carousel flag between an
 * AdBannerInfo model and a JSONObject, in both directions. parseJson and toJson cast the generic
 * model to AdBannerInfo and hand off to the private static reader and writer, so a model of any
 * other type fails with ClassCastException. Every JSON key is produced at call time by a decoder
 * call instead of a literal.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class AdBannerInfoConverter implements com.kwad.sdk.core.JsonParser {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        readFromJson((com.kwad.sdk.core.response.model.AdInfo.AdBannerInfo) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return writeToJson((com.kwad.sdk.core.response.model.AdInfo.AdBannerInfo) model, json);
    }

    /**
     * A null object leaves the model unchanged; otherwise all three fields are overwritten, and a
     * missing key gives optInt's 0 or optBoolean's false.
     */
    private static void readFromJson(com.kwad.sdk.core.response.model.AdInfo.AdBannerInfo adBannerInfo, org.json.JSONObject json) {
        if (json == null) {
            return;
        }
        adBannerInfo.videoSoundType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 160));
        adBannerInfo.videoAutoPlayType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 186));
        adBannerInfo.isSupportCarousel = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 102));
    }

    /**
     * The passed object is filled and returned, or a new one when it is null.
     */
    private static org.json.JSONObject writeToJson(com.kwad.sdk.core.response.model.AdInfo.AdBannerInfo adBannerInfo, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // Fields at their default (0 or false) are skipped, so a model read from JSON lacking
        // those keys writes nothing back for them.
        if (adBannerInfo.videoSoundType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 129), adBannerInfo.videoSoundType);
        }
        if (adBannerInfo.videoAutoPlayType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 46), adBannerInfo.videoAutoPlayType);
        }
        if (adBannerInfo.isSupportCarousel) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 27), adBannerInfo.isSupportCarousel);
        }
        return json;
    }
}
