/*
 * Copies one string field, payload, between a FileData model and a JSONObject in both directions,
 * with each key produced at run time by NativeDecoder.decodeString. parseJson and toJson only cast
 * the model and delegate to parseFields and buildJson. Parsing leaves the model untouched when
 * given a null object, and building leaves out an empty payload.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.common.SaveLocalFileHandler.FileData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsHandlerParamsParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		parseFields((FileData) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((FileData) object, json);
	}

	private static void parseFields(FileData instance, JSONObject json) {
		if (json == null) {
			return;
		}
		instance.payload = json.optString(NativeDecoder.decodeString(new byte[] { }, 12));
		// optString gives the text "null" for a JSON null, so that text is turned back into ""
		// here; a real string "null" is cleared the same way.
		if (JSONObject.NULL.toString().equals(instance.payload)) {
			instance.payload = "";
		}
	}

	private static JSONObject buildJson(FileData instance, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		if (instance.payload != null && !instance.payload.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[] { }, 137), instance.payload);
		}
		return json;
	}
}
