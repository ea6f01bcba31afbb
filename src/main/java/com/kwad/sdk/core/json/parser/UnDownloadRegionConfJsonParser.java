/*
 * Converts an AdInfo.UnDownloadRegionConf to and from a JSONObject using three int fields:
 * materialJumpType, actionBarType and describeBarType. The JsonModel overloads cast and forward to
 * private static helpers. Reading uses optInt, so a missing or non-numeric key gives 0. Writing
 * skips every 0, so a round trip keeps the values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class UnDownloadRegionConfJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        parseJson((AdInfo.UnDownloadRegionConf) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((AdInfo.UnDownloadRegionConf) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(AdInfo.UnDownloadRegionConf paramUnDownloadRegionConf, JSONObject paramJSONObject) {
        if (paramJSONObject == null) {
            // A null object leaves all three fields unchanged.
            return;
        }
        // Each field is read independently; a malformed value for one key yields 0 for that field
        // only.
        paramUnDownloadRegionConf.materialJumpType = paramJSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 47));
        paramUnDownloadRegionConf.actionBarType = paramJSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 60));
        paramUnDownloadRegionConf.describeBarType = paramJSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 82));
    }

    private static JSONObject toJson(AdInfo.UnDownloadRegionConf paramUnDownloadRegionConf, JSONObject paramJSONObject) {
        // An existing object passed by the caller receives the fields and is returned as is; only
        // null gets a new JSONObject.
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        // For example, materialJumpType 0 with actionBarType 2 writes just one entry, and reading
        // it back gives 0 and 2.
        if (paramUnDownloadRegionConf.materialJumpType != 0) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 165), paramUnDownloadRegionConf.materialJumpType);
        }
        if (paramUnDownloadRegionConf.actionBarType != 0) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 56), paramUnDownloadRegionConf.actionBarType);
        }
        if (paramUnDownloadRegionConf.describeBarType != 0) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 193), paramUnDownloadRegionConf.describeBarType);
        }
        return localJSONObject;
    }
}
