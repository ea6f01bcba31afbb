/*
 * Copies a reward-monitoring record between a RewardMonitorInfo object and an org.json JSONObject,
 * in both directions, one field at a time. Each JSON key is produced by a
 * NativeDecoder.decodeString or StringDecryptor.decryptString call at the point of use, so no key
 * text appears in this class. Reading fills every listed field with the value found or a type
 * default. Writing emits only fields that differ from those defaults. The two public interface
 * methods cast the generic JsonModel and hand off to the private static pair, which keep no state
 * of their own.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardMonitorInfoParser implements JsonParser {
	/**
	 * Overwrites every listed field of the target in place, so a field whose key is absent is
	 * reset to 0, 0L, false or "" rather than kept. Fields are read in a fixed order, and no field
	 * depends on another.
	 */
	private static void fromJson(RewardMonitorInfo rewardMonitorInfo, JSONObject json) {
		// A null source leaves the target entirely untouched, which differs from an empty object:
		// an empty JSONObject resets every field to its default.
		if (json == null) {
			return;
		}
		// optInt returns 0 when the key is missing or its value cannot be read as a number, so 0
		// doubles as the "not present" marker that toJson later relies on.
		rewardMonitorInfo.loadType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 185));
		rewardMonitorInfo.loadStatus = json.optInt(NativeDecoder.decodeString(new byte[]{}, 66));
		rewardMonitorInfo.adCount = json.optInt(StringDecryptor.decryptString(new byte[]{}, 181));
		// Durations, sizes and ids use optLong so values beyond the int range survive. A missing
		// key gives 0L.
		rewardMonitorInfo.loadDataDuration = json.optLong(NativeDecoder.decodeString(new byte[]{}, 105));
		rewardMonitorInfo.downloadDuration = json.optLong(StringDecryptor.decryptString(new byte[]{}, 106));
		rewardMonitorInfo.totalDuration = json.optLong(StringDecryptor.decryptString(new byte[]{}, 17));
		rewardMonitorInfo.downloadType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 188));
		rewardMonitorInfo.downloadSize = json.optLong(StringDecryptor.decryptString(new byte[]{}, 35));
		rewardMonitorInfo.creativeId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 122));
		// optString turns a JSON null into the text "null". Example: a value of JSONObject.NULL
		// comes back as "null", and the check below replaces it with "". A genuine string "null"
		// is cleared the same way.
		rewardMonitorInfo.videoUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 236));
		if (JSONObject.NULL.toString().equals(rewardMonitorInfo.videoUrl)) {
			rewardMonitorInfo.videoUrl = "";
		}

		rewardMonitorInfo.videoDuration = json.optLong(NativeDecoder.decodeString(new byte[]{}, 7));
		rewardMonitorInfo.dataLoadInterval = json.optLong(StringDecryptor.decryptString(new byte[]{}, 215));
		rewardMonitorInfo.dataDownloadInterval = json.optLong(StringDecryptor.decryptString(new byte[]{}, 247));
		rewardMonitorInfo.adSceneType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 255));
		rewardMonitorInfo.renderDuration = json.optLong(NativeDecoder.decodeString(new byte[]{}, 19));
		rewardMonitorInfo.currentDuration = json.optLong(NativeDecoder.decodeString(new byte[]{}, 213));
		rewardMonitorInfo.pageStatus = json.optInt(StringDecryptor.decryptString(new byte[]{}, 98));
		// The same null-to-empty cleanup is applied to each string field, so after parsing these
		// fields hold text or "", never the literal "null".
		rewardMonitorInfo.subStage = json.optString(StringDecryptor.decryptString(new byte[]{}, 175));
		if (JSONObject.NULL.toString().equals(rewardMonitorInfo.subStage)) {
			rewardMonitorInfo.subStage = "";
		}

		rewardMonitorInfo.launchFrom = json.optString(StringDecryptor.decryptString(new byte[]{}, 91));
		if (JSONObject.NULL.toString().equals(rewardMonitorInfo.launchFrom)) {
			rewardMonitorInfo.launchFrom = "";
		}

		rewardMonitorInfo.rewardType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 131));
		rewardMonitorInfo.taskType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 110));
		rewardMonitorInfo.taskStep = json.optInt(StringDecryptor.decryptString(new byte[]{}, 97));
		rewardMonitorInfo.posId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 194));
		rewardMonitorInfo.materialType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 114));
		rewardMonitorInfo.materialRenderType = json.optString(StringDecryptor.decryptString(new byte[]{}, 57));
		if (JSONObject.NULL.toString().equals(rewardMonitorInfo.materialRenderType)) {
			rewardMonitorInfo.materialRenderType = "";
		}

		rewardMonitorInfo.operationType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 16));
		rewardMonitorInfo.tkRenderType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 168));
		rewardMonitorInfo.callbackType = json.optString(StringDecryptor.decryptString(new byte[]{}, 233));
		if (JSONObject.NULL.toString().equals(rewardMonitorInfo.callbackType)) {
			rewardMonitorInfo.callbackType = "";
		}

		// optBoolean yields false for a missing key, so a flag only becomes true when the source
		// carries a true value.
		rewardMonitorInfo.enableRewardLayoutOptimise = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 30));
		rewardMonitorInfo.enableFullscreenLayoutOptimise = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 10));
		rewardMonitorInfo.rewardTaskType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 220));
		rewardMonitorInfo.fraudVerifyType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 185));
		rewardMonitorInfo.fraudVerifyCode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 76));
		// The last field read, and the last string cleanup. After this step no listed string field
		// holds the literal "null" text.
		rewardMonitorInfo.interceptReason = json.optString(NativeDecoder.decodeString(new byte[]{}, 210));
		if (JSONObject.NULL.toString().equals(rewardMonitorInfo.interceptReason)) {
			rewardMonitorInfo.interceptReason = "";
		}

	}

	/**
	 * Writes into the caller's object when one is given, adding to or replacing its keys, and
	 * returns that same instance. Only a null argument causes a new object to be allocated.
	 */
	private static JSONObject toJson(RewardMonitorInfo rewardMonitorInfo, JSONObject json) {
		// Allowing null lets callers serialize without preparing a container. The returned object
		// is then the only reference to the result.
		if (json == null) {
			json = new JSONObject();
		}

		// Zero values are skipped rather than written. Example: loadType 0 produces no entry at
		// all, and reading that output back yields 0 again through optInt's default.
		if (rewardMonitorInfo.loadType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 121), rewardMonitorInfo.loadType);
		}

		if (rewardMonitorInfo.loadStatus != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 6), rewardMonitorInfo.loadStatus);
		}

		if (rewardMonitorInfo.adCount != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 183), rewardMonitorInfo.adCount);
		}

		// Long fields follow the same rule against 0L, so a duration of exactly zero is
		// indistinguishable from one never measured.
		if (rewardMonitorInfo.loadDataDuration != 0L) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 6), rewardMonitorInfo.loadDataDuration);
		}

		if (rewardMonitorInfo.downloadDuration != 0L) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 192), rewardMonitorInfo.downloadDuration);
		}

		if (rewardMonitorInfo.totalDuration != 0L) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 1), rewardMonitorInfo.totalDuration);
		}

		if (rewardMonitorInfo.downloadType != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 163), rewardMonitorInfo.downloadType);
		}

		if (rewardMonitorInfo.downloadSize != 0L) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 41), rewardMonitorInfo.downloadSize);
		}

		if (rewardMonitorInfo.creativeId != 0L) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 142), rewardMonitorInfo.creativeId);
		}

		// Strings are emitted only when non-null and non-empty. The "" produced by fromJson for a
		// JSON null is therefore dropped instead of being written back.
		if (rewardMonitorInfo.videoUrl != null && !rewardMonitorInfo.videoUrl.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 5), rewardMonitorInfo.videoUrl);
		}

		if (rewardMonitorInfo.videoDuration != 0L) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 218), rewardMonitorInfo.videoDuration);
		}

		if (rewardMonitorInfo.dataLoadInterval != 0L) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 154), rewardMonitorInfo.dataLoadInterval);
		}

		if (rewardMonitorInfo.dataDownloadInterval != 0L) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 234), rewardMonitorInfo.dataDownloadInterval);
		}

		if (rewardMonitorInfo.adSceneType != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 63), rewardMonitorInfo.adSceneType);
		}

		if (rewardMonitorInfo.renderDuration != 0L) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 153), rewardMonitorInfo.renderDuration);
		}

		if (rewardMonitorInfo.currentDuration != 0L) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 78), rewardMonitorInfo.currentDuration);
		}

		if (rewardMonitorInfo.pageStatus != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 210), rewardMonitorInfo.pageStatus);
		}

		if (rewardMonitorInfo.subStage != null && !rewardMonitorInfo.subStage.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 240), rewardMonitorInfo.subStage);
		}

		if (rewardMonitorInfo.launchFrom != null && !rewardMonitorInfo.launchFrom.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 60), rewardMonitorInfo.launchFrom);
		}

		if (rewardMonitorInfo.rewardType != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 88), rewardMonitorInfo.rewardType);
		}

		if (rewardMonitorInfo.taskType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 65), rewardMonitorInfo.taskType);
		}

		if (rewardMonitorInfo.taskStep != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 18), rewardMonitorInfo.taskStep);
		}

		// posId is compared as a long against 0L like the other ids, so any nonzero value,
		// negative included, is written.
		if (rewardMonitorInfo.posId != 0L) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 153), rewardMonitorInfo.posId);
		}

		if (rewardMonitorInfo.materialType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 35), rewardMonitorInfo.materialType);
		}

		if (rewardMonitorInfo.materialRenderType != null && !rewardMonitorInfo.materialRenderType.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 200), rewardMonitorInfo.materialRenderType);
		}

		if (rewardMonitorInfo.operationType != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 9), rewardMonitorInfo.operationType);
		}

		if (rewardMonitorInfo.tkRenderType != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 115), rewardMonitorInfo.tkRenderType);
		}

		if (rewardMonitorInfo.callbackType != null && !rewardMonitorInfo.callbackType.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 123), rewardMonitorInfo.callbackType);
		}

		// Boolean flags are written only when true. A false flag is left out and reads back as
		// false through optBoolean.
		if (rewardMonitorInfo.enableRewardLayoutOptimise) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 216), rewardMonitorInfo.enableRewardLayoutOptimise);
		}

		if (rewardMonitorInfo.enableFullscreenLayoutOptimise) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 192), rewardMonitorInfo.enableFullscreenLayoutOptimise);
		}

		if (rewardMonitorInfo.rewardTaskType != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 233), rewardMonitorInfo.rewardTaskType);
		}

		if (rewardMonitorInfo.fraudVerifyType != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 207), rewardMonitorInfo.fraudVerifyType);
		}

		if (rewardMonitorInfo.fraudVerifyCode != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 153), rewardMonitorInfo.fraudVerifyCode);
		}

		// The final optional string. Like the others, it is left out when null or empty.
		if (rewardMonitorInfo.interceptReason != null && !rewardMonitorInfo.interceptReason.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 1), rewardMonitorInfo.interceptReason);
		}

		// Any keys the caller's object already held and this method did not touch remain in the
		// returned object.
		return json;
	}

	/**
	 * The cast assumes the model is a RewardMonitorInfo. Any other JsonModel subtype throws
	 * ClassCastException. A null model with a non-null object fails on the first field assignment.
	 */
	@Override
	public final void parseJson(JsonModel model, JSONObject object) {
		fromJson((RewardMonitorInfo) model, object);
	}

	/**
	 * Delegates to the private overload with the same cast requirement, and returns whatever
	 * JSONObject that overload filled, either the caller's object or a new one.
	 */
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject object) {
		return toJson((RewardMonitorInfo) model, object);
	}
}
