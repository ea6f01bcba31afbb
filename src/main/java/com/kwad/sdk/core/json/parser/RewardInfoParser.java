/*
 * Copies the long duration and the int type of a RewardInfo to and from a JSONObject, casting the
 * JsonModel argument to RewardInfo in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.model.RewardInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardInfoParser implements JsonParser {
	private static void parseFields(RewardInfo rewardInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// duration is read with optLong, so values beyond the int range survive, and both fields
		// become 0 when their key is missing.
		rewardInfo.duration = json.optLong(StringDecryptor.decryptString(new byte[]{}, 125));
		rewardInfo.type = json.optInt(StringDecryptor.decryptString(new byte[]{}, 15));
	}

	private static JSONObject writeFields(RewardInfo rewardInfo, JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		// Only nonzero values are written. The object passed in is extended, or a new one is made
		// when it is null.
		if (rewardInfo.duration != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 196), rewardInfo.duration);
		}
		if (rewardInfo.type != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 236), rewardInfo.type);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((RewardInfo)jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((RewardInfo)jsonModel, jsonObject);
	}
}
