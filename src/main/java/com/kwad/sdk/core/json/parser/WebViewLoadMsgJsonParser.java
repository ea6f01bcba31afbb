/*
 * Converts WebViewLoadMsg to and from JSON: four string fields and an integer state. Reading turns
 * missing keys into "" or 0, and turns a JSON null into "". Writing skips exactly those defaults,
 * so re-serialising a freshly parsed message omits any key that was absent, null, empty or zero in
 * the input.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewLoadMsgJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFields((WebViewLoadMsg) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((WebViewLoadMsg) model, json);
   }

   private static void parseFields(WebViewLoadMsg msg, JSONObject json) {
      if(json != null) {
         // a JSON null comes back from optString as the text "null"
         msg.url = json.optString(StringDecryptor.decryptString(new byte[]{}, 38));
         if(JSONObject.NULL.toString().equals(msg.url)) {
            msg.url = "";
         }

         // state reads 0 when missing or non-numeric; interval and costTime are read as strings,
         // so a numeric 120 arrives as "120".
         msg.state = json.optInt(NativeDecoder.decodeString(new byte[]{}, 121));
         msg.interval = json.optString(NativeDecoder.decodeString(new byte[]{}, 168));
         if(JSONObject.NULL.toString().equals(msg.interval)) {
            msg.interval = "";
         }

         msg.failReason = json.optString(StringDecryptor.decryptString(new byte[]{}, 73));
         if(JSONObject.NULL.toString().equals(msg.failReason)) {
            msg.failReason = "";
         }

         msg.costTime = json.optString(StringDecryptor.decryptString(new byte[]{}, 37));
         if(JSONObject.NULL.toString().equals(msg.costTime)) {
            msg.costTime = "";
         }

      }
   }

   private static JSONObject buildJson(WebViewLoadMsg msg, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      // Each string test checks null first, so a model whose fields were never set does not throw
      // here.
      if(msg.url != null && !msg.url.equals("")) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 254), msg.url);
      }

      // State 0 is dropped as unset, matching the 0 that optInt returns for a missing key.
      if(msg.state != 0) {
         JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 175), msg.state);
      }

      if(msg.interval != null && !msg.interval.equals("")) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 203), msg.interval);
      }

      if(msg.failReason != null && !msg.failReason.equals("")) {
         JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 53), msg.failReason);
      }

      if(msg.costTime != null && !msg.costTime.equals("")) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 243), msg.costTime);
      }

      return result;
   }
}
