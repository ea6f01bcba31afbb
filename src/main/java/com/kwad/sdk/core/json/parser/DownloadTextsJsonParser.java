/*
 * Carries three download-related labels of an AdMatrixInfo.DownloadTexts between the model and a
 * JSONObject. parseJson and toJson cast the model and hand off to the private helpers, so a model
 * of any other type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class DownloadTextsJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((AdMatrixInfo.DownloadTexts)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((AdMatrixInfo.DownloadTexts)jsonmodel, json);
    }

    /**
     * With a null JSONObject nothing changes. Otherwise all three labels are replaced, and an
     * absent key gives an empty string.
     */
    private static void readFields(AdMatrixInfo.DownloadTexts downloadtexts, JSONObject json) {
	if(json == null)
	    return;
	downloadtexts.adActionDescription = json.optString(NativeDecoder.decodeString(new byte []{}, 156));
	// The text null, which optString returns for JSONObject.NULL, is stored as an empty string.
	// The two labels below are handled the same way.
	if(JSONObject.NULL.toString().equals(downloadtexts.adActionDescription))
	    downloadtexts.adActionDescription = "";
	downloadtexts.installAppLabel = json.optString(NativeDecoder.decodeString(new byte []{}, 182));
	if(JSONObject.NULL.toString().equals(downloadtexts.installAppLabel))
	    downloadtexts.installAppLabel = "";
	downloadtexts.openAppLabel = json.optString(NativeDecoder.decodeString(new byte []{}, 157));
	if(JSONObject.NULL.toString().equals(downloadtexts.openAppLabel))
	    downloadtexts.openAppLabel = "";
    }

    /**
     * Adds only the labels that are non-null and non-empty, writing into the given object or into
     * a new one when json is null.
     */
    private static JSONObject writeFields(AdMatrixInfo.DownloadTexts downloadtexts, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// Leaving out empty labels keeps the round trip stable, because a missing key reads back as an
	// empty string.
	if(downloadtexts.adActionDescription != null && !downloadtexts.adActionDescription.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 161), downloadtexts.adActionDescription);
	if(downloadtexts.installAppLabel != null && !downloadtexts.installAppLabel.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 204), downloadtexts.installAppLabel);
	if(downloadtexts.openAppLabel != null && !downloadtexts.openAppLabel.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 242), downloadtexts.openAppLabel);
	return json;
    }
}
