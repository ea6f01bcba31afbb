/*
 * Converts the patch ad style model nested under AdStyleInfo.PlayDetailInfo to and from org.json
 * objects through the SDK's JsonParser interface. The two interface methods cast the generic model
 * and hand it to static helpers. Parsing copies each listed key into its field and turns JSON null
 * strings into empty strings. Writing puts out only non-empty strings and non-zero numbers, but
 * writes both booleans every time. Each key name is produced at the moment of use by
 * StringDecryptor.decrypt or NativeDecoder.decodeString from an empty array and an integer, and
 * the parse and write sides make their own separate calls.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PatchAdInfoParser implements JsonParser {

    /**
     * The cast throws ClassCastException if the model is any other JsonModel type; the parser
     * holds no instance state, so one instance can serve many models.
     */
    @Override
    public final void parseJson(JsonModel o, JSONObject jsonObject) {
        parseInto((AdStyleInfo.PlayDetailInfo.PatchAdInfo) o, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel o, JSONObject jsonObject){
        return toJsonObject((AdStyleInfo.PlayDetailInfo.PatchAdInfo) o, jsonObject);
    }

    /**
     * A null object returns early and leaves every field as it was; otherwise each listed field is
     * overwritten, so keys absent from the JSON reset strings to empty and numbers to zero rather
     * than keeping earlier values.
     */
    private static void parseInto(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        patchAdInfo.weakStyleIcon = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 168));
        // optString yields the text "null" for a JSON null value, which this check turns into an
        // empty string; for example a key mapped to null gives "null" and then "", and a real
        // string "null" is emptied too.
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleIcon)) {
            patchAdInfo.weakStyleIcon = "";
        }
        patchAdInfo.weakStyleTitle = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 34));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleTitle)) {
            patchAdInfo.weakStyleTitle = "";
        }
        patchAdInfo.weakStyleDownloadingTitle = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 40));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleDownloadingTitle)) {
            patchAdInfo.weakStyleDownloadingTitle = "";
        }
        patchAdInfo.weakStyleAdMark = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 202));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleAdMark)) {
            patchAdInfo.weakStyleAdMark = "";
        }
        // optLong returns 0 when the key is missing or not numeric, and 0 is also the value the
        // writer treats as unset.
        patchAdInfo.weakStyleAppearTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 38));
        // The fallback is a Boolean built from a decoded string, which is true only when that
        // string equals "true" ignoring case; it is used when the key is missing or cannot be read
        // as a boolean.
        patchAdInfo.weakStyleEnableClose = jsonObject.optBoolean(StringDecryptor.decrypt(new byte[]{}, 239), new Boolean(StringDecryptor.decrypt(new byte[]{}, 113)));
        patchAdInfo.typePortrait = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 82));
        patchAdInfo.strongStyleCardUrl = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 67));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleCardUrl)) {
            patchAdInfo.strongStyleCardUrl = "";
        }
        patchAdInfo.strongStyleAppearTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 29));
        patchAdInfo.strongStyleTitle = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 203));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleTitle)) {
            patchAdInfo.strongStyleTitle = "";
        }
        patchAdInfo.strongStyleSubTitle = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 136));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleSubTitle)) {
            patchAdInfo.strongStyleSubTitle = "";
        }
        patchAdInfo.strongStyleAdMark = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 18));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleAdMark)) {
            patchAdInfo.strongStyleAdMark = "";
        }
        patchAdInfo.strongStyleEnableClose = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 67), new Boolean(NativeDecoder.decodeString(new byte[]{}, 36)));
        patchAdInfo.weakStyleShowTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 213));
        patchAdInfo.strongStyleShowTime = jsonObject.optLong(StringDecryptor.decrypt(new byte[]{}, 69));
    }

    /**
     * Writes into the caller's object when one is given, so keys already in it stay unless
     * overwritten, or into a new object when null; the same object is returned.
     */
    private static JSONObject toJsonObject(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and empty strings are skipped, which matches the parser turning missing and null
        // values into "", so such fields are left out rather than written as empty.
        if (patchAdInfo.weakStyleIcon != null && !patchAdInfo.weakStyleIcon.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 170), patchAdInfo.weakStyleIcon);
        }
        if (patchAdInfo.weakStyleTitle != null && !patchAdInfo.weakStyleTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 81), patchAdInfo.weakStyleTitle);
        }
        if (patchAdInfo.weakStyleDownloadingTitle != null && !patchAdInfo.weakStyleDownloadingTitle.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 16), patchAdInfo.weakStyleDownloadingTitle);
        }
        if (patchAdInfo.weakStyleAdMark != null && !patchAdInfo.weakStyleAdMark.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 176), patchAdInfo.weakStyleAdMark);
        }
        // Zero counts as unset and is omitted, so a real value of 0 is absent from the output and
        // still reads back as 0 through optLong's default.
        if (patchAdInfo.weakStyleAppearTime != 0L) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 1), patchAdInfo.weakStyleAppearTime);
        }
        // Booleans have no unset value and are written on every call, whether true or false.
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 126), patchAdInfo.weakStyleEnableClose);
        if (patchAdInfo.typePortrait != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 225), patchAdInfo.typePortrait);
        }
        if (patchAdInfo.strongStyleCardUrl != null && !patchAdInfo.strongStyleCardUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 8), patchAdInfo.strongStyleCardUrl);
        }
        if (patchAdInfo.strongStyleAppearTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 70), patchAdInfo.strongStyleAppearTime);
        }
        if (patchAdInfo.strongStyleTitle != null && !patchAdInfo.strongStyleTitle.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 206), patchAdInfo.strongStyleTitle);
        }
        if (patchAdInfo.strongStyleSubTitle != null && !patchAdInfo.strongStyleSubTitle.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 49), patchAdInfo.strongStyleSubTitle);
        }
        if (patchAdInfo.strongStyleAdMark != null && !patchAdInfo.strongStyleAdMark.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 19), patchAdInfo.strongStyleAdMark);
        }
        // Like the weak style flag, this boolean is written unconditionally.
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 174), patchAdInfo.strongStyleEnableClose);
        if (patchAdInfo.weakStyleShowTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 83), patchAdInfo.weakStyleShowTime);
        }
        if (patchAdInfo.strongStyleShowTime != 0L) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 156), patchAdInfo.strongStyleShowTime);
        }
        return jsonObject;
    }
}
