/*
 * Moves a LiveStatusBean's two int fields, showLiveStatus and showLiveStyle, between the bean and
 * a JSONObject through private static helpers that parseJson and toJson call after casting the
 * model.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.livestatus.LiveStatusBean;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class LiveStatusParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((LiveStatusBean) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((LiveStatusBean) model, json);
  }

  private static void parseFields(LiveStatusBean bean, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt gives 0 for a missing or non-numeric key, so both fields are always overwritten when
    // json is non-null.
    bean.showLiveStatus = json.optInt(StringDecryptor.decryptString(new byte[]{}, 83));
    bean.showLiveStyle = json.optInt(StringDecryptor.decryptString(new byte[]{}, 49));
  }

  private static JSONObject buildJson(LiveStatusBean bean, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // Each field is written only when non-zero; a 0 is left out and reads back as 0.
    if (bean.showLiveStatus != 0) {
      JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 193), bean.showLiveStatus);
    }
    if (bean.showLiveStyle != 0) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 168), bean.showLiveStyle);
    }
    return json;
  }
}
