package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.O;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.components.ad.reward.verify.FraudVerifier;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.o0O0oo;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class FraudVerifyJsonParser implements JsonParser {

  private static void parseFields(FraudVerifier.FraudVerifyData fraudVerifyData, JSONObject json) {
    if (json == null) {
      return;
    }
    RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo = new RewardFraudVerifyRespInfo.FraudDataInfo();
    fraudVerifyData.fraudInfo = fraudDataInfo;
    fraudDataInfo.parseJson(json.optJSONObject(o0O0oo.o0O0oo(new byte[]{}, 154)));
  }

  private static JSONObject toJsonFields(FraudVerifier.FraudVerifyData fraudVerifyData, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    JsonUtils.putModel(json, O.o0O0oo(new byte[]{}, 134), fraudVerifyData.fraudInfo);
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((FraudVerifier.FraudVerifyData) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((FraudVerifier.FraudVerifyData) model, json);
  }
}
