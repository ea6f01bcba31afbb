/*
 * Converts an AdInfo.UnDownloadConf to and from a JSONObject, where the only content is a nested
 * AdInfo.UnDownloadRegionConf. Reading creates a fresh nested model and passes the sub-object to
 * that model's own parseJson. Writing hands the nested model to JsonUtils.putJsonModel, so the
 * nested model's fields are handled by its own conversion.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class UnDownloadConfJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        parseJson((AdInfo.UnDownloadConf) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((AdInfo.UnDownloadConf) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(AdInfo.UnDownloadConf paramUnDownloadConf, JSONObject paramJSONObject) {
        if (paramJSONObject == null) {
            return;
        }
        // A new nested instance is created on every parse, replacing any earlier one. This happens
        // even when the key is missing.
        paramUnDownloadConf.unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
        // optJSONObject returns null when the key is absent or not an object. In that case the
        // nested parseJson receives null.
        paramUnDownloadConf.unDownloadRegionConf.parseJson(paramJSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 40)));
    }

    private static JSONObject toJson(AdInfo.UnDownloadConf paramUnDownloadConf, JSONObject paramJSONObject) {
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        // Serialization of the nested model, including a null reference, is left to
        // JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 99), paramUnDownloadConf.unDownloadRegionConf);
        return localJSONObject;
    }
}
