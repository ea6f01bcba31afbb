/*
 * Maps an AdStatusInfo to and from a JSONObject through the JsonParser interface, with the
 * interface methods casting the model and calling two static helpers. Reading uses opt* getters,
 * so every absent key yields false or 0. Writing puts a key only when its field is true or
 * non-zero, so those defaults vanish from the output yet come back unchanged when it is parsed
 * again.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdStatusInfoParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel json, JSONObject object) {
    // Throws ClassCastException when the model is not an AdStatusInfo.
    parseStatusInfo((AdStatusInfo) json, object);
  }

  @Override
  public final JSONObject toJson(JsonModel json, JSONObject object) {
    return buildStatusJson((AdStatusInfo) json, object);
  }

  private static void parseStatusInfo(AdStatusInfo statusInfo, JSONObject jsonObject) {
    // A null source returns early and leaves the model as it was.
    if (jsonObject == null) {
      return;
    }

    statusInfo.loadFromCache = jsonObject.optBoolean(NativeDecoder.decode(new byte[]{}, 63));
    // optLong and optInt fall back to 0 for a missing key or a value that cannot be read as a
    // number.
    statusInfo.loadDataTime = jsonObject.optLong(StringDecryptor.decrypt(new byte[]{}, 111));
    statusInfo.downloadFinishTime = jsonObject.optLong(NativeDecoder.decode(new byte[]{}, 221));
    statusInfo.downloadType = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 112));
    statusInfo.downloadSize = jsonObject.optLong(NativeDecoder.decode(new byte[]{}, 81));
    statusInfo.downloadStatus = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 87));
  }

  private static JSONObject buildStatusJson(AdStatusInfo statusInfo, JSONObject jsonObject) {
    // Builds into the caller's object when one is given, creating one only for null.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    if (statusInfo.loadFromCache) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 39), statusInfo.loadFromCache);
    }
    // A value of 0 is skipped. For example, downloadSize 0 writes no key, and parsing reads it
    // back as 0.
    if (statusInfo.loadDataTime != 0) {
      JsonUtils.putValue(jsonObject, NativeDecoder.decode(new byte[]{}, 91), statusInfo.loadDataTime);
    }
    if (statusInfo.downloadFinishTime != 0) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 183), statusInfo.downloadFinishTime);
    }
    if (statusInfo.downloadType != 0) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 77), statusInfo.downloadType);
    }
    if (statusInfo.downloadSize != 0) {
      JsonUtils.putValue(jsonObject, NativeDecoder.decode(new byte[]{}, 173), statusInfo.downloadSize);
    }
    if (statusInfo.downloadStatus != 0) {
      JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 210), statusInfo.downloadStatus);
    }
    return jsonObject;
  }
}
