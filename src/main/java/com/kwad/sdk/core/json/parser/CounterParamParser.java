/*
 * Copies the three int fields of a CounterBean (count, totalCount, state) between the bean and a
 * JSONObject; parseJson and toJson cast the model and delegate to the private static helpers
 * below.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.tag.CounterBean;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CounterParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((CounterBean) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((CounterBean) model, json);
  }

  private static void parseFields(CounterBean bean, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt returns 0 for a missing or non-numeric key, so absent fields reset to 0 rather than
    // keeping earlier values.
    bean.count = json.optInt(NativeDecoder.decodeString(new byte[]{}, 205));
    bean.totalCount = json.optInt(NativeDecoder.decodeString(new byte[]{}, 251));
    bean.state = json.optInt(NativeDecoder.decodeString(new byte[]{}, 207));
  }

  private static JSONObject buildJson(CounterBean bean, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // Zero values are skipped: a bean with count 0, totalCount 5 and state 0 produces an object
    // holding only the totalCount entry, and parsing it back restores 0 for the other two.
    if (bean.count != 0) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 65), bean.count);
    }
    if (bean.totalCount != 0) {
      JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 205), bean.totalCount);
    }
    if (bean.state != 0) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 198), bean.state);
    }
    return json;
  }
}
