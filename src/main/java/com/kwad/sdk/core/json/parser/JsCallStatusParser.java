/*
 * Reads and writes the single int status of StatusJsHandler.JsCallStatus through a JSONObject,
 * casting the JsonModel argument to that type in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.StatusJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class JsCallStatusParser implements JsonParser {
	private static void parseFields(StatusJsHandler.JsCallStatus jsCallStatus, JSONObject json) {
		if (json == null) {
			return;
		}
		// optInt gives 0 when the key is missing or its value is not a number.
		jsCallStatus.status = json.optInt(StringDecryptor.decryptString(new byte[]{}, 218));
	}

	private static JSONObject writeFields(StatusJsHandler.JsCallStatus jsCallStatus, JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		// A status of 0 is left out, so the returned object may have no entries. What comes back
		// is the object passed in, or a new one when that was null.
		if (jsCallStatus.status != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 118), jsCallStatus.status);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((StatusJsHandler.JsCallStatus)jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((StatusJsHandler.JsCallStatus)jsonModel, jsonObject);
	}
}
