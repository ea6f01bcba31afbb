/*
 * Reads and writes the name and label strings of a NamedItem as a flat JSON object. NamedItem is
 * the element type that ItemListJsonParser builds for each array slot.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report.model.NamedItem;
import com.kwad.sdk.utils.JsonUtils;


import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class NamedItemJsonParser implements JsonParser {

  /**
   * With a null json the call does nothing. Otherwise both fields are replaced: absent keys give
   * empty strings, and the text null is also mapped to empty.
   */
  private static void parseFields(NamedItem namedItem, JSONObject json) {
    if (json == null) {
      return;
    }
    namedItem.name = json.optString(StringDecryptor.decrypt(new byte[]{}, 182));
    if (JSONObject.NULL.toString().equals(namedItem.name)) {
      namedItem.name = "";
    }
    namedItem.label = json.optString(NativeDecoder.decode(new byte[]{}, 220));
    if (JSONObject.NULL.toString().equals(namedItem.label)) {
      namedItem.label = "";
    }
  }

  private static JSONObject toJsonFields(NamedItem namedItem, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String name = namedItem.name;
    // Each field is written only when non-null and non-empty. A NamedItem with both fields empty
    // therefore serialises to an empty object, or leaves a passed-in json unchanged.
    if (name != null && !name.equals("")) {
      JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 221), namedItem.name);
    }
    String label = namedItem.label;
    if (label != null && !label.equals("")) {
      JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 247), namedItem.label);
    }
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((NamedItem) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((NamedItem) model, json);
  }
}
