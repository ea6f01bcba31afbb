/*
 * Maps a BackTraceElement to and from a JSONObject: parseJson copies three strings, a long, an int
 * and a boolean out of the object, and toJson writes them back under keys produced by
 * NativeDecoder or StringDecryptor. Both entry points cast the generic JsonModel to
 * BackTraceElement, so passing another model type throws ClassCastException. Reading and writing
 * share no state, and each call works only on the model and JSON object it is given.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class BackTraceElementParser implements JsonParser {
	/**
	 * Fills the element in place, and a null object leaves every field as it was. Missing keys
	 * fall back to the optX defaults: "" for the strings, 0 for mLineNumber and mIndex, and false
	 * for mNeedClustering.
	 */
	private static void parseFields(BackTraceElement backTraceElement, JSONObject json) {
		if (json == null) {
			return;
		}
		// optString yields "null" for JSON null values; those are treated as empty
		backTraceElement.mLine = json.optString(NativeDecoder.decodeString(new byte[]{}, 253));
		if (JSONObject.NULL.toString().equals(backTraceElement.mLine)) {
			backTraceElement.mLine = "";
		}
		backTraceElement.mMethodName = json.optString(NativeDecoder.decodeString(new byte[]{}, 132));
		if (JSONObject.NULL.toString().equals(backTraceElement.mMethodName)) {
			backTraceElement.mMethodName = "";
		}
		backTraceElement.mFileName = json.optString(StringDecryptor.decryptString(new byte[]{}, 185));
		if (JSONObject.NULL.toString().equals(backTraceElement.mFileName)) {
			backTraceElement.mFileName = "";
		}
		backTraceElement.mLineNumber = json.optLong(StringDecryptor.decryptString(new byte[]{}, 233));
		backTraceElement.mIndex = json.optInt(StringDecryptor.decryptString(new byte[]{}, 136));
		backTraceElement.mNeedClustering = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 73));
	}

	/**
	 * Writes into the given object, or into a new one when it is null, and returns that same
	 * object. A field is written only when it differs from its default, meaning a non-null
	 * non-empty string, a nonzero number or a true flag. For example, an element with mIndex 0
	 * produces no index entry, and optInt reads a missing key as 0.
	 */
	private static JSONObject writeFields(BackTraceElement backTraceElement, JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		if (backTraceElement.mLine != null && !backTraceElement.mLine.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 117), backTraceElement.mLine);
		}
		if (backTraceElement.mMethodName != null && !backTraceElement.mMethodName.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 206), backTraceElement.mMethodName);
		}
		if (backTraceElement.mFileName != null && !backTraceElement.mFileName.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 165), backTraceElement.mFileName);
		}
		if (backTraceElement.mLineNumber != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 185), backTraceElement.mLineNumber);
		}
		if (backTraceElement.mIndex != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 246), backTraceElement.mIndex);
		}
		if (backTraceElement.mNeedClustering) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 95), backTraceElement.mNeedClustering);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((BackTraceElement)jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((BackTraceElement)jsonModel, jsonObject);
	}
}
