/*
 * Converts the text field of TextHandler.TextData to and from JSON, with the empty string standing
 * for absence in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.TextHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TextJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFields((TextHandler.TextData) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((TextHandler.TextData) model, json);
   }

   private static void parseFields(TextHandler.TextData data, JSONObject json) {
      if(json != null) {
         // optString returns "" for a missing key and the text of any non-string value, so a
         // number 5 is read as "5".
         data.text = json.optString(NativeDecoder.decodeString(new byte[]{}, 132));
         // a JSON null comes back from optString as the text "null"
         if(JSONObject.NULL.toString().equals(data.text)) {
            data.text = "";
         }

      }
   }

   private static JSONObject buildJson(TextHandler.TextData data, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      // Null and empty text are both skipped, so a passed-in object keeps whatever value it
      // already held under that key.
      if(data.text != null && !data.text.equals("")) {
         JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 17), data.text);
      }

      return result;
   }
}
