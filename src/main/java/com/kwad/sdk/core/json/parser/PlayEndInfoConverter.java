/*
 * Converts a play-end style block to and from JSON: two int fields, type and showLandingPage3,
 * plus two nested models for the web card and the top toolbar. parseJson and toJson cast the
 * generic model to PlayEndInfo and delegate to the static reader and writer. The nested models
 * fill and emit their own contents.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class PlayEndInfoConverter implements com.kwad.sdk.core.JsonParser {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        readFromJson((com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return writeToJson((com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo) model, json);
    }

    private static void readFromJson(com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo playEndInfo, org.json.JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing int keys read as 0, which the writer then omits.
        playEndInfo.type = json.optInt(NativeDecoder.decodeString(new byte[]{}, 249));
        playEndInfo.showLandingPage3 = json.optInt(NativeDecoder.decodeString(new byte[]{}, 65));
        // New nested instances replace the old ones on every read, built before their sub-object
        // is looked up.
        playEndInfo.adWebCardInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo.AdWebCardInfo();
        playEndInfo.adWebCardInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 88)));
        playEndInfo.endTopToolBarInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();
        playEndInfo.endTopToolBarInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 172)));
    }

    private static org.json.JSONObject writeToJson(com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo playEndInfo, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // Each int is written only when nonzero. For example, showLandingPage3 = 0 produces no
        // entry, and reading that JSON gives 0 again.
        if (playEndInfo.type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 168), playEndInfo.type);
        }
        if (playEndInfo.showLandingPage3 != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 236), playEndInfo.showLandingPage3);
        }
        com.kwad.sdk.utils.JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 239), playEndInfo.adWebCardInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 196), playEndInfo.endTopToolBarInfo);
        return json;
    }
}
