/*
 * Serialises the string fields of TKAdLiveShopItemInfo to and from a flat JSONObject. Parsing
 * reads each field with optString and maps the text null to empty. Writing emits only fields that
 * are non-null and non-empty. The keys come from NativeDecoder.decode and StringDecryptor.decrypt
 * calls, and the calls used for reading differ from those used for writing.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.utils.JsonUtils;


import org.json.JSONObject;

public final class LiveShopItemJsonParser implements JsonParser {

  private static void parseFields(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject json) {
    // A null json leaves every field as it was. Otherwise all four fields are overwritten, and a
    // missing key gets optString's empty default.
    if (json == null) {
      return;
    }
    tKAdLiveShopItemInfo.itemId = json.optString(StringDecryptor.decrypt(new byte[]{}, 160));
    // A value that reads as the text null is stored as "", so after parsing itemId never holds
    // that word.
    if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.itemId)) {
      tKAdLiveShopItemInfo.itemId = "";
    }
    tKAdLiveShopItemInfo.imageUrl = json.optString(NativeDecoder.decode(new byte[]{}, 103));
    if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.imageUrl)) {
      tKAdLiveShopItemInfo.imageUrl = "";
    }
    tKAdLiveShopItemInfo.title = json.optString(NativeDecoder.decode(new byte[]{}, 168));
    if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.title)) {
      tKAdLiveShopItemInfo.title = "";
    }
    tKAdLiveShopItemInfo.price = json.optString(StringDecryptor.decrypt(new byte[]{}, 153));
    if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.price)) {
      tKAdLiveShopItemInfo.price = "";
    }
  }

  private static JSONObject toJsonFields(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String itemId = tKAdLiveShopItemInfo.itemId;
    // Empty fields are left out entirely rather than written as "". A non-null json passed in is
    // filled and returned as is.
    if (itemId != null && !itemId.equals("")) {
      JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 217), tKAdLiveShopItemInfo.itemId);
    }
    String imageUrl = tKAdLiveShopItemInfo.imageUrl;
    if (imageUrl != null && !imageUrl.equals("")) {
      JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 29), tKAdLiveShopItemInfo.imageUrl);
    }
    String title = tKAdLiveShopItemInfo.title;
    if (title != null && !title.equals("")) {
      JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 160), tKAdLiveShopItemInfo.title);
    }
    String price = tKAdLiveShopItemInfo.price;
    if (price != null && !price.equals("")) {
      JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 199), tKAdLiveShopItemInfo.price);
    }
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((TKAdLiveShopItemInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((TKAdLiveShopItemInfo) model, json);
  }
}
