/*
 * Carries the int version of a TachikomaInfo between the model and a JSONObject, casting the
 * JsonModel argument to TachikomaInfo both ways.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaInfoParser implements JsonParser {
	private static void parseFields(TachikomaInfo tachikomaInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// The fallback used when the key is missing or not numeric comes from parsing a decrypted
		// string with new Integer, which throws NumberFormatException if that string is not an
		// integer.
		tachikomaInfo.version = json.optInt(NativeDecoder.decodeString(new byte[]{}, 197), new Integer(StringDecryptor.decryptString(new byte[]{}, 44)).intValue());
	}

	private static JSONObject writeFields(TachikomaInfo tachikomaInfo, JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		// version is written unconditionally, with no zero check.
		JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 21), tachikomaInfo.version);
		return json;
	}

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((TachikomaInfo)jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((TachikomaInfo)jsonModel, jsonObject);
	}
}
