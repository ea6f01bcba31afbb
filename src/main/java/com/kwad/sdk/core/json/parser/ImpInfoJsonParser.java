/*
 * Converts an ImpInfo request model to and from JSON, field by field, under decoded keys. Parsing
 * overwrites every scalar field with optLong, optInt or optString results and turns JSON nulls in
 * text fields into empty strings. It also always replaces urlPackage with a new URLPackage that
 * parses its own nested object. Serialising writes only non-zero numbers and non-empty strings,
 * while the nested urlPackage goes to JsonUtils.putJsonModel without a guard. The two directions
 * share no state and can be called in any order.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ImpInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseImpInfo((ImpInfo) jsonModel, json);
    }

    /**
     * A null object returns before any field changes, so the model keeps its previous values.
     * Otherwise every field below is reassigned.
     */
    private static void parseImpInfo(ImpInfo jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt give 0 when a key is missing or its value cannot be read as a number,
        // so a width sent as a non-numeric string becomes 0.
        jsonModel.pageScene = json.optLong(NativeDecoder.decodeString(new byte[0], 220));
        jsonModel.subPageScene = json.optLong(StringDecryptor.decryptString(new byte[0], 167));
        // optString returns the text form of a JSON null, which the next check maps to an empty
        // string. A genuine string equal to that text is emptied as well.
        jsonModel.sdkExtraData = json.optString(NativeDecoder.decodeString(new byte[0], 168));
        if (JSONObject.NULL.toString().equals(jsonModel.sdkExtraData)) {
            jsonModel.sdkExtraData = "";
        }
        jsonModel.posId = json.optLong(NativeDecoder.decodeString(new byte[0], 222));
        jsonModel.entryScene = json.optLong(StringDecryptor.decryptString(new byte[0], 3));
        jsonModel.adNum = json.optInt(StringDecryptor.decryptString(new byte[0], 130));
        jsonModel.action = json.optInt(StringDecryptor.decryptString(new byte[0], 20));
        jsonModel.width = json.optInt(NativeDecoder.decodeString(new byte[0], 125));
        jsonModel.height = json.optInt(NativeDecoder.decodeString(new byte[0], 49));
        jsonModel.cpmBidFloor = json.optLong(StringDecryptor.decryptString(new byte[0], 9));
        jsonModel.adStyle = json.optInt(StringDecryptor.decryptString(new byte[0], 130));
        // A fresh URLPackage replaces any previous one before parsing. optJSONObject yields null
        // when the key is absent or does not hold an object, and URLPackage.parseJson decides what
        // happens then.
        jsonModel.urlPackage = new URLPackage();
        jsonModel.urlPackage.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 180)));
        // The same null-to-empty normalisation used for sdkExtraData applies to promoteId,
        // comment, backUrl and extraData.
        jsonModel.promoteId = json.optString(NativeDecoder.decodeString(new byte[0], 102));
        if (JSONObject.NULL.toString().equals(jsonModel.promoteId)) {
            jsonModel.promoteId = "";
        }
        jsonModel.comment = json.optString(StringDecryptor.decryptString(new byte[0], 243));
        if (JSONObject.NULL.toString().equals(jsonModel.comment)) {
            jsonModel.comment = "";
        }
        jsonModel.backUrl = json.optString(StringDecryptor.decryptString(new byte[0], 136));
        if (JSONObject.NULL.toString().equals(jsonModel.backUrl)) {
            jsonModel.backUrl = "";
        }
        jsonModel.userCommRateBuying = json.optLong(StringDecryptor.decryptString(new byte[0], 218));
        jsonModel.userCommRateSharing = json.optLong(StringDecryptor.decryptString(new byte[0], 239));
        jsonModel.screenOrientation = json.optInt(StringDecryptor.decryptString(new byte[0], 8));
        jsonModel.extraData = json.optString(NativeDecoder.decodeString(new byte[0], 166));
        if (JSONObject.NULL.toString().equals(jsonModel.extraData)) {
            jsonModel.extraData = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel type, JSONObject jsonObject) {
        return toImpInfoJson((ImpInfo) type, jsonObject);
    }

    /**
     * A null target is replaced by a new JSONObject. Otherwise entries are added to the caller's
     * object, which is also returned.
     */
    private static JSONObject toImpInfoJson(ImpInfo json, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each numeric field is written only when non-zero, so pageScene 5 with subPageScene 0
        // produces only the pageScene entry.
        if (json.pageScene != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 180), json.pageScene);
        }
        if (json.subPageScene != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 211), json.subPageScene);
        }
        // Strings are written only when non-null and non-empty. An sdkExtraData emptied during
        // parsing because it was a JSON null is therefore dropped here.
        if (json.sdkExtraData != null && !json.sdkExtraData.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 165), json.sdkExtraData);
        }
        if (json.posId != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 240), json.posId);
        }
        if (json.entryScene != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 72), json.entryScene);
        }
        if (json.adNum != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 33), json.adNum);
        }
        if (json.action != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 29), json.action);
        }
        if (json.width != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 38), json.width);
        }
        if (json.height != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 9), json.height);
        }
        if (json.cpmBidFloor != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 8), json.cpmBidFloor);
        }
        if (json.adStyle != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 17), json.adStyle);
        }
        // Unlike the scalar fields, urlPackage has no null or empty check. How a null model is
        // handled is left to JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(jsonObject, StringDecryptor.decryptString(new byte[0], 208), json.urlPackage);
        if (json.promoteId != null && !json.promoteId.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 163), json.promoteId);
        }
        if (json.comment != null && !json.comment.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 24), json.comment);
        }
        if (json.backUrl != null && !json.backUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 167), json.backUrl);
        }
        if (json.userCommRateBuying != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 103), json.userCommRateBuying);
        }
        if (json.userCommRateSharing != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 225), json.userCommRateSharing);
        }
        if (json.screenOrientation != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 218), json.screenOrientation);
        }
        if (json.extraData != null && !json.extraData.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 227), json.extraData);
        }
        return jsonObject;
    }
}
