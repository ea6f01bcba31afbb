/*
 * Copies the adStyle and pageStyle integers of a PageStyleInfo between the model and JSON. The
 * JsonParser methods come first in the class; they cast the model and delegate to the private
 * static pair below, whose keys come from decoder calls. A value of 0 stands for an absent key in
 * both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.page.style.PageStyleInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PageStyleJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((PageStyleInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((PageStyleInfo) jsonModel, jSONObject);
    }

    private static void fromJson(PageStyleInfo pageStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key, the same value toJson treats as unset.
        pageStyleInfo.adStyle = jSONObject.optInt(StringDecryptor.decryptString(
                new byte[]{}, 42));
        pageStyleInfo.pageStyle = jSONObject.optInt(StringDecryptor.decryptString(
                new byte[]{}, 30));
    }

    private static JSONObject toJson(PageStyleInfo pageStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each style is written only when non-zero. For example, adStyle 2 with pageStyle 0
        // produces a single entry.
        if (pageStyleInfo.adStyle != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(
                    new byte[]{}, 206), pageStyleInfo.adStyle);
        }
        if (pageStyleInfo.pageStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 13), pageStyleInfo.pageStyle);
        }
        return jSONObject;
    }
}
