/*
 * Maps an AdLogDetailInfo model to and from JSON, using the same cast-and-delegate pattern.
 * Status, error code and URL are read with plain opt defaults and are written only when non-zero
 * or non-empty. count and retryCount use fallback values parsed from decoded strings when reading,
 * and they are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.detail.AdLogDetailInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdLogDetailInfoJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseDetailInfo((AdLogDetailInfo) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildDetailInfo((AdLogDetailInfo) model, jsonObject);
    }
    private static void parseDetailInfo(AdLogDetailInfo info, JSONObject json) {
        // A null input returns early and leaves the model as it was.
        if (json == null) return;
        info.status = json.optInt(StringDecryptor.decrypt(new byte[]{}, 217));
        info.url = json.optString(StringDecryptor.decrypt(new byte[]{}, 22));
        // Replaces the "null" text that optString gives for a JSON null with an empty string.
        if (JSONObject.NULL.toString().equals(info.url)) {
            info.url = "";
        }
        info.errorCode = json.optInt(StringDecryptor.decrypt(new byte[]{}, 181));
        // The fallback comes from parsing a decoded string with new Integer, which runs before
        // optInt. If that text is not a decimal integer it throws NumberFormatException, even when
        // the key is present.
        info.count = json.optInt(NativeDecoder.decode(new byte[]{}, 55),
                new Integer(NativeDecoder.decode(new byte[]{}, 78)).intValue());
        info.retryCount = json.optInt(NativeDecoder.decode(new byte[]{}, 81),
                new Integer(NativeDecoder.decode(new byte[]{}, 54)).intValue());
    }
    private static JSONObject buildDetailInfo(AdLogDetailInfo info, JSONObject json) {
        if (json == null) json = new JSONObject();
        if (info.status != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 129), info.status);
        }
        if (info.url != null && !info.url.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 189), info.url);
        }
        if (info.errorCode != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 68), info.errorCode);
        }
        // There is no zero check here, so count and retryCount appear in every output object.
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 41), info.count);
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 144), info.retryCount);
        return json;
    }
}
