/*
 * Maps a RewardTimeBean's int rewardTime to and from a JSONObject, with the interface methods
 * casting the model and calling private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.RewardTimeBean;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardTimeParamParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((RewardTimeBean) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((RewardTimeBean) model, json);
  }

  private static void parseFields(RewardTimeBean bean, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt yields 0 when the key is missing or not numeric.
    bean.rewardTime = json.optInt(NativeDecoder.decodeString(new byte[]{}, 237));
  }

  private static JSONObject buildJson(RewardTimeBean bean, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // A rewardTime of 0 is left out, and a missing entry parses back to 0, so zero survives a
    // round trip.
    if (bean.rewardTime != 0) {
      JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 204), bean.rewardTime);
    }
    return json;
  }
}
