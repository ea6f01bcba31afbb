/*
 * Carries a TagBean's string field, content, to and from a JSONObject; parseJson and toJson cast
 * the model to TagBean and delegate to private static helpers, so another model type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.tag.TagBean;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TagParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((TagBean) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((TagBean) model, json);
  }

  private static void parseFields(TagBean bean, JSONObject json) {
    if (json == null) {
      return;
    }
    bean.content = json.optString(NativeDecoder.decodeString(new byte[]{}, 137));
    // The text "null" that optString yields for a JSONObject.NULL value becomes an empty string.
    if (JSONObject.NULL.toString().equals(bean.content)) {
      bean.content = "";
    }
  }

  private static JSONObject buildJson(TagBean bean, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    String content = bean.content;
    // Null or empty content is not written, and its absence parses back as an empty string.
    if (content != null && !content.equals("")) {
      JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 156), bean.content);
    }
    return json;
  }
}
