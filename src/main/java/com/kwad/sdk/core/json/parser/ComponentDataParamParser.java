/*
 * Converts a ComponentDataBean's single string field, data, to and from a JSONObject; both
 * interface methods just cast the model and call a private static helper, so a model of another
 * type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.componentdata.ComponentDataBean;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ComponentDataParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((ComponentDataBean) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((ComponentDataBean) model, json);
  }

  private static void parseFields(ComponentDataBean bean, JSONObject json) {
    if (json == null) {
      return;
    }
    bean.data = json.optString(StringDecryptor.decryptString(new byte[]{}, 190));
    // optString gives the text "null" for a JSONObject.NULL value, so that case is stored as an
    // empty string instead.
    if (JSONObject.NULL.toString().equals(bean.data)) {
      bean.data = "";
    }
  }

  private static JSONObject buildJson(ComponentDataBean bean, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    String data = bean.data;
    // Null or empty data is left out, and a missing entry parses back to an empty string.
    if (data != null && !data.equals("")) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 61), bean.data);
    }
    return json;
  }
}
