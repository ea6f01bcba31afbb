/*
 * Converts an AdInfo.AdStyleConfInfo to and from a JSONObject through the JsonParser interface:
 * parseJson casts the model and fills it, and toJson casts it and writes it out. Every key is
 * built at runtime by NativeDecoder or StringDecryptor. Reading uses the opt getters, so a missing
 * or mistyped key leaves a default instead of throwing, and it creates fresh AdShowVideoH5Info and
 * NativeAdInfo models that parse their own sub-objects. Writing leaves out most numeric fields
 * that are zero and booleans that are false. Three int fields and both nested models go to
 * JsonUtils whatever their value.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdStyleConfInfoJsonParser implements JsonParser {
    /**
     * The cast requires an AdInfo.AdStyleConfInfo; any other JsonModel makes it throw
     * ClassCastException before any field is read.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readStyleConfInfo((AdInfo.AdStyleConfInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeStyleConfInfo((AdInfo.AdStyleConfInfo) jsonModel, json);
    }

    /**
     * A null json returns at once and leaves every field, nested models included, as it was.
     */
    private static void readStyleConfInfo(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject json) {
        if (json != null) {
            // The fallback is parsed eagerly from decoded text with new Integer, so a value that
            // is not an integer throws NumberFormatException even when the key is present.
            adStyleConfInfo.fullScreenSkipShowTime = json.optInt(NativeDecoder.decodeString(new byte[0], 125), new Integer(NativeDecoder.decodeString(new byte[0], 113)).intValue());
            adStyleConfInfo.rewardSkipConfirmSwitch = json.optInt(NativeDecoder.decodeString(new byte[0], 98), new Integer(NativeDecoder.decodeString(new byte[0], 221)).intValue());
            // optLong with no fallback gives 0 when the key is missing or not numeric, which
            // matches the zero check that skips this field on write.
            adStyleConfInfo.closeDelaySeconds = json.optLong(NativeDecoder.decodeString(new byte[0], 14));
            adStyleConfInfo.playableCloseSeconds = json.optLong(NativeDecoder.decodeString(new byte[0], 138));
            // optBoolean gives false for a missing key, so false and absent cannot be told apart.
            adStyleConfInfo.rewardVideoInteractSwitch = json.optBoolean(NativeDecoder.decodeString(new byte[0], 31));
            // A new instance replaces any earlier one on every parse; it receives whatever
            // optJSONObject returns, which is null when the key is absent or not an object.
            adStyleConfInfo.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
            adStyleConfInfo.adShowVideoH5Info.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 58)));
            adStyleConfInfo.adPushSwitch = json.optBoolean(NativeDecoder.decodeString(new byte[0], 173));
            adStyleConfInfo.adPushShowAfterTime = json.optInt(StringDecryptor.decryptString(new byte[0], 251));
            // Unlike the two calls above, this fallback comes from StringDecryptor; it is still
            // parsed through new Integer, with the same NumberFormatException risk.
            adStyleConfInfo.adPushIntervalTime = json.optInt(NativeDecoder.decodeString(new byte[0], 12), new Integer(StringDecryptor.decryptString(new byte[0], 131)).intValue());
            // Like adShowVideoH5Info, this nested model is rebuilt on each parse rather than
            // reused.
            adStyleConfInfo.nativeAdInfo = new AdInfo.NativeAdInfo();
            adStyleConfInfo.nativeAdInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 165)));
            adStyleConfInfo.useNativeForOuterLiveAd = json.optBoolean(NativeDecoder.decodeString(new byte[0], 176));
            adStyleConfInfo.adPushDownloadJumpType = json.optInt(StringDecryptor.decryptString(new byte[0], 251));
            adStyleConfInfo.actionBarType = json.optInt(NativeDecoder.decodeString(new byte[0], 111));
            adStyleConfInfo.endCardType = json.optInt(NativeDecoder.decodeString(new byte[0], 176));
            adStyleConfInfo.confirmCardType = json.optInt(NativeDecoder.decodeString(new byte[0], 99));
            adStyleConfInfo.innerAdType = json.optInt(NativeDecoder.decodeString(new byte[0], 110));
        }
    }

    /**
     * A null json starts a new object; otherwise entries are added to the caller's object, which
     * is the one returned.
     */
    private static JSONObject writeStyleConfInfo(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Written with no zero check, unlike closeDelaySeconds and the later int fields.
        JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 151), adStyleConfInfo.fullScreenSkipShowTime);
        JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 16), adStyleConfInfo.rewardSkipConfirmSwitch);
        // Zero is skipped, so a zero delay leaves the key out of the output entirely.
        if (adStyleConfInfo.closeDelaySeconds != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 111), adStyleConfInfo.closeDelaySeconds);
        }
        if (adStyleConfInfo.playableCloseSeconds != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 50), adStyleConfInfo.playableCloseSeconds);
        }
        if (adStyleConfInfo.rewardVideoInteractSwitch) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 217), adStyleConfInfo.rewardVideoInteractSwitch);
        }
        // The nested model goes to putModel unconditionally; how a null model is handled is up to
        // JsonUtils.
        JsonUtils.putModel(result, StringDecryptor.decryptString(new byte[0], 101), adStyleConfInfo.adShowVideoH5Info);
        if (adStyleConfInfo.adPushSwitch) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 27), adStyleConfInfo.adPushSwitch);
        }
        if (adStyleConfInfo.adPushShowAfterTime != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 30), adStyleConfInfo.adPushShowAfterTime);
        }
        // adPushIntervalTime is written even when zero, unlike adPushShowAfterTime just above it.
        JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 154), adStyleConfInfo.adPushIntervalTime);
        JsonUtils.putModel(result, StringDecryptor.decryptString(new byte[0], 51), adStyleConfInfo.nativeAdInfo);
        if (adStyleConfInfo.useNativeForOuterLiveAd) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 37), adStyleConfInfo.useNativeForOuterLiveAd);
        }
        if (adStyleConfInfo.adPushDownloadJumpType != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 10), adStyleConfInfo.adPushDownloadJumpType);
        }
        if (adStyleConfInfo.actionBarType != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 156), adStyleConfInfo.actionBarType);
        }
        if (adStyleConfInfo.endCardType != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 6), adStyleConfInfo.endCardType);
        }
        if (adStyleConfInfo.confirmCardType != 0) {
            JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[0], 134), adStyleConfInfo.confirmCardType);
        }
        // innerAdType is the last field and follows the same rule, where zero means omitted.
        if (adStyleConfInfo.innerAdType != 0) {
            JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[0], 247), adStyleConfInfo.innerAdType);
        }
        return result;
    }
}
