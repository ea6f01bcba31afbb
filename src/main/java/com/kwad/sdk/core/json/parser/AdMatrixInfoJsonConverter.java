/*
 * Maps AdMatrixInfo to and from JSON: two nested models plus a list of MatrixTag entries, each of
 * which parses its own sub-object. Reading replaces all three members with fresh instances.
 * Writing passes the nested models to JsonUtils.putModel and the list to JsonUtils.putValue.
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

public final class AdMatrixInfoJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseMatrixInfo((AdMatrixInfo) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildMatrixInfo((AdMatrixInfo) model, jsonObject);
    }
    private static void parseMatrixInfo(AdMatrixInfo info, JSONObject json) {
        if (json == null) return;
        // Fresh instances are created even when the key is absent. optJSONObject then returns
        // null, and Styles.parseJson and AdDataV2.parseJson decide how to handle it.
        info.styles = new AdMatrixInfo.Styles();
        info.styles.parseJson(json.optJSONObject(NativeDecoder.decode(new byte[]{}, 126)));
        info.adDataV2 = new AdMatrixInfo.AdDataV2();
        info.adDataV2.parseJson(json.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 253)));
        // The list is replaced before the array lookup, so an absent array yields an empty list
        // instead of null or old tags.
        info.tag = new ArrayList<AdMatrixInfo.MatrixTag>();
        JSONArray tagArray = json.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 244));
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                AdMatrixInfo.MatrixTag tagItem = new AdMatrixInfo.MatrixTag();
                // Elements that are not objects come through as null but still add a tag, which
                // keeps one entry per array slot.
                tagItem.parseJson(tagArray.optJSONObject(i));
                info.tag.add(tagItem);
            }
        }
    }
    private static JSONObject buildMatrixInfo(AdMatrixInfo info, JSONObject json) {
        if (json == null) json = new JSONObject();
        // Nested models go through putModel, unlike the list, which uses putValue below.
        JsonUtils.putModel(json, NativeDecoder.decode(new byte[]{}, 58), info.styles);
        JsonUtils.putModel(json, StringDecryptor.decrypt(new byte[]{}, 169), info.adDataV2);
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 20), info.tag);
        return json;
    }
}
