/*
 * Reads and writes the nested interaction info of an AdMatrixInfo.SplashInfo. Parsing hands a
 * child object to the nested model's own parseJson. Serializing delegates the child to
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((AdMatrixInfo.SplashInfo) model, json);
    }
    private static void parseFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new AdInteractionInfo replaces any earlier one on every parse. When the nested key is
        // absent, optJSONObject returns null, and that null is passed on to the child's parseJson.
        splashInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        splashInfo.interactionInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 37)));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.SplashInfo) model, json);
    }
    private static JSONObject toJson(AdMatrixInfo.SplashInfo splashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the scalar fields in sibling parsers, the nested model is written with no
        // emptiness check; how a null child is handled is left to the helper.
        JsonUtils.putJsonModel(json, StringDecryptor.decryptString(new byte[]{}, 81), splashInfo.interactionInfo);
        return json;
    }
}
