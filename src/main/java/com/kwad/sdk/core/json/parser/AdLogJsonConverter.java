/*
 * Converts an AdLogHelper.AdLogBuilder to and from an org.json JSONObject, field by field.
 * parseJson and toJson are the JsonParser entry points. Each casts the model and passes it to a
 * private static worker that does all the work, so the class holds no state. Reading overwrites
 * the builder's fields through opt-style lookups: absent keys become 0 or empty text, and the text
 * "null" becomes an empty string. Writing puts only fields that are nonzero or non-empty, plus the
 * two nested models and the extra object, which always go to JsonUtils. Every key is produced at
 * run time by a StringDecryptor or NativeDecoder call with a numeric argument.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.adlog.AdLogHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * The class has no fields, so one instance can convert any number of builders. Being final,
 * neither conversion can be overridden.
 */
public final class AdLogJsonConverter implements JsonParser {
	/**
	 * Casts, then delegates to populateFromJson. Any JsonModel that is not an
	 * AdLogHelper.AdLogBuilder throws ClassCastException before a field is touched.
	 */
	@Override
	public final void parseJson(JsonModel object, JSONObject paramJSONObject) {
		populateFromJson((AdLogHelper.AdLogBuilder) object, paramJSONObject);
	}

	/**
	 * Does the same cast, then delegates to buildJson. The result is the object passed in when it
	 * is non-null, and a new object otherwise.
	 */
	@Override
	public final JSONObject toJson(JsonModel object, JSONObject paramJSONObject) {
		return buildJson((AdLogHelper.AdLogBuilder) object, paramJSONObject);
	}

	/**
	 * Fills the builder in a fixed order and assigns every listed field, so earlier values on the
	 * builder are replaced even when their key is absent. Missing or non-numeric values fall back
	 * to the opt defaults: 0 for optInt and optLong, the empty string for optString, and NaN for
	 * optDouble.
	 */
	private static void populateFromJson(AdLogHelper.AdLogBuilder adLogBuilder, JSONObject jSONObject) {
		// A null object leaves the builder exactly as it was, including any earlier adTemplate and
		// adLogEvent, and no nested objects are created.
		if (jSONObject == null) {
			return;
		}
		// A fresh AdTemplate replaces any previous one on every call. It is filled from the nested
		// object, which optJSONObject gives as null when the key is missing or holds a non-object
		// value.
		adLogBuilder.adTemplate = new AdTemplate();
		adLogBuilder.adTemplate.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[] {}, 165)));
		// extraJson takes the nested object as optJSONObject returns it, or null when it is absent
		// or not an object. buildJson later hands this field to JsonUtils.putValue without a
		// check.
		adLogBuilder.extraJson = jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[] {}, 3));
		// Int fields use optInt, so a value of 3.9 becomes 3 and a numeric string such as "7" is
		// coerced to 7.
		adLogBuilder.actionType = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 199));
		adLogBuilder.clickScene = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 241));
		adLogBuilder.itemClickType = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 146));
		adLogBuilder.elementType = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 103));
		adLogBuilder.retryCount = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 18));
		adLogBuilder.pageType = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 139));
		// optString renders a JSON null as the text "null", so the check below maps both that and
		// a literal "null" string to empty. Every string field repeats this read-then-check pair.
		adLogBuilder.payload = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 239));
		if (JSONObject.NULL.toString().equals(adLogBuilder.payload)) {
			adLogBuilder.payload = "";
		}
		// Long fields use optLong, which keeps values beyond the int range whole. For example,
		// 5000000000 is read intact where optInt would narrow it.
		adLogBuilder.duration = jSONObject.optLong(StringDecryptor.decryptString(new byte[] {}, 203));
		adLogBuilder.playStatus = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 117));
		adLogBuilder.playedDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[] {}, 116));
		adLogBuilder.adnType = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 195));
		adLogBuilder.adnName = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 229));
		if (JSONObject.NULL.toString().equals(adLogBuilder.adnName)) {
			adLogBuilder.adnName = "";
		}
		adLogBuilder.adnReason = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 200));
		if (JSONObject.NULL.toString().equals(adLogBuilder.adnReason)) {
			adLogBuilder.adnReason = "";
		}
		adLogBuilder.adnPosId = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 111));
		if (JSONObject.NULL.toString().equals(adLogBuilder.adnPosId)) {
			adLogBuilder.adnPosId = "";
		}
		adLogBuilder.adnExtra = jSONObject.optString(NativeDecoder.decodeString(new byte[] {}, 148));
		if (JSONObject.NULL.toString().equals(adLogBuilder.adnExtra)) {
			adLogBuilder.adnExtra = "";
		}
		// A value that cannot be read as a number, such as true, yields 0 here, the same as a
		// missing key. The builder alone cannot tell the two cases apart.
		adLogBuilder.adnFailCode = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 134));
		adLogBuilder.adnPrice = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 144));
		adLogBuilder.adnMaterialType = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 67));
		adLogBuilder.adnMaterialUrl = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 218));
		if (JSONObject.NULL.toString().equals(adLogBuilder.adnMaterialUrl)) {
			adLogBuilder.adnMaterialUrl = "";
		}
		adLogBuilder.bidResult = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 152));
		adLogBuilder.liveStatus = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 44));
		adLogBuilder.liveStreamId = jSONObject.optString(NativeDecoder.decodeString(new byte[] {}, 245));
		if (JSONObject.NULL.toString().equals(adLogBuilder.liveStreamId)) {
			adLogBuilder.liveStreamId = "";
		}
		adLogBuilder.installStatus = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 150));
		// A key whose value is a JSON object or array still passes through optString and ends up
		// as that value's JSON text, not as empty.
		adLogBuilder.packageName = jSONObject.optString(NativeDecoder.decodeString(new byte[] {}, 199));
		if (JSONObject.NULL.toString().equals(adLogBuilder.packageName)) {
			adLogBuilder.packageName = "";
		}
		adLogBuilder.taskType = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 36));
		adLogBuilder.downloadSource = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 45));
		adLogBuilder.downloadType = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 171));
		adLogBuilder.downloadUrl = jSONObject.optString(NativeDecoder.decodeString(new byte[] {}, 37));
		if (JSONObject.NULL.toString().equals(adLogBuilder.downloadUrl)) {
			adLogBuilder.downloadUrl = "";
		}
		adLogBuilder.errorMessage = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 71));
		if (JSONObject.NULL.toString().equals(adLogBuilder.errorMessage)) {
			adLogBuilder.errorMessage = "";
		}
		adLogBuilder.errorCode = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 196));
		adLogBuilder.resultCode = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 203));
		adLogBuilder.failUrl = jSONObject.optString(NativeDecoder.decodeString(new byte[] {}, 244));
		if (JSONObject.NULL.toString().equals(adLogBuilder.failUrl)) {
			adLogBuilder.failUrl = "";
		}
		adLogBuilder.failReason = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 144));
		if (JSONObject.NULL.toString().equals(adLogBuilder.failReason)) {
			adLogBuilder.failReason = "";
		}
		adLogBuilder.closeType = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 213));
		adLogBuilder.closeReason = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 5));
		adLogBuilder.loadDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[] {}, 74));
		adLogBuilder.showTime = jSONObject.optLong(NativeDecoder.decodeString(new byte[] {}, 62));
		adLogBuilder.clickTime = jSONObject.optLong(NativeDecoder.decodeString(new byte[] {}, 216));
		adLogBuilder.slideType = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 58));
		adLogBuilder.slideDirection = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 98));
		adLogBuilder.downloadStatus = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 28));
		adLogBuilder.convertType = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 25));
		// As with adTemplate, a new AdLogExtra.AdLogEvent always replaces the old one before it is
		// filled from its nested object, which may be null.
		adLogBuilder.adLogEvent = new AdLogExtra.AdLogEvent();
		adLogBuilder.adLogEvent.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[] {}, 139)));
		adLogBuilder.playCount = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 96));
		adLogBuilder.videoDuration = jSONObject.optLong(StringDecryptor.decryptString(new byte[] {}, 200));
		adLogBuilder.videoWidth = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 134));
		adLogBuilder.videoHeight = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 36));
		adLogBuilder.position = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 116));
		// rate is the only double field. A missing key gives NaN here rather than 0, unlike the
		// int and long fields.
		adLogBuilder.rate = jSONObject.optDouble(NativeDecoder.decodeString(new byte[] {}, 100));
		adLogBuilder.sessionId = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 37));
		if (JSONObject.NULL.toString().equals(adLogBuilder.sessionId)) {
			adLogBuilder.sessionId = "";
		}
		// The reward, bid, load, trigger and deep-link int fields below are plain optInt reads
		// with 0 for a missing key. That default is the same value buildJson treats as unset.
		adLogBuilder.rewardType = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 193));
		adLogBuilder.rewardStep = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 254));
		adLogBuilder.adxResult = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 13));
		adLogBuilder.bidType = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 19));
		adLogBuilder.bidPrice = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 33));
		adLogBuilder.loadStatus = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 198));
		adLogBuilder.triggerType = jSONObject.optInt(NativeDecoder.decodeString(new byte[] {}, 112));
		adLogBuilder.deepLinkStatus = jSONObject.optInt(StringDecryptor.decryptString(new byte[] {}, 53));
		// This is the last field read. A field added to the builder is read only if a line is
		// added here, because buildJson keeps its own separate list of writes.
		adLogBuilder.deepLinkUrl = jSONObject.optString(StringDecryptor.decryptString(new byte[] {}, 226));
		if (JSONObject.NULL.toString().equals(adLogBuilder.deepLinkUrl)) {
			adLogBuilder.deepLinkUrl = "";
		}
	}



	/**
	 * Writes the builder into jSONObject and returns it. When the caller passes an existing
	 * object, keys are added in place and other keys are left alone. A zero or empty field
	 * therefore never clears a value that object already held.
	 */
	private static JSONObject buildJson(AdLogHelper.AdLogBuilder adLogBuilder, JSONObject jSONObject) {
		// A null target is replaced by a new object, so the method never returns null.
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// adTemplate and extraJson go to JsonUtils without a guard, so whether a null model or
		// value adds a key depends on JsonUtils.
		JsonUtils.putModel(jSONObject, NativeDecoder.decodeString(new byte[] {}, 98), adLogBuilder.adTemplate);
		JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 197), adLogBuilder.extraJson);
		// Zero counts as unset for every int field. An actionType of 0 adds nothing, while 2 or -1
		// is written.
		if (adLogBuilder.actionType != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 165), adLogBuilder.actionType);
		}
		if (adLogBuilder.clickScene != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 51), adLogBuilder.clickScene);
		}
		if (adLogBuilder.itemClickType != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 142), adLogBuilder.itemClickType);
		}
		if (adLogBuilder.elementType != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 131), adLogBuilder.elementType);
		}
		if (adLogBuilder.retryCount != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 74), adLogBuilder.retryCount);
		}
		if (adLogBuilder.pageType != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 196), adLogBuilder.pageType);
		}
		// A string is written only when it is non-null and not empty. Because populateFromJson
		// turns the text "null" into empty, that text is kept out of the output.
		String adLogBuilderAdTemplate = adLogBuilder.payload;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 94), adLogBuilder.payload);
		}
		// Long fields use 0L as unset, so a duration of 0 is omitted and 1500 is written.
		if (adLogBuilder.duration != 0L) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 15), adLogBuilder.duration);
		}
		if (adLogBuilder.playStatus != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 8), adLogBuilder.playStatus);
		}
		if (adLogBuilder.playedDuration != 0L) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 8), adLogBuilder.playedDuration);
		}
		if (adLogBuilder.adnType != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 254), adLogBuilder.adnType);
		}
		// The same local is reassigned for each string field. It only holds the value for the null
		// and empty check, and the write below reads the builder field again.
		adLogBuilderAdTemplate = adLogBuilder.adnName;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 88), adLogBuilder.adnName);
		}
		adLogBuilderAdTemplate = adLogBuilder.adnReason;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 162), adLogBuilder.adnReason);
		}
		adLogBuilderAdTemplate = adLogBuilder.adnPosId;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 247), adLogBuilder.adnPosId);
		}
		adLogBuilderAdTemplate = adLogBuilder.adnExtra;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 123), adLogBuilder.adnExtra);
		}
		if (adLogBuilder.adnFailCode != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 102), adLogBuilder.adnFailCode);
		}
		if (adLogBuilder.adnPrice != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 91), adLogBuilder.adnPrice);
		}
		if (adLogBuilder.adnMaterialType != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 167), adLogBuilder.adnMaterialType);
		}
		adLogBuilderAdTemplate = adLogBuilder.adnMaterialUrl;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 147), adLogBuilder.adnMaterialUrl);
		}
		if (adLogBuilder.bidResult != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 27), adLogBuilder.bidResult);
		}
		if (adLogBuilder.liveStatus != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 13), adLogBuilder.liveStatus);
		}
		adLogBuilderAdTemplate = adLogBuilder.liveStreamId;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 232), adLogBuilder.liveStreamId);
		}
		if (adLogBuilder.installStatus != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 79), adLogBuilder.installStatus);
		}
		adLogBuilderAdTemplate = adLogBuilder.packageName;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 72), adLogBuilder.packageName);
		}
		// taskType and the two download ints follow the nonzero rule. A caller that needs a
		// literal 0 in the output cannot get one through this method.
		if (adLogBuilder.taskType != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 24), adLogBuilder.taskType);
		}
		if (adLogBuilder.downloadSource != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 22), adLogBuilder.downloadSource);
		}
		if (adLogBuilder.downloadType != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 135), adLogBuilder.downloadType);
		}
		adLogBuilderAdTemplate = adLogBuilder.downloadUrl;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 134), adLogBuilder.downloadUrl);
		}
		adLogBuilderAdTemplate = adLogBuilder.errorMessage;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 195), adLogBuilder.errorMessage);
		}
		if (adLogBuilder.errorCode != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 234), adLogBuilder.errorCode);
		}
		if (adLogBuilder.resultCode != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 94), adLogBuilder.resultCode);
		}
		adLogBuilderAdTemplate = adLogBuilder.failUrl;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 82), adLogBuilder.failUrl);
		}
		adLogBuilderAdTemplate = adLogBuilder.failReason;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 37), adLogBuilder.failReason);
		}
		if (adLogBuilder.closeType != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 88), adLogBuilder.closeType);
		}
		if (adLogBuilder.closeReason != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 36), adLogBuilder.closeReason);
		}
		// loadDuration, showTime and clickTime are compared against 0L, so negative values are
		// written and only an exact zero is dropped.
		if (adLogBuilder.loadDuration != 0L) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 124), adLogBuilder.loadDuration);
		}
		if (adLogBuilder.showTime != 0L) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 135), adLogBuilder.showTime);
		}
		if (adLogBuilder.clickTime != 0L) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 4), adLogBuilder.clickTime);
		}
		if (adLogBuilder.slideType != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 39), adLogBuilder.slideType);
		}
		if (adLogBuilder.slideDirection != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 65), adLogBuilder.slideDirection);
		}
		if (adLogBuilder.downloadStatus != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 8), adLogBuilder.downloadStatus);
		}
		if (adLogBuilder.convertType != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 235), adLogBuilder.convertType);
		}
		// adLogEvent, like adTemplate, is passed to JsonUtils.putModel with no null check, so a
		// builder that was never parsed hands over whatever reference it holds.
		JsonUtils.putModel(jSONObject, NativeDecoder.decodeString(new byte[] {}, 130), adLogBuilder.adLogEvent);
		if (adLogBuilder.playCount != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 224), adLogBuilder.playCount);
		}
		if (adLogBuilder.videoDuration != 0L) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 111), adLogBuilder.videoDuration);
		}
		if (adLogBuilder.videoWidth != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 47), adLogBuilder.videoWidth);
		}
		if (adLogBuilder.videoHeight != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 52), adLogBuilder.videoHeight);
		}
		if (adLogBuilder.position != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 167), adLogBuilder.position);
		}
		// Only an exact 0.0 is skipped. Negative values are written, and so is NaN, because NaN
		// compares unequal to 0.0.
		if (adLogBuilder.rate != 0.0D) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 107), adLogBuilder.rate);
		}
		adLogBuilderAdTemplate = adLogBuilder.sessionId;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 222), adLogBuilder.sessionId);
		}
		if (adLogBuilder.rewardType != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 228), adLogBuilder.rewardType);
		}
		if (adLogBuilder.rewardStep != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 31), adLogBuilder.rewardStep);
		}
		if (adLogBuilder.adxResult != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 41), adLogBuilder.adxResult);
		}
		if (adLogBuilder.bidType != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 251), adLogBuilder.bidType);
		}
		if (adLogBuilder.bidPrice != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 244), adLogBuilder.bidPrice);
		}
		if (adLogBuilder.loadStatus != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[] {}, 144), adLogBuilder.loadStatus);
		}
		if (adLogBuilder.triggerType != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 111), adLogBuilder.triggerType);
		}
		if (adLogBuilder.deepLinkStatus != 0) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 59), adLogBuilder.deepLinkStatus);
		}
		adLogBuilderAdTemplate = adLogBuilder.deepLinkUrl;
		if (adLogBuilderAdTemplate != null && !adLogBuilderAdTemplate.equals("")) {
			JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[] {}, 120), adLogBuilder.deepLinkUrl);
		}
		// Returns the object that was filled, either the caller's or the one created above.
		return jSONObject;
	}
}
