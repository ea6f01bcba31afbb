/*
 * Wraps the JSON that controls image preloading and returns a fixed default for each setting when
 * the JSON or the key is missing. ImagePreloader reads the switches, the count, the delay and the
 * window from here on every request.
 */
package com.bytedance.sdk.openadsdk.core.preload;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PreloadConfig {
   private JSONObject config;

   public PreloadConfig(JSONObject config) {
      this.config = config;
   }

   public int getMaxCount() {
      JSONObject json = this.config;
      // The default of 1 allows a single load per rate-limit window.
      return json == null ? 1 : json.optInt(StringDecryptor.decryptString(new byte[]{}, 78), 1);
   }

   public int getMaxRetry() {
      JSONObject json = this.config;
      return json == null ? 1 : json.optInt(StringDecryptor.decryptString(new byte[]{}, 0), 1);
   }

   public long getDelaySeconds() {
      JSONObject json = this.config;
      // Value is in seconds; ImagePreloader multiplies it by 1000 for the handler delay.
      return json == null ? 300L : json.optLong(StringDecryptor.decryptString(new byte[]{}, 209), 300L);
   }

   public long getWindowSeconds() {
      JSONObject json = this.config;
      // Value is in seconds; ImagePreloader uses it as the minimum gap between loads, not as the
      // window length.
      return json == null ? 1800L : json.optLong(StringDecryptor.decryptString(new byte[]{}, 70), 1800L);
   }

   public boolean isAutoRetry() {
      JSONObject json = this.config;
      boolean result = false;
      if (json == null) {
         return false;
      } else {
         // Only an exact 1 turns retry on; any other value or a missing key leaves it off.
         if (json.optInt(StringDecryptor.decryptString(new byte[]{}, 126), 0) == 1) {
            result = true;
         }

         return result;
      }
   }

   public boolean isPreloadEnabled() {
      JSONObject json = this.config;
      boolean result = true;
      if (json == null) {
         return true;
      } else {
         // Stays enabled unless the key holds a value other than 1, so a missing key keeps
         // preloading on.
         if (json.optInt(StringDecryptor.decryptString(new byte[]{}, 197), 1) != 1) {
            result = false;
         }

         return result;
      }
   }

   public boolean isCacheEnabled() {
      JSONObject json = this.config;
      boolean result = true;
      if (json == null) {
         return true;
      } else {
         // Follows the same rule as isPreloadEnabled: only a present value other than 1 disables
         // it.
         if (json.optInt(StringDecryptor.decryptString(new byte[]{}, 100), 1) != 1) {
            result = false;
         }

         return result;
      }
   }
}
