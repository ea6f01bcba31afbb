/*
 * Reads a JSON object into three template strings and a list of items, each with an integer id and
 * a JSON data object; a null input yields null. The items come from a JSON array stored as a
 * string, and each item's data is itself a JSON string parsed into an object.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsedTemplate {
    public String templateStyle;
    public String templateScript;
    public String templateLayout;
    public List<Item> items;

    public static ParsedTemplate parse(JSONObject original) {
        if (original == null) {
            return null;
        }
        ParsedTemplate template = new ParsedTemplate();

        // A missing field gives an empty string, which the JSONArray constructor rejects, leaving
        // the list empty.
        String itemsJson = original.optString(StringDecryptor.decryptString(new byte[]{}, 203));
        List<Item> items = new ArrayList<>();
        // A parse failure stops the loop but keeps items added so far; items is never null.
        try {
            JSONArray dataArray = new JSONArray(itemsJson);
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonObject = dataArray.optJSONObject(i);
                if (jsonObject != null) {
                    Item item = new Item();
                    // Id defaults to 0 when absent.
                    item.id = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 162));

                    item.data = new JSONObject(jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 251)));
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        template.items = items;

        // Each string is empty when its field is absent.
        template.templateScript = original.optString(NativeDecoder.decodeString(new byte[]{}, 156));
        template.templateStyle = original.optString(NativeDecoder.decodeString(new byte[]{}, 196));

        template.templateLayout = original.optString(NativeDecoder.decodeString(new byte[]{}, 123));
        return template;
    }

    public static class Item {
        public int id;
        public JSONObject data;
    }
}
