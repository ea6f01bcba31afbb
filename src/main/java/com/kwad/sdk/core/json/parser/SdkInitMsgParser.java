/*
 * Converts an SDKInitMsg, holding timing values, a status, an error reason and several int
 * counters, to and from JSON. parseJson and toJson cast the model and delegate to parseFields and
 * buildJson, with keys produced at run time by NativeDecoder and StringDecryptor. When reading,
 * missing numbers default to 0, except initStatus. When writing, zero and empty values are left
 * out, except initStatus, which is always written.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SdkInitMsgParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		parseFields((SDKInitMsg) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((SDKInitMsg) object, json);
	}

	private static void parseFields(SDKInitMsg instance, JSONObject json) {
		if (json == null) {
			return;
		}
		// optLong gives 0L when the key is missing or its value cannot be read as a number.
		instance.launchIntervalTime = json.optLong(StringDecryptor.decryptString(new byte[] { }, 120));
		instance.totalDurationTime = json.optLong(NativeDecoder.decodeString(new byte[] { }, 5));
		// Unlike the other ints, initStatus falls back to a default parsed from a decoded string
		// instead of 0. That argument is evaluated before optInt runs, so new Integer throws
		// NumberFormatException if the text is not an integer, even when the key is present.
		instance.initStatus = json.optInt(NativeDecoder.decodeString(new byte[] { }, 208), new Integer(StringDecryptor.decryptString(new byte[] { }, 86)).intValue());
		instance.errorReason = json.optString(StringDecryptor.decryptString(new byte[] { }, 217));
		// A JSON null reaches this field as the text "null" from optString and is reset to "".
		if (JSONObject.NULL.toString().equals(instance.errorReason)) {
			instance.errorReason = "";
		}
		instance.initCount = json.optInt(NativeDecoder.decodeString(new byte[] { }, 175));
		instance.initProcess = json.optInt(StringDecryptor.decryptString(new byte[] { }, 240));
		instance.initThread = json.optInt(StringDecryptor.decryptString(new byte[] { }, 2));
		instance.intDynamicSDK = json.optInt(NativeDecoder.decodeString(new byte[] { }, 229));
		instance.intBuildNumber = json.optInt(NativeDecoder.decodeString(new byte[] { }, 77));
	}

	private static JSONObject buildJson(SDKInitMsg instance, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// 0L counts as unset: a launchIntervalTime of 0 writes no key, and parsing that output
		// turns the missing key back into 0.
		if (instance.launchIntervalTime != 0L) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 89), instance.launchIntervalTime);
		}
		if (instance.totalDurationTime != 0L) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[] { }, 238), instance.totalDurationTime);
		}
		// There is no zero check here, so initStatus appears in every output, even when it is 0.
		JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[] { }, 16), instance.initStatus);
		if (instance.errorReason != null && !instance.errorReason.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[] { }, 19), instance.errorReason);
		}
		if (instance.initCount != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 4), instance.initCount);
		}
		if (instance.initProcess != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 166), instance.initProcess);
		}
		if (instance.initThread != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 41), instance.initThread);
		}
		if (instance.intDynamicSDK != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[] { }, 172), instance.intDynamicSDK);
		}
		if (instance.intBuildNumber != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[] { }, 229), instance.intBuildNumber);
		}
		return json;
	}
}
