/*
 * Converts an ExtraDisplayInfo's list of ExposeTagInfo entries to and from a JSON array, leaving
 * each entry's own fields to ExposeTagInfo.parseJson.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExtraDisplayInfoParser implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((AdStyleInfo.ExtraDisplayInfo) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((AdStyleInfo.ExtraDisplayInfo) model, jSONObject);
    }

    private static void fillFromJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The list is replaced before reading, so earlier entries are dropped, and a missing or
        // non-array key leaves an empty list rather than null.
        extraDisplayInfo.exposeTagInfoList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[0], 104));
        if (optJSONArray != null) {
            // Each index yields one new entry in array order, so an array of three elements gives
            // three entries. optJSONObject gives null for an element that is not an object, and
            // that null is passed on as is.
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdStyleInfo.ExposeTagInfo exposeTagInfo = new AdStyleInfo.ExposeTagInfo();
                exposeTagInfo.parseJson(optJSONArray.optJSONObject(i));
                extraDisplayInfo.exposeTagInfoList.add(exposeTagInfo);
            }
        }
    }

    private static JSONObject writeToJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike the string fields in the other parsers, the list is written without an emptiness
        // check.
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 226), extraDisplayInfo.exposeTagInfoList);
        return jSONObject;
    }
}
