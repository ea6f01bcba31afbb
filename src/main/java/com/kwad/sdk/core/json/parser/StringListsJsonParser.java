/*
 * Fills and serialises part of AdConfig: three string lists and an int mode, with each list read
 * element by element from a JSON array. All three lists are replaced by new lists on every
 * non-null parse, so a missing key gives an empty list, never null or old data.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.config2.AdConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;


import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class StringListsJsonParser implements JsonParser {

  private static void parseFields(AdConfig adConfig, JSONObject json) {
    if (json == null) {
      return;
    }
    adConfig.stringList1 = new ArrayList<>();
    JSONArray optJSONArray = json.optJSONArray(NativeDecoder.decode(new byte[]{}, 110));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        // Each element is cast straight to String, so the array must hold only strings. A number
        // or nested object would make the cast throw ClassCastException.
        adConfig.stringList1.add((String) optJSONArray.opt(i));
      }
    }
    // mode reads as 0 when missing, and toJsonFields leaves a 0 mode out.
    adConfig.mode = json.optInt(StringDecryptor.decrypt(new byte[]{}, 237));
    adConfig.stringList2 = new ArrayList<>();
    JSONArray optJSONArray2 = json.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 224));
    if (optJSONArray2 != null) {
      for (int i = 0; i < optJSONArray2.length(); i++) {
        adConfig.stringList2.add((String) optJSONArray2.opt(i));
      }
    }
    adConfig.stringList3 = new ArrayList<>();
    JSONArray optJSONArray3 = json.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 133));
    if (optJSONArray3 != null) {
      for (int i = 0; i < optJSONArray3.length(); i++) {
        adConfig.stringList3.add((String) optJSONArray3.opt(i));
      }
    }
  }

  private static JSONObject toJsonFields(AdConfig adConfig, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // The lists are passed to JsonUtils.putValue unconditionally, even when empty, unlike mode,
    // which is written only when non-zero.
    JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 222), adConfig.stringList1);
    int mode = adConfig.mode;
    if (mode != 0) {
      JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 35), mode);
    }
    JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 189), adConfig.stringList2);
    JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 135), adConfig.stringList3);
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((AdConfig) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((AdConfig) model, json);
  }
}
