/*
 * Converts an AdInfo.AdRewardInfo to and from JSON: two timing ints with decoded fallbacks, a
 * landing-page int, two boolean switches, and two nested models that parse themselves. Reading
 * always creates both nested models. Writing always emits the timing ints and nested models, but
 * omits the landing-page value when zero and each switch when false.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdRewardInfoParser implements JsonParser {
    private static void parseAdRewardInfo(AdInfo.AdRewardInfo adRewardInfo, JSONObject jSONObject) {
        // Null input leaves all fields untouched, including the nested models.
        if (jSONObject == null) {
            return;
        }
        // Both fallbacks are built by parsing a decoded string as an int. This happens on every
        // call before optInt runs, so the cost is paid even when the key is present.
        adRewardInfo.skipShowTime = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 221), new Integer(StringDecryptor.decryptString(new byte[]{}, 6)).intValue());
        adRewardInfo.rewardTime = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 94), new Integer(NativeDecoder.decodeString(new byte[]{}, 220)).intValue());
        // optInt and optBoolean give 0 and false for absent keys. Those are the values toJson
        // omits, so an absent field stays absent across a round trip.
        adRewardInfo.showLandingPage = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 148));
        adRewardInfo.rewardVideoEndCardSwitch = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 241));
        adRewardInfo.recommendAggregateSwitch = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 37));
        // Each nested model is recreated here, replacing any earlier one. It then parses whatever
        // optJSONObject returns, which is null when the key is missing or not an object.
        adRewardInfo.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        adRewardInfo.callBackStrategyInfo.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 29)));
        adRewardInfo.rewardFraudVerifyInfo = new AdInfo.RewardFraudVerifyInfo();
        adRewardInfo.rewardFraudVerifyInfo.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 85)));
    }

    private static JSONObject buildAdRewardJson(AdInfo.AdRewardInfo adRewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The timing ints are written even when zero, unlike the fields that follow.
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 139), adRewardInfo.skipShowTime);
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 224), adRewardInfo.rewardTime);
        // Zero is skipped because it is what optInt returns for a missing key. Example:
        // showLandingPage 0 writes nothing, and a later parse reads 0 again.
        if (adRewardInfo.showLandingPage != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 34), adRewardInfo.showLandingPage);
        }
        if (adRewardInfo.rewardVideoEndCardSwitch) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 254), adRewardInfo.rewardVideoEndCardSwitch);
        }
        if (adRewardInfo.recommendAggregateSwitch) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 248), adRewardInfo.recommendAggregateSwitch);
        }
        // Nested models go through JsonUtils.putModel rather than putValue.
        JsonUtils.putModel(jSONObject, NativeDecoder.decodeString(new byte[]{}, 84), adRewardInfo.callBackStrategyInfo);
        JsonUtils.putModel(jSONObject, NativeDecoder.decodeString(new byte[]{}, 26), adRewardInfo.rewardFraudVerifyInfo);
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any model other than AdInfo.AdRewardInfo.
        parseAdRewardInfo((AdInfo.AdRewardInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildAdRewardJson((AdInfo.AdRewardInfo) jsonModel, jSONObject);
    }
}
