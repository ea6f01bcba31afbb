/*
 * Turns a JSON object into a one-level map from composite string keys to values. flatten walks the
 * top-level keys. One key holds an array of objects, expanded by index and field. Another holds a
 * string that is parsed as JSON, and its members are expanded by array index, by nested field, or
 * through flattenNested, which goes one level deeper. For any other key, an object value is
 * expanded one level and any other value is stored as is. Keys join the parent key, separator
 * constants, indices and child keys. containsKey and getValue read only the map, so they see
 * nothing until flatten has run.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFlattener {
    private JSONObject source;
    /**
     * Values are raw JSON values; objects or arrays below the handled depth are stored whole, not
     * expanded.
     */
    private HashMap<String, Object> flattened = new HashMap<>();

    public boolean containsKey(String key) {
        return flattened.containsKey(key);
    }

    public Object getValue(String key) {
        // Null for an absent key.
        return flattened.containsKey(key) ? flattened.get(key) : null;

    }

    /**
     * Keeps the reference; flatten reads the object as it is at call time.
     */
    public JsonFlattener(JSONObject source) {
        this.source = source;
    }

    public void flatten() {
        // Source must be non-null. Repeated calls rewrite the same keys.
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {

            String key = keys.next();

            Object value = source.opt(key);

            if (TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 86), key)) {
                // For this key, a value that is not an array adds nothing. Non-object elements are
                // skipped but indices are not renumbered, e.g. the field x of element 2 maps to
                // key, separator, 2, separator, x.
                if (value instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        JSONObject jsonObject = ((JSONArray) value).optJSONObject(i);
                        if (jsonObject != null) {
                            Iterator<String> itemKeys = jsonObject.keys();
                            while (itemKeys.hasNext()) {
                                String itemKey = itemKeys.next();
                                Object itemValue = jsonObject.opt(itemKey);
                                flattened.put(key + NativeDecoder.decodeString(new byte[]{}, 19) + i + NativeDecoder.decodeString(new byte[]{}, 5) + itemKey, itemValue);
                            }
                        }
                    }
                }
            } else if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 36), key)) {
                // Only a string value is parsed; malformed JSON goes to the catch below, keeping
                // entries already added.
                if (value instanceof String) {
                    JSONObject parsed;
                    try {
                        parsed = new JSONObject((String) value);
                        Iterator<String> parsedKeys = parsed.keys();
                        while (parsedKeys.hasNext()) {
                            String parsedKey = parsedKeys.next();
                            Object parsedValue = parsed.opt(parsedKey);
                            // Arrays other than the two excluded keys get one entry per element
                            // index; those two reach the last branch and are stored whole.
                            if (parsedValue instanceof JSONArray && !TextUtils.equals(parsedKey, StringDecryptor.decryptString(new byte[]{}, 192)) && !TextUtils.equals(parsedKey, NativeDecoder.decodeString(new byte[]{}, 44))) {

                                for (int i = 0; i < ((JSONArray) parsedValue).length(); i++) {
                                    flattened.put(key + NativeDecoder.decodeString(new byte[]{}, 115) + parsedKey + StringDecryptor.decryptString(new byte[]{}, 116) + i, ((JSONArray) parsedValue).opt(i));
                                }

                            } else if (parsedValue instanceof JSONObject && TextUtils.equals(parsedKey, StringDecryptor.decryptString(new byte[]{}, 37))) {
                                Iterator<String> nestedKeys = ((JSONObject) parsedValue).keys();
                                while (nestedKeys.hasNext()) {
                                    String nestedKey = nestedKeys.next();
                                    Object nestedValue = ((JSONObject) parsedValue).opt(nestedKey);
                                    flattened.put(key + NativeDecoder.decodeString(new byte[]{}, 169) + parsedKey + NativeDecoder.decodeString(new byte[]{}, 128) + nestedKey, nestedValue);

                                }
                            } else if (parsedValue instanceof JSONObject && TextUtils.equals(parsedKey, NativeDecoder.decodeString(new byte[]{}, 102))) {
                                // This nested object is handed to flattenNested with the outer key
                                // and member name for prefixes.
                                flattenNested(key, parsedKey, parsedValue);
                            } else {
                                flattened.put(key + StringDecryptor.decryptString(new byte[]{}, 192) + parsedKey, parsedValue);
                            }
                        }
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            } else {
                if (value instanceof JSONObject) {
                    if (value != null) {
                        Iterator<String> vKeys = ((JSONObject) value).keys();
                        while (vKeys.hasNext()) {
                            String vk = vKeys.next();
                            Object vv = ((JSONObject) value).opt(vk);
                            flattened.put(key + NativeDecoder.decodeString(new byte[]{}, 161) + vk, vv);
                        }
                    }
                } else {
                    // Any value that is not an object, including arrays and numbers, is stored
                    // under the bare key.
                    flattened.put(key, value);
                    if (value instanceof String) {
                        flattened.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * vv must be a JSONObject or the cast throws. Under one named key, an array is expanded by
     * index and then by each element's fields, so every element of that array must be a JSON
     * object. Every other member is stored whole under the combined key.
     */
    private void flattenNested(String key, String vk, Object vv) {
        JSONObject vvv = (((JSONObject) vv));
        Iterator<String> vvvKeys = vvv.keys();
        while (vvvKeys.hasNext()) {
            String key2 = vvvKeys.next();
            Object vvvObj = vvv.opt(key2);
            if (vvvObj instanceof JSONArray && TextUtils.equals(key2, StringDecryptor.decryptString(new byte[]{}, 132))) {
                for (int index = 0; index < ((JSONArray) vvvObj).length(); index++) {
                    JSONObject vvvObjObj = ((JSONArray) vvvObj).optJSONObject(index);
                    Iterator<String> vvvObjKeys = vvvObjObj.keys();
                    while (vvvObjKeys.hasNext()) {
                        String vvvObjObjKey = vvvObjKeys.next();
                        Object vvvObjObjValue = vvvObjObj.opt(vvvObjObjKey);
                        flattened.put(key + StringDecryptor.decryptString(new byte[]{}, 102) + vk + NativeDecoder.decodeString(new byte[]{}, 27) + key2 + StringDecryptor.decryptString(new byte[]{}, 196) + index + NativeDecoder.decodeString(new byte[]{}, 109) + vvvObjObjKey, vvvObjObjValue);
                    }
                }
            } else {
                // The value is stored whole, even when it is an array or object.
                flattened.put(key + NativeDecoder.decodeString(new byte[]{}, 151) + vk + NativeDecoder.decodeString(new byte[]{}, 45) + key2, vvvObj);
            }
        }
    }
}
