/*
 * Maps an AdAggregateInfo model to and from a JSONObject: parseJson and toJson cast the generic
 * JsonModel and pass it to readFields or writeFields. Reading fills one int and two strings, with
 * a default when a key is missing. Writing leaves out any field still at that default, so reading
 * the output back gives the same values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo.AdAggregateInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdAggregateInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdAggregateInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((AdAggregateInfo) instance, jSONObject);
    }

    /**
     * A null source returns at once, so the model keeps whatever values it already held.
     */
    private static void readFields(AdAggregateInfo adAggregateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value is not numeric.
        adAggregateInfo.aggregateAdType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{} , 244));
        adAggregateInfo.upperTab = jSONObject.optString(NativeDecoder.decodeString(new byte[]{} , 62));
        // optString turns a JSON null into the text "null"; this maps it back to "", so an
        // explicit null and a missing key both end as an empty string.
        if (JSONObject.NULL.toString().equals(adAggregateInfo.upperTab)) {
            adAggregateInfo.upperTab = "";
        }
        adAggregateInfo.hotTagUrl = jSONObject.optString(StringDecryptor.decryptString(new byte[]{} , 141));
        if (JSONObject.NULL.toString().equals(adAggregateInfo.hotTagUrl)) {
            adAggregateInfo.hotTagUrl = "";
        }
    }

    private static JSONObject writeFields(AdAggregateInfo adAggregateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is the read default, so skipping it loses nothing on a round trip: an absent key
        // reads back as 0.
        if (adAggregateInfo.aggregateAdType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{} , 93), adAggregateInfo.aggregateAdType);
        }
        // Null and empty strings are both omitted, and both read back as "".
        if (!(adAggregateInfo.upperTab == null || adAggregateInfo.upperTab.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{} , 39), adAggregateInfo.upperTab);
        }
        if (!(adAggregateInfo.hotTagUrl == null || adAggregateInfo.hotTagUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{} , 10), adAggregateInfo.hotTagUrl);
        }
        return jSONObject;
    }
}
