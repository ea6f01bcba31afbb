/*
 * Maps CommercialInfo fields to and from a JSONObject. parseJson fills the model from a given
 * object, and toJson writes into a passed or newly created one. Both casts delegate to a static
 * helper, and every key is produced at run time by decryptString or decodeString. Missing keys
 * read as 0 or "" through the opt defaults, and writing omits those same defaults, so unset fields
 * stay absent across a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CommercialInfoParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// The cast throws ClassCastException if the model is not a CommercialInfo.
		fillFromJson((CommercialInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJsonObject((CommercialInfo) model, json);
	}

	private static void fillFromJson(CommercialInfo info, JSONObject json) {
		// A null object returns early and leaves every existing field of info untouched rather
		// than resetting it.
		if (json == null) {
			return;
		}
		// optLong yields 0 for an absent or non-numeric value, so a missing ID reads as 0 rather
		// than failing.
		info.creativeId = json.optLong(StringDecryptor.decryptString(new byte[]{}, 33));
		info.llsid = json.optLong(StringDecryptor.decryptString(new byte[]{}, 237));
		info.posId = json.optLong(StringDecryptor.decryptString(new byte[]{}, 142));
		info.templateId = json.optString(NativeDecoder.decodeString(new byte[]{}, 41));
		// A JSON null comes back as the text "null", and this check maps it to "". A real string
		// value "null" is mapped to "" as well.
		if (JSONObject.NULL.toString().equals(info.templateId)) {
			info.templateId = "";
		}
		info.templateVersion = json.optString(NativeDecoder.decodeString(new byte[]{}, 65));
		if (JSONObject.NULL.toString().equals(info.templateVersion)) {
			info.templateVersion = "";
		}
		info.tkPublishType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 169));
		// Error code and message are read like the other fields; an absent code gives 0 and an
		// absent message gives "".
		info.errorCode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 177));
		info.errorMsg = json.optString(StringDecryptor.decryptString(new byte[]{}, 52));
		if (JSONObject.NULL.toString().equals(info.errorMsg)) {
			info.errorMsg = "";
		}
		info.campaignType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 10));
		info.ocpcActionType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 241));
		info.industryFirstLevelId = json.optInt(NativeDecoder.decodeString(new byte[]{}, 6));
		info.adOperationType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 91));
		info.webUriSourceType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 51));
	}

	private static JSONObject toJsonObject(CommercialInfo info, JSONObject json) {
		// With a null argument a fresh object is built; otherwise the fields are added to the
		// caller's object, and that same instance is returned.
		if (json == null) {
			json = new JSONObject();
		}
		// Zero means unset here. A creativeId of 0 writes no key, and parsing that output back
		// gives 0 again.
		if (info.creativeId != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 208), info.creativeId);
		}
		if (info.llsid != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 141), info.llsid);
		}
		if (info.posId != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 188), info.posId);
		}
		// Strings are written only when non-null and non-empty, so both null and "" read back as
		// "" after a round trip.
		if (info.templateId != null && !info.templateId.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 246), info.templateId);
		}
		if (info.templateVersion != null && !info.templateVersion.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 18), info.templateVersion);
		}
		if (info.tkPublishType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 238), info.tkPublishType);
		}
		if (info.errorCode != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 223), info.errorCode);
		}
		if (info.errorMsg != null && !info.errorMsg.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 235), info.errorMsg);
		}
		if (info.campaignType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 62), info.campaignType);
		}
		if (info.ocpcActionType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 131), info.ocpcActionType);
		}
		if (info.industryFirstLevelId != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 234), info.industryFirstLevelId);
		}
		if (info.adOperationType != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 210), info.adOperationType);
		}
		if (info.webUriSourceType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 110), info.webUriSourceType);
		}
		return json;
	}
}
