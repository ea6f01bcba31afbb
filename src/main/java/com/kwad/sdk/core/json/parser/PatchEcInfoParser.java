/*
 * Converts the e-commerce patch model under AdStyleInfo.PlayDetailInfo between its fields and an
 * org.json object through the JsonParser interface. parseJson and toJson cast the generic model
 * and delegate to static helpers. Parsing reads nine string keys, turning JSON null into an empty
 * string, plus one integer. Writing puts back only the strings that are non-empty and the integer
 * when it is non-zero. Key names come from StringDecryptor.decrypt or NativeDecoder.decodeString
 * calls made at each use, and the parse and write sides use separate calls.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PatchEcInfoParser implements JsonParser {

    /**
     * The cast throws ClassCastException for any other JsonModel type; no state is kept between
     * calls.
     */
    @Override
    public final void parseJson(JsonModel o, JSONObject jsonObject) {
        parseInto((AdStyleInfo.PlayDetailInfo.PatchEcInfo) o, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel o, JSONObject jsonObject) {
        return toJsonObject((AdStyleInfo.PlayDetailInfo.PatchEcInfo) o, jsonObject);
    }

    /**
     * A null object returns early with all fields untouched; otherwise every listed field is
     * replaced, so a key missing from the JSON clears its string to "" or its integer to 0 instead
     * of keeping the old value.
     */
    private static void parseInto(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        patchEcInfo.strongStyleItemId = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 59));
        // optString returns the text "null" when the JSON value is null, and this check turns it
        // into ""; for example a null item id becomes "null" and then "", and a literal "null"
        // string is emptied the same way.
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemId)) {
            patchEcInfo.strongStyleItemId = "";
        }
        patchEcInfo.strongStylePicUrl = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 84));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStylePicUrl)) {
            patchEcInfo.strongStylePicUrl = "";
        }
        patchEcInfo.strongStyleItemUrl = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 72));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemUrl)) {
            patchEcInfo.strongStyleItemUrl = "";
        }
        // Prices and amounts are kept as strings exactly as given, with no numeric parsing, so any
        // formatting in the JSON is preserved.
        patchEcInfo.strongStyleItemPrice = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 139));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemPrice)) {
            patchEcInfo.strongStyleItemPrice = "";
        }
        patchEcInfo.strongStylePriceAfterComm = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStylePriceAfterComm)) {
            patchEcInfo.strongStylePriceAfterComm = "";
        }
        patchEcInfo.strongStyleUserCommAmountBuying = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 243));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleUserCommAmountBuying)) {
            patchEcInfo.strongStyleUserCommAmountBuying = "";
        }
        patchEcInfo.strongStyleUserCommAmountSharing = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 133));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleUserCommAmountSharing)) {
            patchEcInfo.strongStyleUserCommAmountSharing = "";
        }
        patchEcInfo.nebulaKwaiLink = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(patchEcInfo.nebulaKwaiLink)) {
            patchEcInfo.nebulaKwaiLink = "";
        }
        patchEcInfo.linkCode = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 22));
        if (JSONObject.NULL.toString().equals(patchEcInfo.linkCode)) {
            patchEcInfo.linkCode = "";
        }
        // optInt gives 0 when the key is missing or not numeric, and 0 is the value the writer
        // skips.
        patchEcInfo.platformTypeCode = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 149));
    }

    /**
     * Adds to the caller's object when given, keeping its other keys, or to a new object when
     * null, and returns that same object.
     */
    private static JSONObject toJsonObject(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each string is written only when non-null and non-empty, so the empty strings produced
        // by the parser for missing or null keys are left out of the output.
        if (patchEcInfo.strongStyleItemId != null && !patchEcInfo.strongStyleItemId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 65), patchEcInfo.strongStyleItemId);
        }
        if (patchEcInfo.strongStylePicUrl != null && !patchEcInfo.strongStylePicUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 72), patchEcInfo.strongStylePicUrl);
        }
        if (patchEcInfo.strongStyleItemUrl != null && !patchEcInfo.strongStyleItemUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 85), patchEcInfo.strongStyleItemUrl);
        }
        if (patchEcInfo.strongStyleItemPrice != null && !patchEcInfo.strongStyleItemPrice.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 211), patchEcInfo.strongStyleItemPrice);
        }
        if (patchEcInfo.strongStylePriceAfterComm != null && !patchEcInfo.strongStylePriceAfterComm.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 227), patchEcInfo.strongStylePriceAfterComm);
        }
        if (patchEcInfo.strongStyleUserCommAmountBuying != null && !patchEcInfo.strongStyleUserCommAmountBuying
                .equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 244), patchEcInfo.strongStyleUserCommAmountBuying);
        }
        if (patchEcInfo.strongStyleUserCommAmountSharing != null && !patchEcInfo.strongStyleUserCommAmountSharing
                .equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 229), patchEcInfo.strongStyleUserCommAmountSharing);
        }
        if (patchEcInfo.nebulaKwaiLink != null && !patchEcInfo.nebulaKwaiLink.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 209), patchEcInfo.nebulaKwaiLink);
        }
        if (patchEcInfo.linkCode != null && !patchEcInfo.linkCode.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 207), patchEcInfo.linkCode);
        }
        // A zero code is omitted, so after a round trip it still reads back as 0 through optInt's
        // default.
        if (patchEcInfo.platformTypeCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 147), patchEcInfo.platformTypeCode);
        }
        return jsonObject;
    }
}
