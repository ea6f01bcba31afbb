/*
 * Copies the single showHeaderBar flag of an AdMatrixInfo.ActivityMiddlePageInfo between the model
 * and a JSONObject. parseJson and toJson cast the generic model and delegate to the static
 * readFields and writeFields. Each JSON key comes from a decoder call at the point of use rather
 * than from a constant.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ActivityMiddlePageInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((AdMatrixInfo.ActivityMiddlePageInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((AdMatrixInfo.ActivityMiddlePageInfo) jsonModel, jsonObject);
    }

    private static void readFields(AdMatrixInfo.ActivityMiddlePageInfo object, JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        // optBoolean yields false when the key is absent or its value is neither a boolean nor a
        // "true"/"false" string, so a missing entry clears the flag.
        object.showHeaderBar = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 42));
    }

    private static JSONObject writeFields(AdMatrixInfo.ActivityMiddlePageInfo object, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Only true is written; false is left out, which matches the false that optBoolean returns
        // for an absent key.
        if (object.showHeaderBar) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 65), object.showHeaderBar);
        }
        return jsonObject;
    }
}
