/*
 * Maps the four int fields of StreamRequest.RequestStreamInfo (stream type, size, count and
 * duration) between the model and a JSONObject. parseJson overwrites all four, and toJson writes
 * each nonzero one under its decoded key. Both entry points cast the JsonModel argument to
 * RequestStreamInfo.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.request.model.StreamRequest;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RequestStreamInfoParser implements JsonParser {
	private static void parseFields(StreamRequest.RequestStreamInfo requestStreamInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// Each optInt falls back to 0 for a missing or non-numeric value, so a partial object
		// resets the absent fields to 0 rather than keeping their old values.
		requestStreamInfo.streamType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 212));
		requestStreamInfo.streamSize = json.optInt(StringDecryptor.decryptString(new byte[]{}, 199));
		requestStreamInfo.streamCount = json.optInt(StringDecryptor.decryptString(new byte[]{}, 17));
		requestStreamInfo.streamDuration = json.optInt(StringDecryptor.decryptString(new byte[]{}, 225));
	}

	private static JSONObject writeFields(StreamRequest.RequestStreamInfo requestStreamInfo, JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		// Zero fields are skipped, matching the 0 that optInt returns for a missing key. For
		// example, streamSize 0 with streamCount 3 writes the count key but no size key.
		if (requestStreamInfo.streamType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 156), requestStreamInfo.streamType);
		}
		if (requestStreamInfo.streamSize != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 228), requestStreamInfo.streamSize);
		}
		if (requestStreamInfo.streamCount != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 205), requestStreamInfo.streamCount);
		}
		if (requestStreamInfo.streamDuration != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 220), requestStreamInfo.streamDuration);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((StreamRequest.RequestStreamInfo)jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((StreamRequest.RequestStreamInfo)jsonModel, jsonObject);
	}
}
