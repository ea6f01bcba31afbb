/*
 * Moves the three AdMatrixInfo.AggregationCardInfo timing fields to and from JSON through the same
 * cast-and-delegate JsonParser shape, with keys decoded at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AggregationCardInfoJsonParser
		implements JsonParser {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFromJson((AdMatrixInfo.AggregationCardInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdMatrixInfo.AggregationCardInfo) model, json);
	}

	private static void parseFromJson(AdMatrixInfo.AggregationCardInfo object, JSONObject json) {
		if (json == null) {
			return;
		}
		object.changeTime = json.optInt(StringDecryptor.decryptString(new byte[]{}, 203));
		object.maxTimesPerDay = json.optInt(NativeDecoder.decodeString(new byte[]{}, 148));
		// The fallback for a missing or non-numeric interval is built by decoding text and parsing
		// it as a long before the lookup, so that parse runs on every call even when the key is
		// present.
		object.intervalTime = json
				.optLong(NativeDecoder.decodeString(new byte[]{}, 106), new Long(
						NativeDecoder.decodeString(new byte[]{}, 19)).longValue());
	}

	private static JSONObject toJson(AdMatrixInfo.AggregationCardInfo object, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// A zero count is left out, and reading the result gives 0 back through optInt.
		if (object.changeTime != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 149), object.changeTime);
		}
		if (object.maxTimesPerDay != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 224), object.maxTimesPerDay);
		}
		// Unlike the two counters, intervalTime is written even when it is 0.
		JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 144), object.intervalTime);
		return json;
	}
}
