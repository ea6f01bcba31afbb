/*
 * Moves the two int fields of a WebViewStatus, status and progress, to and from a JSONObject.
 * parseJson and toJson cast the model and then call the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.bridge.model.WebViewStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewStatusJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((WebViewStatus)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((WebViewStatus)jsonmodel, json);
    }

    private static void readFields(WebViewStatus webviewstatus, JSONObject json) {
	if(json == null)
	    return;
	// optInt turns a missing or non-numeric value into 0, so an absent status or progress reads as
	// 0.
	webviewstatus.status = json.optInt(NativeDecoder.decodeString(new byte []{}, 243));
	webviewstatus.progress = json.optInt(NativeDecoder.decodeString(new byte []{}, 22));
    }

    private static JSONObject writeFields(WebViewStatus webviewstatus, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// Values of 0 are not written; reading them back gives 0 from the missing key, so for example
	// a progress of 0 makes the round trip unchanged.
	if(webviewstatus.status != 0)
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 250), webviewstatus.status);
	if(webviewstatus.progress != 0)
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 62), webviewstatus.progress);
	return json;
    }
}
