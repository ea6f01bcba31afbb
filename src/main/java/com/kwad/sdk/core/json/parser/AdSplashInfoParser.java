/*
 * Maps an AdInfo.AdSplashInfo to and from a JSONObject for the generic JsonParser interface.
 * parseJson and toJson only cast the model and hand off to two static helpers. Reading fills each
 * field with opt* getters, so a missing key falls back to a default instead of throwing. Cut-rule
 * settings are read into a fresh nested CutRuleInfo. Writing puts some fields every time and the
 * rest only when they differ from zero, empty or false, so a default value read back from the
 * output comes out unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdSplashInfoParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel json, JSONObject object) {
    // The cast throws ClassCastException when the model is not an AdSplashInfo, and the same holds
    // for toJson.
    parseSplashInfo((AdInfo.AdSplashInfo) json, object);
  }

  @Override
  public final JSONObject toJson(JsonModel json, JSONObject object) {
    return buildSplashJson((AdInfo.AdSplashInfo) json, object);
  }

  private static void parseSplashInfo(AdInfo.AdSplashInfo adSplashInfo, JSONObject jsonObject) {
    // A null source leaves every field of the model untouched.
    if (jsonObject == null) {
      return;
    }

    // Both the key and the fallback come from decoder calls. new Integer throws
    // NumberFormatException if the decoded fallback is not integer text, so each such fallback
    // must stay numeric.
    adSplashInfo.logoPosition = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 244), new Integer(StringDecryptor.decrypt(new byte[]{}, 236)).intValue());
    adSplashInfo.mute = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 199), new Integer(NativeDecoder.decode(new byte[]{}, 152)).intValue());
    // Without a second argument, optInt returns 0 when the key is missing or not numeric. This
    // matches the builder, which omits a zero skipType.
    adSplashInfo.skipType = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 148));
    adSplashInfo.skipTips = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 112));
    // optString renders a JSON null as the text "null" and gives "" for a missing key. This check
    // folds the first case into the second, so a field that was null in the source also ends up
    // empty.
    if (((JSONObject.NULL.toString()).equals(adSplashInfo.skipTips))) {
      adSplashInfo.skipTips = "";
    }
    adSplashInfo.speakerMuteIconUrl = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 97));
    if (((JSONObject.NULL.toString()).equals(adSplashInfo.speakerMuteIconUrl))) {
      adSplashInfo.speakerMuteIconUrl = "";
    }
    adSplashInfo.speakerIconUrl = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 244));
    if (((JSONObject.NULL.toString()).equals(adSplashInfo.speakerIconUrl))) {
      adSplashInfo.speakerIconUrl = "";
    }
    adSplashInfo.imageDisplaySecond = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 153), new Integer(NativeDecoder.decode(new byte[]{}, 157)).intValue());
    adSplashInfo.videoDisplaySecond = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 78), new Integer(StringDecryptor.decrypt(new byte[]{}, 243)).intValue());
    adSplashInfo.countdownShow = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 156));
    adSplashInfo.fullScreenClickSwitch = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 143));
    adSplashInfo.skipButtonPosition = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 142));
    adSplashInfo.splashShowClickButtonSwitch = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 107), new Integer(StringDecryptor.decrypt(new byte[]{}, 245)).intValue());
    adSplashInfo.skipSecond = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 15));
    // optBoolean gives false for a missing key. optDouble gives NaN rather than 0.0, so an absent
    // limit size is left as NaN.
    adSplashInfo.impressionStatisticalChangeSwitch = jsonObject.optBoolean(StringDecryptor.decrypt(new byte[]{}, 14));
    adSplashInfo.impressionLimitSize = jsonObject.optDouble(StringDecryptor.decrypt(new byte[]{}, 51));
    // A new CutRuleInfo replaces any earlier one on every parse. optJSONObject passes null when
    // the key is absent or its value is not an object.
    adSplashInfo.cutRuleInfo = new AdInfo.CutRuleInfo();
    adSplashInfo.cutRuleInfo.parseJson(jsonObject.optJSONObject(NativeDecoder.decode(new byte[]{}, 238)));
  }

  private static JSONObject buildSplashJson(AdInfo.AdSplashInfo adSplashInfo, JSONObject jsonObject) {
    // With a null target a new object is made. Otherwise the keys are added to the caller's
    // object, and that same object is returned.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // Fields whose read side has a decoded fallback are written every time, so reading the output
    // back yields the stored value rather than the fallback.
    JsonUtils.putValue(jsonObject, NativeDecoder.decode(new byte[]{}, 244), adSplashInfo.logoPosition);
    JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 57), adSplashInfo.mute);
    // Fields read with a zero default are skipped at zero. For example, skipType 0 leaves no key,
    // and parsing that output gives 0 again through optInt.
    if (adSplashInfo.skipType != 0) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 70), adSplashInfo.skipType);
    }
    // Null and empty strings are both omitted, and parsing restores either as empty.
    if (adSplashInfo.skipTips != null && !adSplashInfo.skipTips.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 113), adSplashInfo.skipTips);
    }

    if (adSplashInfo.speakerMuteIconUrl != null && !adSplashInfo.speakerMuteIconUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 120), adSplashInfo.speakerMuteIconUrl);
    }
    if (adSplashInfo.speakerIconUrl != null && !adSplashInfo.speakerIconUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 187), adSplashInfo.speakerIconUrl);
    }
    JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 202), adSplashInfo.imageDisplaySecond);
    JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 75), adSplashInfo.videoDisplaySecond);
    if (adSplashInfo.countdownShow != 0) {
      JsonUtils.putValue(jsonObject, NativeDecoder.decode(new byte[]{}, 103), adSplashInfo.countdownShow);
    }
    if (adSplashInfo.fullScreenClickSwitch != 0) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 3), adSplashInfo.fullScreenClickSwitch);
    }
    if (adSplashInfo.skipButtonPosition != 0) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 64), adSplashInfo.skipButtonPosition);
    }
    JsonUtils.putValue(jsonObject, NativeDecoder.decode(new byte[]{}, 145), adSplashInfo.splashShowClickButtonSwitch);
    if (adSplashInfo.skipSecond != 0) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 143), adSplashInfo.skipSecond);
    }
    // Only true is written, since a missing key reads back as false.
    if (adSplashInfo.impressionStatisticalChangeSwitch) {
      JsonUtils.putValue(jsonObject, NativeDecoder.decode(new byte[]{}, 18), adSplashInfo.impressionStatisticalChangeSwitch);
    }
    if (adSplashInfo.impressionLimitSize != 0.0d) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 69), adSplashInfo.impressionLimitSize);
    }
    // The nested cut-rule model is handed to JsonUtils.putJsonModel under its own key.
    JsonUtils.putJsonModel(jsonObject, NativeDecoder.decode(new byte[]{}, 121), adSplashInfo.cutRuleInfo);
    return jsonObject;
  }
}
