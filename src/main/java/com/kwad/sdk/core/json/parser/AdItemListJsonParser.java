/*
 * Maps a ContextFilter.Config to and from JSON. parseJson fills two lists on the config from two
 * arrays: one of class-name strings and one of Rule objects. toJson writes both lists back into
 * the supplied object, or into a new one when null is passed. Both public methods cast the
 * JsonModel to ContextFilter.Config, so any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.resource.ContextFilter;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdItemListJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFields((ContextFilter.Config) model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((ContextFilter.Config) model, json);
   }

   private static void parseFields(ContextFilter.Config config, JSONObject json) {
      if(json != null) {
         // Both lists are replaced with fresh empty ones before reading, so a missing or non-array
         // entry leaves an empty list rather than the config's earlier contents.
         config.blockedClassNames = new ArrayList();
         JSONArray classNameArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 173));
         int index;
         if(classNameArray != null) {
            for(index = 0; index < classNameArray.length(); ++index) {
               // The cast requires each element to be a string; a number such as 5 makes it throw
               // ClassCastException.
               config.blockedClassNames.add((String)classNameArray.opt(index));
            }
         }

         config.blockedMethods = new ArrayList();
         JSONArray ruleArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 145));
         if(ruleArray != null) {
            for(index = 0; index < ruleArray.length(); ++index) {
               // Each Rule is a new instance that parses its own element; optJSONObject hands it
               // null when the element is not an object.
               ContextFilter.Config.Rule rule = new ContextFilter.Config.Rule();
               rule.parseJson(ruleArray.optJSONObject(index));
               config.blockedMethods.add(rule);
            }
         }

      }
   }

   private static JSONObject buildJson(ContextFilter.Config config, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      // Both lists are passed to putValue with no empty check, unlike the non-empty and non-zero
      // checks in the other parsers here.
      JsonUtils.putValue(result, StringDecryptor.decryptString(new byte[]{}, 234), config.blockedClassNames);
      JsonUtils.putValue(result, NativeDecoder.decodeString(new byte[]{}, 41), config.blockedMethods);
      return result;
   }
}
