/*
 * Maps a FraudVerifier.FraudVerifyData to and from JSON by handing its single fraudInfo field to
 * RewardFraudVerifyRespInfo.FraudDataInfo. The JsonParser entry points cast the model and pass it
 * to the private static helpers, which hold all the logic.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.components.ad.reward.verify.FraudVerifier;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;


import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class FraudVerifyJsonParser implements JsonParser {

  private static void parseFields(FraudVerifier.FraudVerifyData fraudVerifyData, JSONObject json) {
    if (json == null) {
      return;
    }
    // A new FraudDataInfo replaces any earlier fraudInfo on every non-null call, even when the
    // nested object is absent. In that case optJSONObject yields null, and what that means is left
    // to FraudDataInfo.parseJson.
    RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo = new RewardFraudVerifyRespInfo.FraudDataInfo();
    fraudVerifyData.fraudInfo = fraudDataInfo;
    fraudDataInfo.parseJson(json.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 154)));
  }

  private static JSONObject toJsonFields(FraudVerifier.FraudVerifyData fraudVerifyData, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    JsonUtils.putModel(json, NativeDecoder.decode(new byte[]{}, 134), fraudVerifyData.fraudInfo);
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
