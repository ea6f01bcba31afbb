/*
 * Converts a matrix template model to and from a JSONObject, carrying its template ID and render
 * type. Both public methods cast the generic model and hand it to a static helper. Each key comes
 * from a decoder call made at the moment of access. Reading falls back to defaults for missing
 * keys, and writing leaves default values out, so a default survives a round trip as an absent
 * key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class BaseMatrixTemplateParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// Passing any model that is not a BaseMatrixTemplate makes this cast throw
		// ClassCastException.
		fillFromJson((AdMatrixInfo.BaseMatrixTemplate) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJsonObject((AdMatrixInfo.BaseMatrixTemplate) model, json);
	}

	private static void fillFromJson(AdMatrixInfo.BaseMatrixTemplate template, JSONObject json) {
		if (json == null) {
			return;
		}
		// optString gives "" for an absent key but returns the text "null" for a JSON null, so the
		// next check turns that text into "".
		template.templateId = json.optString(StringDecryptor.decryptString(new byte[]{}, 127));
		if (JSONObject.NULL.toString().equals(template.templateId)) {
			template.templateId = "";
		}
		template.renderType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 181));
	}

	private static JSONObject toJsonObject(AdMatrixInfo.BaseMatrixTemplate template, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// A null or empty ID and a render type of 0 write no key. For example, renderType 0 is
		// omitted and then parses back to 0 through optInt's default.
		if (template.templateId != null && !template.templateId.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 135), template.templateId);
		}
		if (template.renderType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 55), template.renderType);
		}
		return json;
	}
}
