/*
 * Serializes a PreloadConfig.ExtraInfo key and value pair to and from JSON; the generic entry
 * points cast the model and delegate to private static helpers that use keys decoded at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.probe.PreloadConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SdkInfoJsonParser
		implements JsonParser {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFromJson((PreloadConfig.ExtraInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((PreloadConfig.ExtraInfo) model, json);
	}

	private static void parseFromJson(PreloadConfig.ExtraInfo object, JSONObject json) {
		if (json == null) {
			return;
		}
		object.key = json.optString(NativeDecoder.decodeString(new byte[]{}, 231));
		// A JSON null that optString reads as the text null becomes an empty string, the same
		// result as an absent key.
		if (JSONObject.NULL.toString().equals(object.key)) {
			object.key = "";
		}
		object.value = json.optString(StringDecryptor.decryptString(new byte[]{}, 4));
		if (JSONObject.NULL.toString().equals(object.value)) {
			object.value = "";
		}
	}

	private static JSONObject toJson(PreloadConfig.ExtraInfo object, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Empty or null strings are not written, so a pair with only a key produces a one-entry
		// object.
		if (object.key != null && !object.key.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 32), object.key);
		}
		if (object.value != null && !object.value.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 64), object.value);
		}
		return json;
	}
}
