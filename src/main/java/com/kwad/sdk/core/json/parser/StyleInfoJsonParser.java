/*
 * Maps the single title string of AdMatrixInfo.StyleInfo to and from JSON. The JsonParser methods
 * cast the model, so passing any other JsonModel type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;


import org.json.JSONObject;

public final class StyleInfoJsonParser implements JsonParser {

  private static void parseFields(AdMatrixInfo.StyleInfo styleInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    styleInfo.title = json.optString(NativeDecoder.decode(new byte[]{}, 244));
    // A title that reads as the text null is stored as "", the same value a missing key gives.
    if (JSONObject.NULL.toString().equals(styleInfo.title)) {
      styleInfo.title = "";
    }
  }

  private static JSONObject toJsonFields(AdMatrixInfo.StyleInfo styleInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String title = styleInfo.title;
    // An empty title is left out of the output instead of being written as an empty string.
    if (title != null && !title.equals("")) {
      JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 155), styleInfo.title);
    }
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((AdMatrixInfo.StyleInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((AdMatrixInfo.StyleInfo) model, json);
  }
}
