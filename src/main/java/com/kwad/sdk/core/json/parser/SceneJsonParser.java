/*
 * Maps a SceneImpl's numeric settings, nested label, URL and extra-data models, and its string
 * fields to and from JSON. parseScene reads each field with an opt getter, so missing keys fall
 * back to 0 or "", and it rebuilds nested models from sub-objects through their own parseJson.
 * buildScene mirrors this: it writes nested models through JsonUtils.putJsonModel and skips
 * scalars left at 0 or empty, so only non-default values come out.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SceneJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseScene((SceneImpl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildScene((SceneImpl) jsonModel, jSONObject);
    }

    /**
     * A null input returns before anything is assigned, so the previous field values, nested
     * models included, stay as they were.
     */
    private static void parseScene(SceneImpl sceneImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A new URLPackage replaces the old one even when the sub-object is absent. In that case
        // optJSONObject hands null to its parseJson.
        sceneImpl.urlPackage = new URLPackage();
        sceneImpl.urlPackage.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[0], 232)));
        // The long fields here and the int fields that follow become 0 when their key is missing
        // or cannot be converted to a number.
        sceneImpl.posId = jSONObject.optLong(NativeDecoder.decodeString(new byte[0], 207));
        sceneImpl.entryScene = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 110));
        sceneImpl.adNum = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 63));
        sceneImpl.action = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 241));
        sceneImpl.width = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 161));
        sceneImpl.height = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 96));
        sceneImpl.adStyle = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 102));
        sceneImpl.screenOrientation = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 58));
        // Label, splash and native-ad extra data follow the urlPackage pattern: each parse makes a
        // fresh instance and fills it from the matching sub-object.
        sceneImpl.mKsAdLabel = new AdLabelImpl();
        sceneImpl.mKsAdLabel.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[0], 52)));
        sceneImpl.splashExtraData = new SplashExtraDataImpl();
        sceneImpl.splashExtraData.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[0], 213)));
        sceneImpl.nativeAdExtraData = new NativeAdExtraDataImpl();
        sceneImpl.nativeAdExtraData.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[0], 38)));
        // Each string field from here on is normalised the same way. A JSON null comes back from
        // optString as the text "null" and is replaced by "", so buildScene later leaves the key
        // out.
        sceneImpl.promoteId = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 213));
        if (JSONObject.NULL.toString().equals(sceneImpl.promoteId)) {
            sceneImpl.promoteId = "";
        }
        sceneImpl.comment = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 64));
        if (JSONObject.NULL.toString().equals(sceneImpl.comment)) {
            sceneImpl.comment = "";
        }
        // The two rate fields are longs, so a JSON value such as 12.5 is truncated to 12 by
        // optLong.
        sceneImpl.userCommRateBuying = jSONObject.optLong(NativeDecoder.decodeString(new byte[0], 134));
        sceneImpl.userCommRateSharing = jSONObject.optLong(NativeDecoder.decodeString(new byte[0], 151));
        sceneImpl.backUrl = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 223));
        if (JSONObject.NULL.toString().equals(sceneImpl.backUrl)) {
            sceneImpl.backUrl = "";
        }
        sceneImpl.bidResponse = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 209));
        if (JSONObject.NULL.toString().equals(sceneImpl.bidResponse)) {
            sceneImpl.bidResponse = "";
        }
        sceneImpl.bidResponseV2 = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 229));
        if (JSONObject.NULL.toString().equals(sceneImpl.bidResponseV2)) {
            sceneImpl.bidResponseV2 = "";
        }
    }

    /**
     * Writes into the supplied object or a new one and returns it. The nested models always go to
     * putJsonModel, while scalars go through putValue only when set.
     */
    private static JSONObject buildScene(SceneImpl sceneImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decodeString(new byte[0], 236), sceneImpl.urlPackage);
        // A posId of 0 counts as unset and is omitted; the next parse reads the missing key back
        // as 0.
        if (sceneImpl.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 61), sceneImpl.posId);
        }
        if (sceneImpl.entryScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 212), sceneImpl.entryScene);
        }
        if (sceneImpl.adNum != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 231), sceneImpl.adNum);
        }
        if (sceneImpl.action != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 32), sceneImpl.action);
        }
        if (sceneImpl.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 128), sceneImpl.width);
        }
        if (sceneImpl.height != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 109), sceneImpl.height);
        }
        if (sceneImpl.adStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 242), sceneImpl.adStyle);
        }
        if (sceneImpl.screenOrientation != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 45), sceneImpl.screenOrientation);
        }
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decodeString(new byte[0], 226), sceneImpl.mKsAdLabel);
        JsonUtils.putJsonModel(jSONObject, StringDecryptor.decryptString(new byte[0], 38), sceneImpl.splashExtraData);
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decodeString(new byte[0], 69), sceneImpl.nativeAdExtraData);
        // String fields are written only when they are non-null and non-empty, so an empty
        // promoteId produces no key at all.
        if (!(sceneImpl.promoteId == null || sceneImpl.promoteId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 35), sceneImpl.promoteId);
        }
        if (!(sceneImpl.comment == null || sceneImpl.comment.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 11), sceneImpl.comment);
        }
        if (sceneImpl.userCommRateBuying != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 246), sceneImpl.userCommRateBuying);
        }
        if (sceneImpl.userCommRateSharing != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 117), sceneImpl.userCommRateSharing);
        }
        if (!(sceneImpl.backUrl == null || sceneImpl.backUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 152), sceneImpl.backUrl);
        }
        // The two bid response strings are checked independently, so either, both or neither may
        // appear in the output.
        if (!(sceneImpl.bidResponse == null || sceneImpl.bidResponse.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 187), sceneImpl.bidResponse);
        }
        if (!(sceneImpl.bidResponseV2 == null || sceneImpl.bidResponseV2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 44), sceneImpl.bidResponseV2);
        }
        return jSONObject;
    }
}
