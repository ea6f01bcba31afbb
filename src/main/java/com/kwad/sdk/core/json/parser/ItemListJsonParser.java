/*
 * Reads and writes the items list of an ItemList, turning each element of a JSON array into a
 * NamedItem that parses itself through its own parseJson.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.report.model.ItemList;
import com.kwad.sdk.report.model.NamedItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class ItemListJsonParser implements JsonParser {

  private static void parseFields(ItemList itemList, JSONObject json) {
    if (json == null) {
      return;
    }
    // The list is rebuilt from scratch whenever json is non-null, so a missing or non-array key
    // leaves an empty list rather than the old contents or null.
    itemList.items = new ArrayList();
    JSONArray optJSONArray = json.optJSONArray(NativeDecoder.decode(new byte[]{}, 37));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        BaseResponseModel namedItem = new NamedItem();
        // Every array slot adds one item. A non-object element gives null from optJSONObject and
        // is still parsed and added, so an array of 3 entries always yields 3 items.
        namedItem.parseJson(optJSONArray.optJSONObject(i));
        ((List) itemList.items).add(namedItem);
      }
    }
  }

  private static JSONObject toJsonFields(ItemList itemList, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 45), itemList.items);
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((ItemList) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((ItemList) model, json);
  }
}
