/*
 * Converts a Backtrace, made of a list of BackTraceElement entries and an int frame value, between
 * its model and a JSONObject. Parsing hands each array entry to BackTraceElement.parseJson, while
 * writing passes the whole list to JsonUtils.putValue. Both entry points cast JsonModel to
 * Backtrace.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.crash.message.Backtrace;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BacktraceParser implements JsonParser {
	private static void parseFields(Backtrace backtrace, JSONObject json) {
		if (json == null) {
			return;
		}
		// The list is replaced on every non-null parse, so earlier entries are dropped and
		// mBacktraces is non-null even when the array key is absent.
		backtrace.mBacktraces = new ArrayList<BackTraceElement>();
		JSONArray backtraces = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 113));
		if (backtraces != null) {
			for (int i = 0; i < backtraces.length(); i++) {
				BackTraceElement backTraceElement = new BackTraceElement();
				// optJSONObject returns null for an entry that is not an object, and that null
				// still reaches parseJson, so an element is added for it anyway.
				backTraceElement.parseJson(backtraces.optJSONObject(i));
				backtrace.mBacktraces.add(backTraceElement);
			}
		}
		backtrace.mFrame = json.optInt(StringDecryptor.decryptString(new byte[]{}, 112));
	}

	private static JSONObject writeFields(Backtrace backtrace, JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		// Unlike mFrame, the list is written with no null or empty check.
		JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 190), backtrace.mBacktraces);
		if (backtrace.mFrame != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 108), backtrace.mFrame);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((Backtrace)jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((Backtrace)jsonModel, jsonObject);
	}
}
