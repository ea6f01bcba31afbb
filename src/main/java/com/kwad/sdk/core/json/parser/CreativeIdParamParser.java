/*
 * Reads and writes a CreativeIdBean's long creativeId field through a JSONObject, with parseJson
 * and toJson casting the model and delegating to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.creative.CreativeIdBean;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CreativeIdParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((CreativeIdBean) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((CreativeIdBean) model, json);
  }

  private static void parseFields(CreativeIdBean bean, JSONObject json) {
    if (json == null) {
      return;
    }
    // When the key is missing or not numeric, the fallback is a Long parsed from a decoded string
    // and unboxed into the field.
    bean.creativeId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 0),
        new Long(StringDecryptor.decryptString(new byte[]{}, 108)));
  }

  private static JSONObject buildJson(CreativeIdBean bean, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // creativeId is written unconditionally, including when it is 0.
    JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 167), bean.creativeId);
    return json;
  }
}
