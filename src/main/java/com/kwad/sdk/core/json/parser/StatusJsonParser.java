/*
 * Converts the single integer status of StatusHandler.StatusData to and from JSON, writing into
 * the given JSONObject or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.StatusHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class StatusJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFields((StatusHandler.StatusData) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((StatusHandler.StatusData) model, json);
   }

   private static void parseFields(StatusHandler.StatusData data, JSONObject json) {
      if(json != null) {
         // optInt gives 0 when the key is absent or cannot be read as a number, so a missing
         // status looks the same as 0.
         data.status = json.optInt(StringDecryptor.decryptString(new byte[]{}, 210));
      }
   }

   private static JSONObject buildJson(StatusHandler.StatusData data, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      // Zero counts as unset and is omitted, so a status of 0 round-trips as a missing key that
      // parses back to 0.
      if(data.status != 0) {
         JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 209), data.status);
      }

      return result;
   }
}
