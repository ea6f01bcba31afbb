/*
 * Converts WebViewCommercialMsg to and from JSON. The message holds five string fields, two nested
 * JSONObjects and one double rate. parseJson reads every field and turns a JSON null string into
 * an empty one. toJson writes strings only when non-empty and the rate only when non-zero, but
 * passes the two nested objects every time. Because of those skips, a message with all strings
 * empty and a rate of 0 produces only the nested entries.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewCommercialMsgJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFields((WebViewCommercialMsg) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((WebViewCommercialMsg) model, json);
   }

   private static void parseFields(WebViewCommercialMsg msg, JSONObject json) {
      if(json != null) {
         // a JSON null comes back from optString as the text "null"
         msg.category = json.optString(StringDecryptor.decryptString(new byte[]{}, 180));
         if(JSONObject.NULL.toString().equals(msg.category)) {
            msg.category = "";
         }

         msg.tag = json.optString(NativeDecoder.decodeString(new byte[]{}, 113));
         if(JSONObject.NULL.toString().equals(msg.tag)) {
            msg.tag = "";
         }

         msg.primaryKey = json.optString(NativeDecoder.decodeString(new byte[]{}, 62));
         if(JSONObject.NULL.toString().equals(msg.primaryKey)) {
            msg.primaryKey = "";
         }

         // optJSONObject gives null when the key is missing or its value is not an object, so
         // either field may be null after parsing.
         msg.msg = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 148));
         msg.extraParam = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 72));
         msg.eventId = json.optString(NativeDecoder.decodeString(new byte[]{}, 121));
         if(JSONObject.NULL.toString().equals(msg.eventId)) {
            msg.eventId = "";
         }

         // optDouble yields NaN, not 0, when the key is missing or unreadable.
         msg.rate = json.optDouble(StringDecryptor.decryptString(new byte[]{}, 184));
         msg.suffixRatio = json.optString(NativeDecoder.decodeString(new byte[]{}, 234));
         if(JSONObject.NULL.toString().equals(msg.suffixRatio)) {
            msg.suffixRatio = "";
         }

      }
   }

   private static JSONObject buildJson(WebViewCommercialMsg msg, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      // Empty means unset, so a category of "", including one read from a JSON null, is not
      // written.
      if(msg.category != null && !msg.category.equals("")) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 182), msg.category);
      }

      if(msg.tag != null && !msg.tag.equals("")) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 31), msg.tag);
      }

      if(msg.primaryKey != null && !msg.primaryKey.equals("")) {
         JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 154), msg.primaryKey);
      }

      // The nested objects are passed even when null; whether a null is stored or skipped is up to
      // JsonUtils.putValue.
      JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 225), msg.msg);
      JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 177), msg.extraParam);
      if(msg.eventId != null && !msg.eventId.equals("")) {
         JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 197), msg.eventId);
      }

      // A NaN rate from a missing key is not equal to 0.0, so it passes this check and reaches
      // putValue.
      if(msg.rate != 0.0D) {
         JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 63), msg.rate);
      }

      if(msg.suffixRatio != null && !msg.suffixRatio.equals("")) {
         JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 61), msg.suffixRatio);
      }

      return result;
   }
}
