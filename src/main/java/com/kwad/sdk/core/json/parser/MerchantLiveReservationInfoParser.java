/*
 * Reads and writes a merchant live-reservation block: three strings, an int count, two booleans, a
 * list of strings and a nested play-end model. readFields gives each field a default when its key
 * is missing. writeFields leaves out null or empty strings, a zero count and false booleans. The
 * list and the nested model are always handed to JsonUtils. parseJson and toJson only cast the
 * model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MerchantLiveReservationInfoParser implements JsonParser {


    @Override
    public final void parseJson(JsonModel merchantLiveReservationInfo, JSONObject jSONObject) {
        readFields((AdMatrixInfo.MerchantLiveReservationInfo) merchantLiveReservationInfo, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.MerchantLiveReservationInfo) instance, jSONObject);
    }

    /**
     * Returning early on a null source keeps every existing field, including the old list and
     * nested model.
     */
    private static void readFields(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        merchantLiveReservationInfo.title = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 170));
        // optString yields the text "null" for a JSON null; resetting it to "" makes it match a
        // missing key. The same step follows the other string reads.
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.title)) {
            merchantLiveReservationInfo.title = "";
        }
        merchantLiveReservationInfo.userHeadUrl = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 5));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.userHeadUrl)) {
            merchantLiveReservationInfo.userHeadUrl = "";
        }
        // A missing or non-numeric count reads as 0, and writeFields then omits it.
        merchantLiveReservationInfo.bookUserCount = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 95));
        merchantLiveReservationInfo.liveStartTime = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 38));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.liveStartTime)) {
            merchantLiveReservationInfo.liveStartTime = "";
        }
        // optBoolean yields false for a missing key, the same value writeFields skips.
        merchantLiveReservationInfo.displayWeakCard = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 46));
        // The list is always replaced. After a read it is never null; it is empty when the key is
        // missing or its value is not an array.
        merchantLiveReservationInfo.bookUserUrlList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 43));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element must be a String. Any other JSON value, JSONObject.NULL included,
                // makes this cast throw ClassCastException, and the fields read before it stay
                // set.
                merchantLiveReservationInfo.bookUserUrlList.add((String) optJSONArray.opt(i));
            }
        }
        merchantLiveReservationInfo.displayBookCount = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 159));
        // As with the list, a new play-end model is created before parsing, even when its
        // sub-object is missing and null is passed on.
        merchantLiveReservationInfo.playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        merchantLiveReservationInfo.playEndCard.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 103)));
    }

    private static JSONObject writeFields(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(merchantLiveReservationInfo.title == null || merchantLiveReservationInfo.title.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 85), merchantLiveReservationInfo.title);
        }
        if (!(merchantLiveReservationInfo.userHeadUrl == null || merchantLiveReservationInfo.userHeadUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 34), merchantLiveReservationInfo.userHeadUrl);
        }
        if (merchantLiveReservationInfo.bookUserCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 48), merchantLiveReservationInfo.bookUserCount);
        }
        if (!(merchantLiveReservationInfo.liveStartTime == null || merchantLiveReservationInfo.liveStartTime.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 5), merchantLiveReservationInfo.liveStartTime);
        }
        if (merchantLiveReservationInfo.displayWeakCard) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 149), merchantLiveReservationInfo.displayWeakCard);
        }
        // The list is written with no emptiness check, so an empty list is still passed to
        // JsonUtils.putValue, and that call decides the output.
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 0), merchantLiveReservationInfo.bookUserUrlList);
        if (merchantLiveReservationInfo.displayBookCount) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 182), merchantLiveReservationInfo.displayBookCount);
        }
        // The nested model is also written with no check and is left to JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 167), merchantLiveReservationInfo.playEndCard);
        return jSONObject;
    }
}
