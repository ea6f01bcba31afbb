/*
 * Converts a play-detail style block to and from JSON: an int type plus six nested models for the
 * web card, top toolbar, action bar, patch ad, common info and draw ad. parseJson and toJson cast
 * the generic model to PlayDetailInfo and delegate to the static reader and writer. Each nested
 * model reads its own sub-object through its parseJson, and putModel writes it back.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class PlayDetailInfoConverter implements com.kwad.sdk.core.JsonParser {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        readFromJson((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return writeToJson((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo) model, json);
    }

    private static void readFromJson(com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo playDetailInfo, org.json.JSONObject json) {
        // A null object leaves every field, including the nested models, as it was.
        if (json == null) {
            return;
        }
        // A missing type key reads as 0, the same value the writer treats as absent.
        playDetailInfo.type = json.optInt(NativeDecoder.decodeString(new byte[]{}, 37));
        // Each nested model is replaced by a new instance before its sub-object is looked up. For
        // a missing key, optJSONObject's null goes to that model's parseJson. The six steps do not
        // depend on one another, so their order does not matter.
        playDetailInfo.detailWebCardInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        playDetailInfo.detailWebCardInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 125)));
        playDetailInfo.detailTopToolBarInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        playDetailInfo.detailTopToolBarInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 145)));
        playDetailInfo.actionBarInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        playDetailInfo.actionBarInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 251)));
        playDetailInfo.patchAdInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        playDetailInfo.patchAdInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 138)));
        playDetailInfo.detailCommonInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        playDetailInfo.detailCommonInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 78)));
        playDetailInfo.drawAdInfo = new com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo();
        playDetailInfo.drawAdInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 60)));
    }

    private static org.json.JSONObject writeToJson(com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo playDetailInfo, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // A type of 0 is left out, so it round-trips as 0 through the reader's optInt default.
        if (playDetailInfo.type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 203), playDetailInfo.type);
        }
        // The six nested models go to putModel without null checks in this method. A model that
        // was never read may still hold null here.
        com.kwad.sdk.utils.JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 13), playDetailInfo.detailWebCardInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 97), playDetailInfo.detailTopToolBarInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 91), playDetailInfo.actionBarInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 44), playDetailInfo.patchAdInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 48), playDetailInfo.detailCommonInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 136), playDetailInfo.drawAdInfo);
        return json;
    }
}
