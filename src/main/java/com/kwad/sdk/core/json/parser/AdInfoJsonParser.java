/*
 * Converts between an AdInfo model and an org.json JSONObject for the SDK's JsonParser interface.
 * Reading fills each AdInfo field from the object, creating a fresh sub-model for every nested
 * section and handing it the matching child object, then copying scalar fields with opt lookups
 * that fall back to defaults. Writing puts every sub-model and the track list through JsonUtils
 * and adds scalar fields only when they are non-zero or non-empty. Every key is produced at call
 * time by NativeDecoder.decodeString or StringDecryptor.decryptString rather than held as a
 * literal.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless and final, so one instance can serve any number of AdInfo objects; all work happens in
 * the two static helpers.
 */
public final class AdInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if a JsonModel other than AdInfo is passed in.
        parseAdInfo((AdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Returns whatever object the helper filled, which is the caller's object when one was
        // given.
        return buildAdInfoJson((AdInfo) jsonModel, jSONObject);
    }

    /**
     * Overwrites the fields of adInfo in place; nothing is returned, and the fields are filled in
     * a fixed order that matches the AdInfo layout.
     */
    private static void parseAdInfo(AdInfo adInfo, JSONObject json) {
        // A null source leaves adInfo completely untouched, including any sub-models it already
        // held.
        if (json == null) {
            return;
        }

        // Each nested section gets a new instance before parsing, so values from an earlier parse
        // are replaced rather than merged. Because optJSONObject yields null for a missing or
        // non-object key, the new instance still exists even when the section is absent.
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 5)));
        adInfo.advertiserInfo = new AdInfo.AdvertiserInfo();
        adInfo.advertiserInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 184)));
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 210)));
        adInfo.adMaterialInfo = new AdInfo.AdMaterialInfo();
        adInfo.adMaterialInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 23)));
        // The list is always replaced with a non-null one, so callers can iterate it without a
        // null check even when the array is missing.
        adInfo.adTrackInfoList = new ArrayList<>();
        JSONArray trackJsonArra = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 157));
        if (trackJsonArra != null) {
            // One entry is added per array element, including elements that are not objects, so
            // the list length equals the array length; for example, a three-element array with one
            // string gives three entries.
            for (int i = 0; i < trackJsonArra.length(); ++i) {
                AdInfo.AdTrackInfo adTrack = new AdInfo.AdTrackInfo();
                adTrack.parseJson(trackJsonArra.optJSONObject(i));
                adInfo.adTrackInfoList.add(adTrack);
            }
        }

        adInfo.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
        adInfo.downloadSafeInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 185)));
        adInfo.unDownloadConf = new AdInfo.UnDownloadConf();
        adInfo.unDownloadConf.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 236)));
        // optInt and optLong return 0 for an absent or non-numeric key, so a missing status,
        // progress, byte count or start time reads as 0.
        adInfo.status = json.optInt(NativeDecoder.decodeString(new byte[]{}, 31));
        adInfo.progress = json.optInt(StringDecryptor.decryptString(new byte[]{}, 219));
        adInfo.soFarBytes = json.optLong(StringDecryptor.decryptString(new byte[]{}, 29));
        adInfo.totalBytes = json.optLong(StringDecryptor.decryptString(new byte[]{}, 130));
        adInfo.downloadFilePath = json.optString(NativeDecoder.decodeString(new byte[]{}, 113));
        // optString turns a JSON null into the text "null", and an absent key into ""; this check
        // maps the null case to "" too, so the field is never the literal word. The same
        // normalisation is repeated for the other string fields.
        if (JSONObject.NULL.toString().equals(adInfo.downloadFilePath)) {
            adInfo.downloadFilePath = "";
        }
        adInfo.downloadId = json.optString(StringDecryptor.decryptString(new byte[]{}, 102));
        if (JSONObject.NULL.toString().equals(adInfo.downloadId)) {
            adInfo.downloadId = "";
        }
        // Read as a long like the byte counters, defaulting to 0 when absent.
        adInfo.mStartDownloadTime = json.optLong(NativeDecoder.decodeString(new byte[]{}, 226));
        adInfo.adPreloadInfo = new AdInfo.AdPreloadInfo();
        adInfo.adPreloadInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 167)));
        adInfo.adSplashInfo = new AdInfo.AdSplashInfo();
        adInfo.adSplashInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 77)));
        adInfo.adBannerInfo = new AdInfo.AdBannerInfo();
        adInfo.adBannerInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 104)));
        adInfo.adDrawInfo = new AdInfo.AdDrawInfo();
        adInfo.adDrawInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 227)));
        adInfo.adStyleInfo = new AdStyleInfo();
        adInfo.adStyleInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 103)));
        // A second, independent AdStyleInfo instance is filled from its own key, separate from
        // adStyleInfo.
        adInfo.adStyleInfo2 = new AdStyleInfo();
        adInfo.adStyleInfo2.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 15)));
        adInfo.adAggregateInfo = new AdInfo.AdAggregateInfo();
        adInfo.adAggregateInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 72)));
        adInfo.adRewardInfo = new AdInfo.AdRewardInfo();
        adInfo.adRewardInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 6)));
        adInfo.serverExt = json.optString(StringDecryptor.decryptString(new byte[]{}, 188));
        if (JSONObject.NULL.toString().equals(adInfo.serverExt)) {
            adInfo.serverExt = "";
        }

        adInfo.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
        adInfo.adStyleConfInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 99)));
        adInfo.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
        adInfo.fullScreenVideoInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 46)));
        adInfo.adFeedInfo = new AdInfo.AdFeedInfo();
        adInfo.adFeedInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 191)));
        adInfo.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
        adInfo.adInsertScreenInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 5)));
        adInfo.adProductInfo = new AdProductInfo();
        adInfo.adProductInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 210)));
        // An integer field read between two sub-model sections; it defaults to 0 like the other
        // optInt reads.
        adInfo.ocpcActionType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 6));
        adInfo.adMatrixInfo = new AdMatrixInfo();
        adInfo.adMatrixInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 169)));
        adInfo.trace = json.optString(StringDecryptor.decryptString(new byte[]{}, 40));
        if (JSONObject.NULL.toString().equals(adInfo.trace)) {
            adInfo.trace = "";
        }

    }

    /**
     * Fills the given object, or a new one when json is null, and returns it; existing entries
     * under other keys stay in place.
     */
    private static JSONObject buildAdInfoJson(AdInfo adInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Sub-models are handed to JsonUtils.putModel unconditionally; whether a null model writes
        // anything is up to that helper.
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 60), adInfo.adBaseInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 140), adInfo.advertiserInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 120), adInfo.adConversionInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 108), adInfo.adMaterialInfo);
        // The whole track list goes through putValue as one value rather than being serialised
        // element by element here.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 7), adInfo.adTrackInfoList);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 227), adInfo.downloadSafeInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 171), adInfo.unDownloadConf);
        // Scalars are written only when they differ from their default, so a status of 0 produces
        // no entry at all; the same rule applies to the progress, byte, time and action-type
        // fields below.
        if (adInfo.status != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 96), adInfo.status);
        }

        if (adInfo.progress != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 195), adInfo.progress);
        }

        if (adInfo.soFarBytes != 0L) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 12), adInfo.soFarBytes);
        }

        if (adInfo.totalBytes != 0L) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 192), adInfo.totalBytes);
        }

        // Strings are skipped when null or empty, so a path read back as "" from a JSON null
        // produces no key on output.
        if (adInfo.downloadFilePath != null && !adInfo.downloadFilePath.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 176), adInfo.downloadFilePath);
        }

        if (adInfo.downloadId != null && !adInfo.downloadId.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 103), adInfo.downloadId);
        }

        if (adInfo.mStartDownloadTime != 0L) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 73), adInfo.mStartDownloadTime);
        }

        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 146), adInfo.adPreloadInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 194), adInfo.adSplashInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 182), adInfo.adBannerInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 193), adInfo.adDrawInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 51), adInfo.adStyleInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 9), adInfo.adStyleInfo2);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 200), adInfo.adAggregateInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 17), adInfo.adRewardInfo);
        // serverExt follows the same null-or-empty skip as the other string fields.
        if (adInfo.serverExt != null && !adInfo.serverExt.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 77), adInfo.serverExt);
        }

        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 24), adInfo.adStyleConfInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 99), adInfo.fullScreenVideoInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 213), adInfo.adFeedInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 225), adInfo.adInsertScreenInfo);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 253), adInfo.adProductInfo);
        // Written only when non-zero, matching the 0 default that optInt gives on reading.
        if (adInfo.ocpcActionType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 146), adInfo.ocpcActionType);
        }

        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 45), adInfo.adMatrixInfo);
        // trace follows the same null-or-empty skip, so an empty trace leaves no entry.
        if (adInfo.trace != null && !adInfo.trace.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 198), adInfo.trace);
        }

        // The returned object is the same instance that was passed in, unless json was null and a
        // new one was created.
        return json;
    }
}
