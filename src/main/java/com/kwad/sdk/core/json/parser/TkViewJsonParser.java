/*
 * Moves a single integer height field of a TkViewInfo model to and from a JSONObject. The two
 * interface methods cast the generic model and delegate to static helpers whose key comes from a
 * decoder call.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TkViewJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((TkViewInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((TkViewInfo) jsonModel, json);
    }

    private static void parseFields(TkViewInfo tkViewInfo, JSONObject json) {
        if (json != null) {
            // A null object leaves the height unchanged, and an absent key reads as 0.
            tkViewInfo.height = json.optInt(NativeDecoder.decodeString(new byte[0], 28));
        }
    }

    private static JSONObject toJsonFields(TkViewInfo tkViewInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero height is not written, because parsing an object without the key yields 0 again
        // through optInt.
        if (tkViewInfo.height != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 22), tkViewInfo.height);
        }
        return json;
    }
}
