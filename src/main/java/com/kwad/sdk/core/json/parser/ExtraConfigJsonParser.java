/*
 * Reads and writes a ReflectModel, which holds a type, a name, a required flag, a text, an
 * argument list and a following ReflectModel, so a chain of models maps onto nested JSON objects.
 * Scalar fields use opt lookups with empty-string and false defaults. The two nested members are
 * handed to their own parseJson when reading and to JsonUtils.putJsonModel when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.reflect.ReflectModel;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ExtraConfigJsonParser
		implements JsonParser {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFromJson((ReflectModel) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((ReflectModel) model, json);
	}

	private static void parseFromJson(ReflectModel object, JSONObject json) {
		if (json == null) {
			return;
		}
		object.type = json.optString(StringDecryptor.decryptString(new byte[]{}, 78));
		if (JSONObject.NULL.toString().equals(object.type)) {
			object.type = "";
		}
		object.name = json.optString(StringDecryptor.decryptString(new byte[]{}, 221));
		if (JSONObject.NULL.toString().equals(object.name)) {
			object.name = "";
		}
		object.required = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 205));
		object.text = json.optString(NativeDecoder.decodeString(new byte[]{}, 104));
		if (JSONObject.NULL.toString().equals(object.text)) {
			object.text = "";
		}
		// Each parse replaces args and next with new instances and drops any earlier ones. The
		// sub-object passed down is null when its key is absent or does not hold an object.
		object.args = new ReflectModel.ArgList();
		object.args.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 131)));
		object.next = new ReflectModel();
		object.next.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 107)));
	}

	private static JSONObject toJson(ReflectModel object, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		if (object.type != null && !object.type.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 165), object.type);
		}
		if (object.name != null && !object.name.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 151), object.name);
		}
		// required is written only when true, and a missing key reads back as false.
		if (object.required) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 17), object.required);
		}
		if (object.text != null && !object.text.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 251), object.text);
		}
		// Unlike the scalar fields, the nested members are handed to putJsonModel on every call
		// with no check here.
		JsonUtils.putJsonModel(json, NativeDecoder.decodeString(new byte[]{}, 75), object.args);
		JsonUtils.putJsonModel(json, NativeDecoder.decodeString(new byte[]{}, 9), object.next);
		return json;
	}
}
