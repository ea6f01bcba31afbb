/*
 * Moves the single name string of NameJsHandler.NameData between the model and a JSONObject, and
 * both entry points cast the JsonModel argument to NameData.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.jshandler.NameJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardNameParser implements JsonParser {
	private static void parseFields(NameJsHandler.NameData nameData, JSONObject json) {
		if (json == null) {
			return;
		}
		// A missing key gives the empty string, while a null JSON object leaves name unchanged.
		nameData.name = json.optString(StringDecryptor.decryptString(new byte[]{}, 192));
		// optString yields "null" for a JSON null value; treat it as empty
		if (JSONObject.NULL.toString().equals(nameData.name)) {
			nameData.name = "";
		}
	}

	private static JSONObject writeFields(NameJsHandler.NameData nameData, JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		// Null and empty names are both omitted, so the output does not tell them apart.
		if (nameData.name != null && !nameData.name.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 74), nameData.name);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((NameJsHandler.NameData)jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((NameJsHandler.NameData)jsonModel, jsonObject);
	}
}
