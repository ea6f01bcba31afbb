/*
 * Maps a ClassCheckConfig to and from JSON: one int flag and five strings naming a class and
 * methods. parseJson and toJson only cast and delegate, and every key is produced at run time by
 * NativeDecoder.decodeString or StringDecryptor.decryptString. Writing omits the values that a
 * missing key would parse to, so default fields leave no key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.classcheck.ReportClassChecker.ClassCheckConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SdkAppInfoParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		// A model of any other class makes this cast throw ClassCastException.
		parseFields((ClassCheckConfig) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((ClassCheckConfig) object, json);
	}

	/**
	 * A null object returns before any field is set, so the model keeps whatever it held; a
	 * missing key gives 0 for the int and "" for a string.
	 */
	private static void parseFields(ClassCheckConfig instance, JSONObject json) {
		if (json == null) {
			return;
		}
		instance.enabled = json.optInt(NativeDecoder.decodeString(new byte[] { }, 92));
		instance.sdkClassName = json.optString(StringDecryptor.decryptString(new byte[] { }, 139));
		// Turns the "null" text that optString returns for a JSON null back into "", as is done
		// for each string field below.
		if (JSONObject.NULL.toString().equals(instance.sdkClassName)) {
			instance.sdkClassName = "";
		}
		instance.checkClassName = json.optString(NativeDecoder.decodeString(new byte[] { }, 250));
		if (JSONObject.NULL.toString().equals(instance.checkClassName)) {
			instance.checkClassName = "";
		}
		instance.factoryMethod = json.optString(NativeDecoder.decodeString(new byte[] { }, 11));
		if (JSONObject.NULL.toString().equals(instance.factoryMethod)) {
			instance.factoryMethod = "";
		}
		instance.versionMethod = json.optString(StringDecryptor.decryptString(new byte[] { }, 133));
		if (JSONObject.NULL.toString().equals(instance.versionMethod)) {
			instance.versionMethod = "";
		}
		instance.tagMethod = json.optString(StringDecryptor.decryptString(new byte[] { }, 45));
		if (JSONObject.NULL.toString().equals(instance.tagMethod)) {
			instance.tagMethod = "";
		}
	}

	private static JSONObject buildJson(ClassCheckConfig instance, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Zero is skipped, so a flag of 0 and an absent key read back the same way.
		if (instance.enabled != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 202), instance.enabled);
		}
		// Null and "" are both left out: an sdkClassName of "" writes no key, and parsing that
		// output gives "" again.
		if (instance.sdkClassName != null && !instance.sdkClassName.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 31), instance.sdkClassName);
		}
		if (instance.checkClassName != null && !instance.checkClassName.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 63), instance.checkClassName);
		}
		if (instance.factoryMethod != null && !instance.factoryMethod.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[] { }, 231), instance.factoryMethod);
		}
		if (instance.versionMethod != null && !instance.versionMethod.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[] { }, 43), instance.versionMethod);
		}
		if (instance.tagMethod != null && !instance.tagMethod.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 151), instance.tagMethod);
		}
		return json;
	}
}
