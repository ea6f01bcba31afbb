/*
 * Converts the key and value strings of a KeyValueHandler.KeyValueInfo to and from JSON. Reading
 * turns the text null into an empty string, and writing omits empty fields.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.KeyValueHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;


import org.json.JSONObject;

public final class KeyValueJsonParser implements JsonParser {

  private static void parseFields(KeyValueHandler.KeyValueInfo keyValueInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    keyValueInfo.key = json.optString(NativeDecoder.decode(new byte[]{}, 69));
    // JSONObject.NULL.toString() is "null", so any value that reads as that text becomes an empty
    // string instead.
    if (JSONObject.NULL.toString().equals(keyValueInfo.key)) {
      keyValueInfo.key = "";
    }
    keyValueInfo.value = json.optString(NativeDecoder.decode(new byte[]{}, 122));
    if (JSONObject.NULL.toString().equals(keyValueInfo.value)) {
      keyValueInfo.value = "";
    }
  }

  private static JSONObject toJsonFields(KeyValueHandler.KeyValueInfo keyValueInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String key = keyValueInfo.key;
    // Null or empty strings are skipped, so a model whose key is "" produces no key entry at all.
    // When toJson gets a non-null json, it writes into that same object and returns it.
    if (key != null && !key.equals("")) {
      JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 193), keyValueInfo.key);
    }
    String value = keyValueInfo.value;
    if (value != null && !value.equals("")) {
      JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 207), keyValueInfo.value);
    }
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((KeyValueHandler.KeyValueInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((KeyValueHandler.KeyValueInfo) model, json);
  }
}
