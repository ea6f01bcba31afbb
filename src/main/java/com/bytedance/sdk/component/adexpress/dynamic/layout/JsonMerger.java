/*
 * Finds a parsed template item by numeric id and builds a merged JSON object from its data.
 * findAndMerge scans the list for the first non-null item whose id matches and passes that item's
 * data to mergeJson. It returns null when the list is null or empty, when no item matches, or when
 * the match has no data. mergeJson works on a copy of the template: it folds one nested object
 * into another and copies the top-level keys, dropping one and replacing another. It then adds a
 * fixed entry and lays the caller's override values over a nested object of the result.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.ParsedTemplate;

import java.util.Iterator;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
  public JSONObject findAndMerge(List<ParsedTemplate.Item> items, int id, JSONObject overrides) {
    if (items != null && items.size() > 0) {
      Iterator<ParsedTemplate.Item> iterator = items.iterator();

      ParsedTemplate.Item match;
      // The loop ends in one of two ways: match holds the first non-null item whose id equals id,
      // or match is null because the iterator ran out.
      do {
        if (!iterator.hasNext()) {
          match = null;
          break;
        }

        match = iterator.next();
      } while (match == null || match.id != id);

      if (match == null) {
        return null;
      }

      JSONObject data = match.data;
      if (data == null) {
        return null;
      }

      return mergeJson(data, overrides);
    }

    return null;
  }

  private static JSONObject mergeJson(JSONObject template, JSONObject overrides) {
    JSONObject merged = new JSONObject();

    try {
      // Reparsing the text gives a deep copy, so none of the puts below change the item's stored
      // data.
      template = new JSONObject(template.toString());
      JSONObject values = template.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 120));
      JSONObject defaults = template.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 186));
      Iterator<String> defaultKeys = defaults.keys();

      // Entries from the second nested object overwrite same-named entries in the first, so for a
      // key present in both, the second object's value wins.
      while (defaultKeys.hasNext()) {
        String key = defaultKeys.next();
        values.put(key, defaults.opt(key));
      }

      Iterator<String> keys = template.keys();

      while (keys.hasNext()) {
        String key = keys.next();
        // One top-level key is left out of the result and another is replaced by the folded values
        // object; every other key is copied from the template copy.
        if (!TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{}, 6))) {
          if (TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{}, 239))) {
            merged.put(key, values);
            continue;
          }

          merged.put(key, template.opt(key));
        }
      }

      merged.put(StringDecryptor.decryptString(new byte[]{}, 11), NativeDecoder.decodeString(new byte[]{}, 144));
      JSONObject overrideValues = overrides.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 229));
      JSONObject target = merged.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 214));
      // Overrides apply only when both objects exist. One key name is never copied, and any other
      // key replaces the same-named entry in the target.
      if (overrideValues != null && target != null) {
        Iterator<String> overrideKeys = overrideValues.keys();

        while (overrideKeys.hasNext()) {
          String key = overrideKeys.next();
          if (!StringDecryptor.decryptString(new byte[]{}, 58).equals(key)) {
            target.put(key, overrideValues.opt(key));
          }
        }
      }
    } catch (JSONException e) {
      // keep whatever was merged so far
    }

    // On a JSONException this is whatever had been put before the failing step.
    return merged;
  }
}
