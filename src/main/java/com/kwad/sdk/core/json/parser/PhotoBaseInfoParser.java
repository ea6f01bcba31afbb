/*
 * Moves the base fields of a photo (IDs, text, counters, watermark settings, flags) between
 * PhotoInfo.BaseInfo and a JSONObject. The public methods cast the model and delegate to two
 * static helpers whose keys come from decoder calls evaluated on each access. Reading relies on
 * opt defaults, and for the watermark fields on fallbacks parsed from decoded text. Writing skips
 * zero, empty and false values, except for the two watermark fields, which are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PhotoBaseInfoParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// The cast throws ClassCastException for any model other than PhotoInfo.BaseInfo.
		fillFromJson((PhotoInfo.BaseInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJsonObject((PhotoInfo.BaseInfo) model, json);
	}

	private static void fillFromJson(PhotoInfo.BaseInfo info, JSONObject json) {
		// A null object leaves info unchanged, including any watermark values set earlier.
		if (json == null) {
			return;
		}
		info.photoId = json.optLong(StringDecryptor.decryptString(new byte[]{}, 124));
		info.sdkExtraData = json.optString(StringDecryptor.decryptString(new byte[]{}, 201));
		// optString returns the text "null" for a JSON null, so each string field maps that text
		// to "".
		if (JSONObject.NULL.toString().equals(info.sdkExtraData)) {
			info.sdkExtraData = "";
		}
		info.title = json.optString(StringDecryptor.decryptString(new byte[]{}, 65));
		if (JSONObject.NULL.toString().equals(info.title)) {
			info.title = "";
		}
		info.photoDescribeSize = json.optInt(NativeDecoder.decodeString(new byte[]{}, 121));
		info.photoTitleSize = json.optInt(NativeDecoder.decodeString(new byte[]{}, 214));
		info.shareUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 168));
		if (JSONObject.NULL.toString().equals(info.shareUrl)) {
			info.shareUrl = "";
		}
		// The fallback is parsed from decoded text through the Integer constructor on every call.
		// If that text is not an integer, a NumberFormatException stops parsing with the earlier
		// fields already assigned.
		info.waterMarkPosition = json.optInt(NativeDecoder.decodeString(new byte[]{}, 12), new Integer(NativeDecoder.decodeString(new byte[]{}, 58)).intValue());
		// Same pattern as the position, but for a long: the decoded fallback text goes through the
		// Long constructor and must parse as a long.
		info.waterMarkShowDuration = json.optLong(StringDecryptor.decryptString(new byte[]{}, 24), new Long(NativeDecoder.decodeString(new byte[]{}, 226)).longValue());
		info.recoExt = json.optString(StringDecryptor.decryptString(new byte[]{}, 211));
		if (JSONObject.NULL.toString().equals(info.recoExt)) {
			info.recoExt = "";
		}
		info.likeCount = json.optLong(NativeDecoder.decodeString(new byte[]{}, 242));
		info.commentCount = json.optLong(StringDecryptor.decryptString(new byte[]{}, 175));
		info.viewCount = json.optLong(NativeDecoder.decodeString(new byte[]{}, 98));
		info.createTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 67));
		info.videoDesc = json.optString(NativeDecoder.decodeString(new byte[]{}, 106));
		if (JSONObject.NULL.toString().equals(info.videoDesc)) {
			info.videoDesc = "";
		}
		info.playTimes = json.optLong(StringDecryptor.decryptString(new byte[]{}, 184));
		info.videoUrlCacheTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 62));
		info.contentSourceType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 151));
		// optBoolean returns false when the key is absent.
		info.toolbarDisable = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 20));
	}

	private static JSONObject toJsonObject(PhotoInfo.BaseInfo info, JSONObject json) {
		// A null argument gets a new object; otherwise the caller's object is filled and returned.
		if (json == null) {
			json = new JSONObject();
		}
		// Zero counts as unset. A photoId of 0 writes no key and reads back as 0 through optLong's
		// default.
		if (info.photoId != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 182), info.photoId);
		}
		if (info.sdkExtraData != null && !info.sdkExtraData.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 178), info.sdkExtraData);
		}
		if (info.title != null && !info.title.equals("")) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 177), info.title);
		}
		if (info.photoDescribeSize != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 69), info.photoDescribeSize);
		}
		if (info.photoTitleSize != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 194), info.photoTitleSize);
		}
		if (info.shareUrl != null && !info.shareUrl.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 79), info.shareUrl);
		}
		// Unlike the other fields, the watermark position and duration are written on every call,
		// even when they are 0. The output therefore always contains these two keys.
		JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 177), info.waterMarkPosition);
		JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 182), info.waterMarkShowDuration);
		if (info.recoExt != null && !info.recoExt.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 105), info.recoExt);
		}
		if (info.likeCount != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 187), info.likeCount);
		}
		if (info.commentCount != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 164), info.commentCount);
		}
		if (info.viewCount != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 101), info.viewCount);
		}
		if (info.createTime != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 59), info.createTime);
		}
		// The description is written only when it is non-null and non-empty; null or "" comes back
		// as "" on parsing.
		if (info.videoDesc != null && !info.videoDesc.equals("")) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 156), info.videoDesc);
		}
		if (info.playTimes != 0) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 133), info.playTimes);
		}
		if (info.videoUrlCacheTime != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 30), info.videoUrlCacheTime);
		}
		if (info.contentSourceType != 0) {
			JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 12), info.contentSourceType);
		}
		// Only true is written. False leaves the key out, and optBoolean's default restores false
		// on reading.
		if (info.toolbarDisable) {
			JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 218), info.toolbarDisable);
		}
		return json;
	}
}
