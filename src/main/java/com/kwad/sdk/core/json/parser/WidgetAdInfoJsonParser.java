/*
 * Converts the WidgetAdInfo nested in AdStyleInfo.PlayDetailInfo to and from JSON: an icon string,
 * five label strings and an integer type. The icon follows the empty-means-unset rule used by the
 * other parsers. Each label has a decoded fallback used when its key is missing, and toJson passes
 * all five labels on without any emptiness check. The type is written only when non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WidgetAdInfoJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFields((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) model, json);
   }

   private static void parseFields(AdStyleInfo.PlayDetailInfo.WidgetAdInfo info, JSONObject json) {
      if(json != null) {
         info.widgetAdIcon = json.optString(NativeDecoder.decodeString(new byte[]{}, 89));
         // a JSON null comes back from optString as the text "null"
         if(JSONObject.NULL.toString().equals(info.widgetAdIcon)) {
            info.widgetAdIcon = "";
         }

         // The two-argument optString returns the fallback when the key is missing, so an explicit
         // empty string in the input is kept as "" rather than replaced; unlike the icon, labels
         // get no JSON-null check.
         info.downloadStartLabel = json.optString(NativeDecoder.decodeString(new byte[]{}, 238), new String(StringDecryptor.decryptString(new byte[]{}, 248)));
         info.downloadOngoingLabel = json.optString(StringDecryptor.decryptString(new byte[]{}, 25), new String(StringDecryptor.decryptString(new byte[]{}, 107)));
         info.downloadResumeLabel = json.optString(NativeDecoder.decodeString(new byte[]{}, 56), new String(StringDecryptor.decryptString(new byte[]{}, 96)));
         info.installAppLabel = json.optString(StringDecryptor.decryptString(new byte[]{}, 118), new String(StringDecryptor.decryptString(new byte[]{}, 148)));
         info.openAppLabel = json.optString(StringDecryptor.decryptString(new byte[]{}, 18), new String(StringDecryptor.decryptString(new byte[]{}, 220)));
         // type reads 0 when the key is missing or non-numeric.
         info.type = json.optInt(NativeDecoder.decodeString(new byte[]{}, 131));
      }
   }

   private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo.WidgetAdInfo info, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      // An icon reset to "" after a JSON null is skipped here, so the null is not written back as
      // text.
      if(info.widgetAdIcon != null && !info.widgetAdIcon.equals("")) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 98), info.widgetAdIcon);
      }

      // Labels are passed to putValue whether or not they are empty, so a model filled by
      // parseJson, whose labels come back non-null, sends all five label keys.
      JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 75), info.downloadStartLabel);
      JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 95), info.downloadOngoingLabel);
      JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 33), info.downloadResumeLabel);
      JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 27), info.installAppLabel);
      JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 165), info.openAppLabel);
      // Type 0 is treated as unset and omitted, matching the 0 that optInt returns for a missing
      // key.
      if(info.type != 0) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 8), info.type);
      }

      return result;
   }
}
