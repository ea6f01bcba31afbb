/*
 * Converts StatusInfo to and from JSON. It handles two int fields, two nested models (SplashAdInfo
 * and NativeAdRequestInfo, each parsed by its own parseJson) and a list of AdRequestParams built
 * one per array element. Parsing creates new nested objects and a new list whenever json is
 * non-null. Writing skips zero ints but always hands the nested models and the list to JsonUtils.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.AdRequestParams;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class StatusInfoJsonParser implements JsonParser {

  private static void parseFields(StatusInfo statusInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt yields 0 for a missing or non-numeric key, and toJsonFields then treats 0 as unset.
    statusInfo.status = json.optInt(StringDecryptor.decrypt(new byte[]{}, 238));
    statusInfo.type = json.optInt(NativeDecoder.decode(new byte[]{}, 202));
    // The nested models are allocated before parsing. After any non-null call, splashAdInfo and
    // nativeAdRequestInfo are therefore non-null, even when their keys are absent and
    // optJSONObject passes null.
    StatusInfo.SplashAdInfo splashAdInfo = new StatusInfo.SplashAdInfo();
    statusInfo.splashAdInfo = splashAdInfo;
    splashAdInfo.parseJson(json.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 82)));
    StatusInfo.NativeAdRequestInfo nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
    statusInfo.nativeAdRequestInfo = nativeAdRequestInfo;
    nativeAdRequestInfo.parseJson(json.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 31)));
    statusInfo.adRequestParams = new ArrayList();
    JSONArray optJSONArray = json.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 150));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        BaseResponseModel adRequestParams2 = new AdRequestParams();
        // A non-object element passes null to AdRequestParams.parseJson but still adds an entry,
        // so the list stays the same length as the array.
        adRequestParams2.parseJson(optJSONArray.optJSONObject(i));
        ((List) statusInfo.adRequestParams).add(adRequestParams2);
      }
    }
  }

  private static JSONObject toJsonFields(StatusInfo statusInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    int status = statusInfo.status;
    // A status of 0 is not written, so 0 and absent look the same to a reader using optInt.
    if (status != 0) {
      JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 16), status);
    }
    int type = statusInfo.type;
    if (type != 0) {
      JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 216), type);
    }
    JsonUtils.putModel(json, StringDecryptor.decrypt(new byte[]{}, 10), statusInfo.splashAdInfo);
    JsonUtils.putModel(json, NativeDecoder.decode(new byte[]{}, 75), statusInfo.nativeAdRequestInfo);
    JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 57), statusInfo.adRequestParams);
    return json;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFields((StatusInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJsonFields((StatusInfo) model, json);
  }
}
