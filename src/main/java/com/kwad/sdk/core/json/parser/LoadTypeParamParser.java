/*
 * Maps a LoadTypeBean's single int, loadType, to and from a JSONObject; the interface methods cast
 * the model and call private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.loadtype.LoadTypeBean;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class LoadTypeParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((LoadTypeBean) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((LoadTypeBean) model, json);
  }

  private static void parseFields(LoadTypeBean bean, JSONObject json) {
    if (json == null) {
      return;
    }
    // A missing or non-numeric entry sets loadType to 0.
    bean.loadType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 222));
  }

  private static JSONObject buildJson(LoadTypeBean bean, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // With json null and loadType 0 the result is an empty new object, which parses back to 0.
    if (bean.loadType != 0) {
      JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 72), bean.loadType);
    }
    return json;
  }
}
