/*
 * Reads and writes a ClassCheckResult, one int and two strings, as JSON through the JsonParser
 * interface, with keys produced at run time by NativeDecoder and StringDecryptor. Missing keys
 * parse to 0 and "", and toJson leaves those same defaults out, so fields at their defaults add
 * nothing to the output.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.classcheck.ReportClassChecker.ClassCheckResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SdkVersionParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		parseFields((ClassCheckResult) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((ClassCheckResult) object, json);
	}

	private static void parseFields(ClassCheckResult instance, JSONObject json) {
		if (json == null) {
			return;
		}
		// optInt returns 0 for an absent or non-numeric value.
		instance.classExists = json.optInt(StringDecryptor.decryptString(new byte[] { }, 111));
		instance.sdkVersion = json.optString(StringDecryptor.decryptString(new byte[] { }, 11));
		// The "null" text that optString returns for a JSON null becomes "", as is done for tag
		// below.
		if (JSONObject.NULL.toString().equals(instance.sdkVersion)) {
			instance.sdkVersion = "";
		}
		instance.tag = json.optString(StringDecryptor.decryptString(new byte[] { }, 78));
		if (JSONObject.NULL.toString().equals(instance.tag)) {
			instance.tag = "";
		}
	}

	private static JSONObject buildJson(ClassCheckResult instance, JSONObject json) {
		// A caller may pass an existing object to add these keys to; null starts a new one.
		if (json == null) {
			json = new JSONObject();
		}
		if (instance.classExists != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 252), instance.classExists);
		}
		if (instance.sdkVersion != null && !instance.sdkVersion.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 74), instance.sdkVersion);
		}
		if (instance.tag != null && !instance.tag.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[] { }, 177), instance.tag);
		}
		return json;
	}
}
