/*
 * Converts an AdTemplate to and from an org.json JSONObject for the JsonParser interface.
 * parseJson and toJson cast the model and hand it to readFromJson or writeToJson. Reading uses the
 * opt* getters, so absent keys yield 0, false or an empty string, or an explicit fallback for a
 * few fields. Nested models (the AdInfo list, SceneImpl, VideoPlayerStatus, PageInfo,
 * AdStatusInfo, AdVideoPreCacheConfig) are created fresh and parse themselves. Writing skips most
 * fields holding 0, false, null or an empty string, but writes a few unconditionally. Every key is
 * a string returned at call time by NativeDecoder.decodeString or StringDecryptor.decryptString.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no state; both entry points delegate to static helpers, so one instance can serve any
 * number of templates.
 */
public final class AdTemplateConverter implements JsonParser {
    /**
     * Overwrites every listed field of adTemplate from json in a fixed order; when json is null it
     * returns at once and leaves the template exactly as it was, without resetting anything.
     */
    private static void readFromJson(AdTemplate adTemplate, JSONObject json) {
        if (json != null) {
            // optString gives "" for a missing key, but for a key holding JSON null it yields the
            // text "null", which the next check turns back into "". For example {"k": null} ends
            // as "" rather than "null". The same two-step pattern recurs for impAdExtra, extra,
            // mUniqueId and both trace-element strings.
            adTemplate.mOriginJString = json.optString(NativeDecoder.decodeString(new byte[]{}, 77));
            if (JSONObject.NULL.toString().equals(adTemplate.mOriginJString)) {
                adTemplate.mOriginJString = "";
            }
            adTemplate.posId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 199));
            adTemplate.adStyle = json.optInt(StringDecryptor.decryptString(new byte[]{}, 124));
            adTemplate.type = json.optInt(NativeDecoder.decodeString(new byte[]{}, 254));
            adTemplate.subType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 249));
            adTemplate.defaultType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 153));
            adTemplate.contentType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 73));
            // The list is replaced on every read, even when the array key is missing. Earlier
            // entries are dropped, and the field ends up as an empty list rather than null.
            adTemplate.adInfoList = new ArrayList<>();
            JSONArray infoArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 176));
            if (infoArray != null) {
                // Produces one AdInfo per array index, so a three-element array gives a list of
                // size three in array order. A non-object element makes optJSONObject return null,
                // and that null is what AdInfo.parseJson receives.
                for (int i = 0; i < infoArray.length(); i++) {
                    AdInfo adInfo = new AdInfo();
                    adInfo.parseJson(infoArray.optJSONObject(i));
                    adTemplate.adInfoList.add(adInfo);
                }
            }
            adTemplate.impAdExtra = json.optString(NativeDecoder.decodeString(new byte[]{}, 99));
            if (JSONObject.NULL.toString().equals(adTemplate.impAdExtra)) {
                adTemplate.impAdExtra = "";
            }
            adTemplate.llsid = json.optLong(StringDecryptor.decryptString(new byte[]{}, 9));
            adTemplate.mIsFromContent = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 120));
            adTemplate.extra = json.optString(StringDecryptor.decryptString(new byte[]{}, 254));
            if (JSONObject.NULL.toString().equals(adTemplate.extra)) {
                adTemplate.extra = "";
            }
            adTemplate.mUniqueId = json.optString(StringDecryptor.decryptString(new byte[]{}, 83));
            if (JSONObject.NULL.toString().equals(adTemplate.mUniqueId)) {
                adTemplate.mUniqueId = "";
            }
            adTemplate.mBidEcpm = json.optLong(StringDecryptor.decryptString(new byte[]{}, 66));
            // A new SceneImpl is assigned before parsing, even when the key is absent. After a
            // read with non-null json, mAdScene is therefore never null. The VideoPlayerStatus,
            // PageInfo, AdStatusInfo and AdVideoPreCacheConfig fields below follow the same
            // create-then-parse pattern.
            adTemplate.mAdScene = new SceneImpl();
            adTemplate.mAdScene.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 146)));
            adTemplate.realShowType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 219));
            adTemplate.mInitVoiceStatus = json.optInt(StringDecryptor.decryptString(new byte[]{}, 63));
            adTemplate.mMediaPlayerType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 6));
            adTemplate.mVideoPlayerStatus = new VideoPlayerStatus();
            adTemplate.mVideoPlayerStatus.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 243)));
            // The fallback comes from Long.valueOf applied to a returned string. It is evaluated
            // on every call, even when the key is present, and a non-numeric string would throw
            // NumberFormatException out of readFromJson. mVisibleTimeParam on the next line works
            // the same way.
            adTemplate.mOutClickTimeParam = json.optLong(StringDecryptor.decryptString(new byte[]{}, 213), Long.valueOf(NativeDecoder.decodeString(new byte[]{}, 85)).longValue());
            adTemplate.mVisibleTimeParam = json.optLong(StringDecryptor.decryptString(new byte[]{}, 97), Long.valueOf(StringDecryptor.decryptString(new byte[]{}, 92)).longValue());
            adTemplate.mIsLeftSlipStatus = json.optInt(NativeDecoder.decodeString(new byte[]{}, 221));
            adTemplate.mPhotoResponseType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 203));
            adTemplate.mPageInfo = new PageInfo();
            adTemplate.mPageInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 148)));
            // Boolean.valueOf yields true only for the text "true", ignoring case, and false for
            // anything else, including null. This fallback therefore cannot throw, unlike the
            // numeric ones; fromCache uses the same scheme.
            adTemplate.mIsForceJumpLandingPage = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 248), Boolean.valueOf(NativeDecoder.decodeString(new byte[]{}, 74)).booleanValue());
            adTemplate.mIsAudioEnable = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 149));
            adTemplate.mRewardVerifyCalled = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 22));
            adTemplate.isWebViewDownload = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 34));
            adTemplate.watched = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 157));
            adTemplate.swipeAngle = json.optInt(NativeDecoder.decodeString(new byte[]{}, 76));
            adTemplate.converted = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 166));
            adTemplate.fromCache = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 123), Boolean.valueOf(NativeDecoder.decodeString(new byte[]{}, 180)).booleanValue());
            adTemplate.loadDataTime = json.optLong(NativeDecoder.decodeString(new byte[]{}, 128));
            adTemplate.showStartTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 102));
            adTemplate.addStartTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 217));
            adTemplate.notNetworkRequest = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 228));
            adTemplate.downloadDuration = json.optLong(NativeDecoder.decodeString(new byte[]{}, 196));
            adTemplate.adLoadTotalTime = json.optLong(StringDecryptor.decryptString(new byte[]{}, 131));
            adTemplate.adShowStartTimeStamp = json.optLong(StringDecryptor.decryptString(new byte[]{}, 32));
            adTemplate.mAdStatusInfo = new AdStatusInfo();
            adTemplate.mAdStatusInfo.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 17)));
            adTemplate.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
            adTemplate.adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 52)));
            adTemplate.isNativeRewardPreview = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 168));
            adTemplate.mInstallApkFromSDK = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 210));
            adTemplate.mInstallApkFormUser = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 233));
            adTemplate.mClickOpenAppStore = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 133));
            adTemplate.mDataLoadTraceElement = json.optString(StringDecryptor.decryptString(new byte[]{}, 20));
            if (JSONObject.NULL.toString().equals(adTemplate.mDataLoadTraceElement)) {
                adTemplate.mDataLoadTraceElement = "";
            }
            adTemplate.mDataCacheTraceElement = json.optString(NativeDecoder.decodeString(new byte[]{}, 39));
            if (JSONObject.NULL.toString().equals(adTemplate.mDataCacheTraceElement)) {
                adTemplate.mDataCacheTraceElement = "";
            }
            // The fallback comes from Integer.valueOf on a returned string. As with the long
            // fallbacks, a non-numeric string would throw NumberFormatException, which here would
            // abort the read after all earlier fields were already assigned.
            adTemplate.downLoadType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 182), Integer.valueOf(StringDecryptor.decryptString(new byte[]{}, 177)).intValue());
        }
    }

    /**
     * Writes into the caller's object when one is given and returns that same instance, so keys
     * already present stay unless a field overwrites them. A null argument gets a new JSONObject.
     * Most scalar fields are written only when non-default, so a template with all defaults
     * produces only the few unconditional entries.
     */
    private static JSONObject writeToJson(AdTemplate adTemplate, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are both omitted. A reader sees such a missing key as "" through
        // optString, so both cases read back as "".
        if (!(adTemplate.mOriginJString == null || adTemplate.mOriginJString.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 213), adTemplate.mOriginJString);
        }
        // A zero numeric field is omitted because optLong or optInt returns 0 for a missing key
        // anyway. The same reasoning covers every "!= 0" guard below.
        if (adTemplate.posId != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 78), adTemplate.posId);
        }
        if (adTemplate.adStyle != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 61), adTemplate.adStyle);
        }
        if (adTemplate.type != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 173), adTemplate.type);
        }
        if (adTemplate.subType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 30), adTemplate.subType);
        }
        if (adTemplate.defaultType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 202), adTemplate.defaultType);
        }
        if (adTemplate.contentType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 220), adTemplate.contentType);
        }
        // Written unconditionally, with serialization of the list left to JsonUtils.putValue.
        // readFromJson always leaves an empty list rather than null, so an empty list is what
        // usually arrives here.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 118), adTemplate.adInfoList);
        if (!(adTemplate.impAdExtra == null || adTemplate.impAdExtra.equals(""))) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 14), adTemplate.impAdExtra);
        }
        if (adTemplate.llsid != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 157), adTemplate.llsid);
        }
        // Booleans are written only when true, because optBoolean already returns false for an
        // absent key.
        if (adTemplate.mIsFromContent) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 47), adTemplate.mIsFromContent);
        }
        if (!(adTemplate.extra == null || adTemplate.extra.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 139), adTemplate.extra);
        }
        if (!(adTemplate.mUniqueId == null || adTemplate.mUniqueId.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 106), adTemplate.mUniqueId);
        }
        if (adTemplate.mBidEcpm != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 78), adTemplate.mBidEcpm);
        }
        // Nested models are always handed to JsonUtils.putModel, which serializes the model into
        // this object under the given key, with no null or default check here.
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 230), adTemplate.mAdScene);
        if (adTemplate.realShowType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 185), adTemplate.realShowType);
        }
        if (adTemplate.mInitVoiceStatus != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 239), adTemplate.mInitVoiceStatus);
        }
        if (adTemplate.mMediaPlayerType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 133), adTemplate.mMediaPlayerType);
        }
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 37), adTemplate.mVideoPlayerStatus);
        // Written even when zero, unlike the other long fields. Its reader falls back to a parsed
        // string value rather than 0, so omitting a zero could make a later read return that
        // fallback instead of 0. The same applies to mVisibleTimeParam.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 201), adTemplate.mOutClickTimeParam);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 89), adTemplate.mVisibleTimeParam);
        if (adTemplate.mIsLeftSlipStatus != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 203), adTemplate.mIsLeftSlipStatus);
        }
        if (adTemplate.mPhotoResponseType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 148), adTemplate.mPhotoResponseType);
        }
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 84), adTemplate.mPageInfo);
        // Always written because its reader has an explicit boolean fallback. Writing false keeps
        // a false value from being replaced by that fallback on the next read.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 254), adTemplate.mIsForceJumpLandingPage);
        if (adTemplate.mIsAudioEnable) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 39), adTemplate.mIsAudioEnable);
        }
        if (adTemplate.mRewardVerifyCalled) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 86), adTemplate.mRewardVerifyCalled);
        }
        if (adTemplate.isWebViewDownload) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 121), adTemplate.isWebViewDownload);
        }
        if (adTemplate.watched) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 50), adTemplate.watched);
        }
        if (adTemplate.swipeAngle != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 178), adTemplate.swipeAngle);
        }
        if (adTemplate.converted) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 134), adTemplate.converted);
        }
        // Always written for the same reason as mIsForceJumpLandingPage: its reader uses an
        // explicit fallback rather than plain false.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 238), adTemplate.fromCache);
        if (adTemplate.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 12), adTemplate.loadDataTime);
        }
        if (adTemplate.showStartTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 8), adTemplate.showStartTime);
        }
        if (adTemplate.addStartTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 156), adTemplate.addStartTime);
        }
        if (adTemplate.notNetworkRequest) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 85), adTemplate.notNetworkRequest);
        }
        if (adTemplate.downloadDuration != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 166), adTemplate.downloadDuration);
        }
        if (adTemplate.adLoadTotalTime != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 179), adTemplate.adLoadTotalTime);
        }
        if (adTemplate.adShowStartTimeStamp != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 2), adTemplate.adShowStartTimeStamp);
        }
        // Both status and pre-cache config models are written unconditionally through putModel,
        // mirroring how readFromJson always creates them.
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 227), adTemplate.mAdStatusInfo);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 16), adTemplate.adVideoPreCacheConfig);
        if (adTemplate.isNativeRewardPreview) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 156), adTemplate.isNativeRewardPreview);
        }
        if (adTemplate.mInstallApkFromSDK) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 252), adTemplate.mInstallApkFromSDK);
        }
        if (adTemplate.mInstallApkFormUser) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 195), adTemplate.mInstallApkFormUser);
        }
        if (adTemplate.mClickOpenAppStore) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 116), adTemplate.mClickOpenAppStore);
        }
        // The trace-element strings follow the same null-or-empty omission rule as the other
        // string fields, matching the reader's mapping of a missing key or JSON null to "".
        if (!(adTemplate.mDataLoadTraceElement == null || adTemplate.mDataLoadTraceElement.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 15), adTemplate.mDataLoadTraceElement);
        }
        if (!(adTemplate.mDataCacheTraceElement == null || adTemplate.mDataCacheTraceElement.equals(""))) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 147), adTemplate.mDataCacheTraceElement);
        }
        // Always written, even when zero. The reader's fallback is parsed from a string, so only
        // an explicit value guarantees the same number comes back.
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 249), adTemplate.downLoadType);
        return json;
    }

    /**
     * Casts to AdTemplate before parsing; passing any other JsonModel type throws
     * ClassCastException before any field is read.
     */
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((AdTemplate) jsonModel, json);
    }

    /**
     * Casts to AdTemplate and returns the object produced by writeToJson, which is the caller's
     * json when it was non-null.
     */
    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((AdTemplate) jsonModel, json);
    }
}
