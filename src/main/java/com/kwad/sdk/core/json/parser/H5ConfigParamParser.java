/*
 * Maps AdInfo.H5Config's three int flags, its tagTip string and one boolean switch to and from a
 * JSONObject. parseJson and toJson cast the model to AdInfo.H5Config and delegate to the private
 * static helpers; toJson fills the caller's object, or a new one when json is null, and returns
 * it.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class H5ConfigParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((AdInfo.H5Config) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((AdInfo.H5Config) model, json);
  }

  private static void parseFields(AdInfo.H5Config config, JSONObject json) {
    if (json == null) {
      return;
    }
    // Each optInt yields 0 for a missing or non-numeric key, so every parse overwrites all three
    // ints.
    config.apiMisTouch = json.optInt(NativeDecoder.decodeString(new byte[]{}, 87));
    config.apiAdTag = json.optInt(NativeDecoder.decodeString(new byte[]{}, 255));
    config.apiBreathLamp = json.optInt(NativeDecoder.decodeString(new byte[]{}, 213));
    config.tagTip = json.optString(NativeDecoder.decodeString(new byte[]{}, 57));
    // optString returns the text "null" for a JSONObject.NULL value, which is normalised to an
    // empty string.
    if (JSONObject.NULL.toString().equals(config.tagTip)) {
      config.tagTip = "";
    }
    // optBoolean defaults to false when the key is absent or not a boolean.
    config.aggregateMiddlePageShowPathSwitch =
        json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 111));
  }

  private static JSONObject buildJson(AdInfo.H5Config config, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // Only non-default values are written: zero ints, a null or empty tagTip and a false switch
    // are omitted, and a missing entry parses back to 0, "" or false.
    if (config.apiMisTouch != 0) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 86), config.apiMisTouch);
    }
    if (config.apiAdTag != 0) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 10), config.apiAdTag);
    }
    if (config.apiBreathLamp != 0) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 97), config.apiBreathLamp);
    }
    String tagTip = config.tagTip;
    if (tagTip != null && !tagTip.equals("")) {
      JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 34), config.tagTip);
    }
    if (config.aggregateMiddlePageShowPathSwitch) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 28),
          config.aggregateMiddlePageShowPathSwitch);
    }
    return json;
  }
}
