/*
 * Reads and writes the nested NativeAdStyleControl of a NativeAdRequestInfo. The nested model
 * parses and serialises its own fields, and this class only extracts or inserts the sub-object
 * under its key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.StatusInfo.NativeAdRequestInfo;
import com.kwad.sdk.core.request.model.StatusInfo.NativeAdStyleControl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdRequestInfoParser implements JsonParser {


    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NativeAdRequestInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((NativeAdRequestInfo) instance, jSONObject);
    }

    private static void readFields(NativeAdRequestInfo nativeAdRequestInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A fresh NativeAdStyleControl is created before each read. A missing or non-object value
        // reaches its parseJson as null.
        nativeAdRequestInfo.nativeAdStyleControl = new NativeAdStyleControl();
        nativeAdRequestInfo.nativeAdStyleControl.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{} , 113)));
    }

    private static JSONObject writeFields(NativeAdRequestInfo nativeAdRequestInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The nested model is always passed on; JsonUtils.putJsonModel decides what a null one
        // adds.
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decodeString(new byte[]{} , 215), nativeAdRequestInfo.nativeAdStyleControl);
        return jSONObject;
    }
}
