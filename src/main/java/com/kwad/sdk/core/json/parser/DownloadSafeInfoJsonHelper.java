/*
 * Maps an AdInfo.DownloadSafeInfo model to and from a JSONObject, with key names produced at run
 * time by NativeDecoder.decodeString or StringDecryptor.decryptString. parseJson and toJson cast
 * the generic model and hand off to private static helpers. Reading turns absent strings into "",
 * absent numbers into 0 and most absent booleans into false, and rebuilds the nested
 * ComplianceInfo through its own parseJson. Writing leaves out empty strings, zero and false
 * values, except two booleans and the nested ComplianceInfo, which are written on every call.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Keeps no fields, so a single instance can be shared across models.
 */
public final class DownloadSafeInfoJsonHelper implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
		// Throws ClassCastException for any model that is not an AdInfo.DownloadSafeInfo; the JSON
		// may be null.
		fromJson((AdInfo.DownloadSafeInfo) jsonmodel, jsonobject);
	}

	@Override
	public final org.json.JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
		// Returns the object passed in with keys added, or a new one when null is passed.
		return toJson((AdInfo.DownloadSafeInfo) jsonmodel, jsonobject);
	}

	/**
	 * Writes straight into the given model; every field it handles is reassigned, so nothing from
	 * an earlier parse survives except when the object is null.
	 */
	private static void fromJson(AdInfo.DownloadSafeInfo downloadsafeinfo, JSONObject jsonobject) {
		// A null object leaves the model exactly as it was, including its complianceInfo.
		if (jsonobject == null) 
			return;
		downloadsafeinfo.permissionInfo = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 66));
		// optString yields "null" for a JSON null, the same text as JSONObject.NULL.toString();
		// such values and the literal string "null" both become "".
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.permissionInfo)) 
			downloadsafeinfo.permissionInfo = "";
		downloadsafeinfo.appName = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 165));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.appName)) 
			downloadsafeinfo.appName = "";
		downloadsafeinfo.corporationName = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 25));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.corporationName)) 
			downloadsafeinfo.corporationName = "";
		// A numeric string such as "2048" parses to 2048; a missing or non-numeric value gives 0.
		downloadsafeinfo.packageSize = jsonobject.optLong(NativeDecoder.decodeString(new byte[0], 120));
		downloadsafeinfo.appVersion = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 83));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.appVersion)) 
			downloadsafeinfo.appVersion = "";
		downloadsafeinfo.appPrivacyUrl = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 192));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.appPrivacyUrl)) 
			downloadsafeinfo.appPrivacyUrl = "";
		downloadsafeinfo.appPermissionInfoUrl = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 190));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.appPermissionInfoUrl)) 
			downloadsafeinfo.appPermissionInfoUrl = "";
		downloadsafeinfo.introductionInfo = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 76));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.introductionInfo)) 
			downloadsafeinfo.introductionInfo = "";
		downloadsafeinfo.introductionInfoUrl = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 189));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.introductionInfoUrl)) 
			downloadsafeinfo.introductionInfoUrl = "";
		// These two switches fall back to false when the key is missing or not a boolean.
		downloadsafeinfo.secWindowPopNoWifiSwitch = jsonobject.optBoolean(StringDecryptor.decryptString(new byte[0], 213));
		downloadsafeinfo.secWindowPopSwitch = jsonobject.optBoolean(StringDecryptor.decryptString(new byte[0], 186));
		// Here a missing or non-boolean value falls back to a value built from a decoded string:
		// new Boolean(String) is true only when that string equals "true" ignoring case, and any
		// other text gives false.
		downloadsafeinfo.downloadPauseEnable = jsonobject.optBoolean(NativeDecoder.decodeString(new byte[0], 149), new Boolean(StringDecryptor.decryptString(new byte[0], 71)).booleanValue());
		downloadsafeinfo.windowPopUrl = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 189));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.windowPopUrl)) 
			downloadsafeinfo.windowPopUrl = "";
		// Uses the same fallback scheme as downloadPauseEnable, with its own decoded default
		// string.
		downloadsafeinfo.webPageTipbarSwitch = jsonobject.optBoolean(StringDecryptor.decryptString(new byte[0], 158), new Boolean(StringDecryptor.decryptString(new byte[0], 28)).booleanValue());
		downloadsafeinfo.webPageTipbarText = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 196));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.webPageTipbarText)) 
			downloadsafeinfo.webPageTipbarText = "";
		downloadsafeinfo.autoDownloadUrl = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 55));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.autoDownloadUrl)) 
			downloadsafeinfo.autoDownloadUrl = "";
		// A fresh ComplianceInfo replaces any earlier one on every parse, so no nested values
		// carry over from a previous read.
		downloadsafeinfo.complianceInfo = new AdInfo.ComplianceInfo();
		// optJSONObject yields null when the key is missing or its value is not an object, and
		// that null goes straight to ComplianceInfo.parseJson.
		downloadsafeinfo.complianceInfo.parseJson(jsonobject.optJSONObject(StringDecryptor.decryptString(new byte[0], 180)));
		downloadsafeinfo.recordNumber = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 120));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.recordNumber)) 
			downloadsafeinfo.recordNumber = "";
	}

	private static JSONObject toJson(AdInfo.DownloadSafeInfo downloadsafeinfo, JSONObject jsonobject) {
		// Callers may pass null to receive a new object.
		if (jsonobject == null) 
			jsonobject = new JSONObject();
		String permissionInfo = downloadsafeinfo.permissionInfo;
		// Null and empty strings add no key, because fromJson turns the missing key back into "";
		// e.g. permissionInfo "" writes nothing and reads back as "".
		if (permissionInfo != null && !permissionInfo.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 97), downloadsafeinfo.permissionInfo);
		String appName = downloadsafeinfo.appName;
		if (appName != null && !appName.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 71), downloadsafeinfo.appName);
		String corporationName = downloadsafeinfo.corporationName;
		if (corporationName != null && !corporationName.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 181), downloadsafeinfo.corporationName);
		// A zero size is omitted, and optLong restores 0 on read.
		if (downloadsafeinfo.packageSize != 0L) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 55), downloadsafeinfo.packageSize);
		String appVersion = downloadsafeinfo.appVersion;
		if (appVersion != null && !appVersion.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 138), downloadsafeinfo.appVersion);
		String appPrivacyUrl = downloadsafeinfo.appPrivacyUrl;
		if (appPrivacyUrl != null && !appPrivacyUrl.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 172), downloadsafeinfo.appPrivacyUrl);
		String appPermissionInfoUrl = downloadsafeinfo.appPermissionInfoUrl;
		if (appPermissionInfoUrl != null && !appPermissionInfoUrl.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 220), downloadsafeinfo.appPermissionInfoUrl);
		String introductionInfo = downloadsafeinfo.introductionInfo;
		if (introductionInfo != null && !introductionInfo.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 45), downloadsafeinfo.introductionInfo);
		String introductionInfoUrl = downloadsafeinfo.introductionInfoUrl;
		if (introductionInfoUrl != null && !introductionInfoUrl.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 214), downloadsafeinfo.introductionInfoUrl);
		// Only true is written for these switches, since false is their read default.
		if (downloadsafeinfo.secWindowPopNoWifiSwitch) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 16), downloadsafeinfo.secWindowPopNoWifiSwitch);
		if (downloadsafeinfo.secWindowPopSwitch) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 77), downloadsafeinfo.secWindowPopSwitch);
		// Written even when false, because a missing key would make fromJson use its decoded
		// fallback instead; writing false explicitly means the value read back equals the value
		// written.
		JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 31), downloadsafeinfo.downloadPauseEnable);
		String windowPopUrl = downloadsafeinfo.windowPopUrl;
		if (windowPopUrl != null && !windowPopUrl.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 68), downloadsafeinfo.windowPopUrl);
		// Also written on every call, for the same reason as downloadPauseEnable.
		JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 156), downloadsafeinfo.webPageTipbarSwitch);
		String webPageTipbarText = downloadsafeinfo.webPageTipbarText;
		if (webPageTipbarText != null && !webPageTipbarText.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 224), downloadsafeinfo.webPageTipbarText);
		String autoDownloadUrl = downloadsafeinfo.autoDownloadUrl;
		if (autoDownloadUrl != null && !autoDownloadUrl.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 75), downloadsafeinfo.autoDownloadUrl);
		// The nested model goes to putModel on every call, with none of the empty checks used for
		// plain fields.
		JsonUtils.putModel(jsonobject, NativeDecoder.decodeString(new byte[0], 249), downloadsafeinfo.complianceInfo);
		String recordNumber = downloadsafeinfo.recordNumber;
		if (recordNumber != null && !recordNumber.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 253), downloadsafeinfo.recordNumber);
		// When the caller supplied the object, keys not written here are left in place.
		return jsonobject;
	}
}
