/*
 * Keeps one process-wide config object and three integers read from it, all in static fields that
 * each call replaces together. parseConfig takes the config from two nested levels of an ads
 * config, loadFromStorage restores it from a stored string, and saveToStorage writes the current
 * object back.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.storage.keyvalue.KeyValueStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigCache {
  private static JSONObject cachedJson;
  
  private static int timeoutSeconds;
  
  private static int retryCount;
  
  private static int intervalSeconds;
  
  /**
   * Null or empty objects leave the previous values in place; missing keys become 0 through
   * optInt.
   */
  private static void applyConfig(JSONObject config) {
    if (config == null || config.length() <= 0)
      return; 
    timeoutSeconds = config.optInt(NativeDecoder.decodeString(new byte[0], 104));
    retryCount = config.optInt(NativeDecoder.decodeString(new byte[0], 248));
    intervalSeconds = config.optInt(NativeDecoder.decodeString(new byte[0], 246));
    cachedJson = config;
  }
  
  public static void parseConfig(JSONObject adsConfig) {
    if (adsConfig == null)
      return; 
    JSONObject construct = adsConfig.optJSONObject(NativeDecoder.decodeString(new byte[0], 140));
    if (construct == null)
      return; 
    JSONObject config = construct.optJSONObject(NativeDecoder.decodeString(new byte[0], 204));
    applyConfig(config);
  }
  
  /**
   * Nothing is written until a non-empty config has been applied at least once.
   */
  public static void saveToStorage(KeyValueStore cacheConfig) {
    if (cacheConfig == null || cachedJson == null)
      return; 
    cacheConfig.putString(NativeDecoder.decodeString(new byte[0], 91), cachedJson
        .toString());
  }
  
  public static void loadFromStorage(KeyValueStore cacheConfig) {
    if (cacheConfig == null)
      return; 
    try {
      // When nothing is stored, the empty default makes the JSONObject constructor throw, and the
      // catch leaves the current values unchanged.
      String config = cacheConfig.getString(StringDecryptor.decryptString(new byte[0], 2), "");
      applyConfig(new JSONObject(config));
    } catch (JSONException ignored) {}
  }
}
