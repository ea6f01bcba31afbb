/*
 * Carries a PayloadDataBean's string field, data, to and from a JSONObject; parseJson and toJson
 * cast the model and delegate to private static helpers, and a null json is ignored on parse but
 * replaced by a new object on build.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.payload.PayloadDataBean;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PayloadDataParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((PayloadDataBean) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((PayloadDataBean) model, json);
  }

  private static void parseFields(PayloadDataBean bean, JSONObject json) {
    if (json == null) {
      return;
    }
    bean.data = json.optString(NativeDecoder.decodeString(new byte[]{}, 128));
    // optString returns "null" as text for JSONObject.NULL, so that value is stored as an empty
    // string.
    if (JSONObject.NULL.toString().equals(bean.data)) {
      bean.data = "";
    }
  }

  private static JSONObject buildJson(PayloadDataBean bean, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    String data = bean.data;
    // Null or empty data is omitted from the output.
    if (data != null && !data.equals("")) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 224), bean.data);
    }
    return json;
  }
}
