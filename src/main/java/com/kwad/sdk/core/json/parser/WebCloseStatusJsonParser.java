/*
 * Converts the boolean interactSuccess and integer closeType of WebCloseStatus to and from JSON;
 * toJson fills the supplied object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebCloseStatusJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFields((WebCloseStatus) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((WebCloseStatus) model, json);
   }

   private static void parseFields(WebCloseStatus status, JSONObject json) {
      if(json != null) {
         // Missing keys read as false and 0; optBoolean also accepts the strings "true" and
         // "false".
         status.interactSuccess = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 119));
         status.closeType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 76));
      }
   }

   private static JSONObject buildJson(WebCloseStatus status, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      // Only non-default values are written: false and 0 are omitted, and those omitted keys parse
      // back to the same defaults, so a round trip keeps the values.
      if(status.interactSuccess) {
         JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 214), status.interactSuccess);
      }

      if(status.closeType != 0) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 95), status.closeType);
      }

      return result;
   }
}
