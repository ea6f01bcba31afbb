/*
 * Translates AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo to and from JSON for the JsonParser
 * interface. It covers the long fields callButtonShowTime and maxTimeOut, the int style, and three
 * strings. The reader handles the fields in a fixed order and sets any missing one to 0 or empty.
 * The writer visits the same fields in the same order and skips each one still at that default, so
 * parsing an object with none of the keys and writing it back adds no keys.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class DetailTopToolBarInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readDetailTopToolBarFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeDetailTopToolBarFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) model, json);
    }

    private static void readDetailTopToolBarFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject json) {
        // A null object is ignored, and earlier values stay in place.
        if (json == null) {
            return;
        }
        // optLong gives 0 when the key is absent, so a missing value cannot be told apart from an
        // explicit 0.
        detailTopToolBarInfo.callButtonShowTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 144));
        detailTopToolBarInfo.callButtonDescription = json.optString(StringDecryptor.decryptString(new byte[]{}, 17));
        // A JSON null can come back from optString as the text "null"; it is reset to empty so
        // callers never see that text as a description.
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.callButtonDescription)) {
            detailTopToolBarInfo.callButtonDescription = "";
        }
        detailTopToolBarInfo.rewardIconUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardIconUrl)) {
            detailTopToolBarInfo.rewardIconUrl = "";
        }
        detailTopToolBarInfo.rewardCallDescription = json.optString(NativeDecoder.decodeString(new byte[]{}, 197));
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardCallDescription)) {
            detailTopToolBarInfo.rewardCallDescription = "";
        }
        // style falls back to 0 when missing, and the writer treats 0 as unset.
        detailTopToolBarInfo.style = json.optInt(NativeDecoder.decodeString(new byte[]{}, 220));
        detailTopToolBarInfo.maxTimeOut = json.optLong(StringDecryptor.decryptString(new byte[]{}, 190));
    }

    private static JSONObject writeDetailTopToolBarFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject json) {
        // A null target is replaced by a new object; otherwise keys are added to the given object,
        // which is then returned.
        if (json == null) {
            json = new JSONObject();
        }
        // The long is compared against 0, so any nonzero value, negatives included, is written.
        if (detailTopToolBarInfo.callButtonShowTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 116), detailTopToolBarInfo.callButtonShowTime);
        }
        // Both null and "" count as unset here, so a string the reader cleared is not written
        // again.
        if (detailTopToolBarInfo.callButtonDescription != null && !detailTopToolBarInfo.callButtonDescription.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 240), detailTopToolBarInfo.callButtonDescription);
        }
        if (detailTopToolBarInfo.rewardIconUrl != null && !detailTopToolBarInfo.rewardIconUrl.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 229), detailTopToolBarInfo.rewardIconUrl);
        }
        if (detailTopToolBarInfo.rewardCallDescription != null && !detailTopToolBarInfo.rewardCallDescription.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 44), detailTopToolBarInfo.rewardCallDescription);
        }
        if (detailTopToolBarInfo.style != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 140), detailTopToolBarInfo.style);
        }
        // maxTimeOut follows the same zero-skip rule: a value of 0 leaves the key out and reads
        // back as 0.
        if (detailTopToolBarInfo.maxTimeOut != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 95), detailTopToolBarInfo.maxTimeOut);
        }
        return json;
    }
}
