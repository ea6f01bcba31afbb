/*
 * Reads and writes the single boolean enabled of a TachikomaFlag through a JSONObject, casting the
 * JsonModel argument to TachikomaFlag in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaFlag;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaFlagParser implements JsonParser {
	private static void parseFields(TachikomaFlag tachikomaFlag, JSONObject json) {
		if (json == null) {
			return;
		}
		// optBoolean yields false when the key is missing or its value is neither a boolean nor a
		// "true"/"false" string.
		tachikomaFlag.enabled = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 33));
	}

	private static JSONObject writeFields(TachikomaFlag tachikomaFlag, JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		// Only a true flag is written, and false leaves the key out.
		if (tachikomaFlag.enabled) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 126), tachikomaFlag.enabled);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((TachikomaFlag)jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((TachikomaFlag)jsonModel, jsonObject);
	}
}
