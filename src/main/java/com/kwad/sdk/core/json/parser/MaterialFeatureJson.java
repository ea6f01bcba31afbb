/*
 * Copies the fields of an AdInfo.AdMaterialInfo.MaterialFeature to and from an org.json
 * JSONObject. parseJson and toJson cast the generic JsonModel and hand it to readFrom and writeTo,
 * which hold all the field logic; no state is kept between calls. Every JSON key is produced at
 * call time by StringDecryptor.decryptString or NativeDecoder.decodeString. Reading overwrites
 * each handled field and defaults the absent ones, and writing emits only fields that differ from
 * those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class MaterialFeatureJson implements JsonParser {
    /**
     * A model that is not a MaterialFeature fails with ClassCastException at the cast, before any
     * field is read.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readFrom((AdInfo.AdMaterialInfo.MaterialFeature) model, jsonObject);
    }

    /**
     * Returns whatever writeTo returns: the given object with fields added, or a new object when
     * null was passed.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeTo((AdInfo.AdMaterialInfo.MaterialFeature) model, jsonObject);
    }

    /**
     * A null source leaves the model exactly as it was, so its fields keep their prior values
     * rather than being reset. Otherwise each field is overwritten, and by the org.json opt
     * defaults an absent numeric key gives 0 and an absent string key gives an empty string.
     */
    private static void readFrom(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        materialFeature.featureType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 34));
        materialFeature.materialUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 8));
        // optString turns a JSON null into the text "null", and a literal "null" string reads the
        // same way. Both are stored as empty so that the later empty checks treat them as missing.
        // The same step follows each string field below.
        if (JSONObject.NULL.toString().equals(materialFeature.materialUrl)) {
            materialFeature.materialUrl = "";
        }
        // photoId, likeCount and commentCount are read with optLong so that values above
        // Integer.MAX_VALUE are not narrowed to int.
        materialFeature.photoId = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 42));
        materialFeature.coverUrl = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 71));
        if (JSONObject.NULL.toString().equals(materialFeature.coverUrl)) {
            materialFeature.coverUrl = "";
        }
        materialFeature.videoDuration = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 156));
        materialFeature.firstFrame = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 145));
        if (JSONObject.NULL.toString().equals(materialFeature.firstFrame)) {
            materialFeature.firstFrame = "";
        }
        materialFeature.blurBackgroundUrl = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 71));
        if (JSONObject.NULL.toString().equals(materialFeature.blurBackgroundUrl)) {
            materialFeature.blurBackgroundUrl = "";
        }
        materialFeature.webpCoverUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 211));
        if (JSONObject.NULL.toString().equals(materialFeature.webpCoverUrl)) {
            materialFeature.webpCoverUrl = "";
        }
        materialFeature.videoWidth = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 176));
        materialFeature.videoHeight = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 238));
        materialFeature.likeCount = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 183));
        materialFeature.commentCount = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 18));
        materialFeature.source = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 39));
        materialFeature.ruleId = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 78));
        if (JSONObject.NULL.toString().equals(materialFeature.ruleId)) {
            materialFeature.ruleId = "";
        }
    }

    /**
     * Adds to the caller's object when one is given; with null, a fresh JSONObject is created and
     * returned. Each field goes in through JsonUtils.putValue only when it is not its default, so
     * a model read from {} writes nothing back, and a featureType of 3 is written while 0 is left
     * out.
     */
    private static JSONObject writeTo(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (materialFeature.featureType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 4), materialFeature.featureType);
        }
        String materialUrl = materialFeature.materialUrl;
        // Null and empty strings are both skipped, which matches readFrom storing missing or
        // JSON-null text as empty.
        if (materialUrl != null && !materialUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 28), materialFeature.materialUrl);
        }
        // An explicit 0 in the input is dropped on output, since after reading it cannot be told
        // apart from an absent key.
        if (materialFeature.photoId != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 3), materialFeature.photoId);
        }
        String coverUrl = materialFeature.coverUrl;
        if (coverUrl != null && !coverUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 142), materialFeature.coverUrl);
        }
        if (materialFeature.videoDuration != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 16), materialFeature.videoDuration);
        }
        String firstFrame = materialFeature.firstFrame;
        if (firstFrame != null && !firstFrame.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 45), materialFeature.firstFrame);
        }
        String blurBackgroundUrl = materialFeature.blurBackgroundUrl;
        if (blurBackgroundUrl != null && !blurBackgroundUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 249), materialFeature.blurBackgroundUrl);
        }
        String webpCoverUrl = materialFeature.webpCoverUrl;
        if (webpCoverUrl != null && !webpCoverUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 88), materialFeature.webpCoverUrl);
        }
        if (materialFeature.videoWidth != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 99), materialFeature.videoWidth);
        }
        if (materialFeature.videoHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 78), materialFeature.videoHeight);
        }
        if (materialFeature.likeCount != 0L) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 122), materialFeature.likeCount);
        }
        if (materialFeature.commentCount != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 48), materialFeature.commentCount);
        }
        // source follows the same rule as the other int fields, where 0 means absent, so a source
        // of 0 never reaches the output.
        if (materialFeature.source != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 130), materialFeature.source);
        }
        // ruleId is the last field written; like the other strings, it is left out when empty,
        // including the case where the input held JSON null.
        String ruleId = materialFeature.ruleId;
        if (ruleId != null && !ruleId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 119), materialFeature.ruleId);
        }
        return jsonObject;
    }
}
