/*
 * Maps the single int pageType of a PageInfo to and from a JSONObject; parseJson and toJson cast
 * the model and call parseFields and buildJson.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PageInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((PageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((PageInfo) jsonModel, jSONObject);
    }

    private static void parseFields(PageInfo pageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric value, while a null source has already
        // returned and left pageType as it was.
        pageInfo.pageType = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 49));
    }

    private static JSONObject buildJson(PageInfo pageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset and is not written, so pageType 0 produces an empty object, or
        // leaves a passed-in object unchanged.
        if (pageInfo.pageType != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 64), pageInfo.pageType);
        }
        return jSONObject;
    }
}
