/*
 * Collects keyed entries, each with a type, URL, title and path, from a nested JSON object into a
 * map. It answers lookups by key for an AdInfo3 whose getGameInfo() supplies this config. Entries
 * failing KeyedItem.isValid are dropped while parsing. The lookup helpers return an empty string
 * or 0 when the info, its config or the key is missing, and writeTo serializes the map into a
 * given object.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


import org.json.JSONException;
import org.json.JSONObject;

public class KeyedConfig {
    public Map<String, KeyedItem> entries = new HashMap<>();

    /**
     * Any exception, including the NullPointerException from a null argument, is logged and leaves
     * entries empty or partly filled.
     */
    public KeyedConfig(JSONObject jsonObject) {
        try {
            JSONObject json = jsonObject.optJSONObject(NativeDecoder.decode(new byte[]{}, 27));
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A value that is not an object makes optJSONObject return null. KeyedItem
                    // then logs the failure and keeps type 0 and a null url, so isValid rejects
                    // it.
                    KeyedItem keyedItem = new KeyedItem(json.optJSONObject(key));
                    if (keyedItem.isValid()) this.entries.put(key, keyedItem);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 获取 key 对应条目的 path
     * <p>
     * 下面的getUrl和getTitle也一样，如果不存在这个key，返回空字符串
     */
    public static String getPath(AdInfo3 info, String key) {
        KeyedConfig keyedConfig = getConfig(info);
        if (keyedConfig == null) return "";
        KeyedItem item = keyedConfig.entries.get(key);
        return item == null ? "" : item.path;
    }

    public static String getUrl(AdInfo3 info, String key) {
        KeyedConfig keyedConfig = getConfig(info);
        if (keyedConfig == null) return "";
        KeyedItem item = keyedConfig.entries.get(key);
        return item == null ? "" : item.url;
    }

    public static String getTitle(AdInfo3 info, String key) {
        KeyedConfig keyedConfig = getConfig(info);
        if (keyedConfig == null) return "";
        KeyedItem item = keyedConfig.entries.get(key);
        return item == null ? "" : item.title;
    }

    public static int getType(AdInfo3 info, String key) {
        KeyedConfig keyedConfig = getConfig(info);
        if (keyedConfig == null) return 0;
        KeyedItem item = keyedConfig.entries.get(key);
        return item == null ? 0 : item.type;
    }

    private static KeyedConfig getConfig(AdInfo3 info) {
        if (info == null) return null;
        return info.getGameInfo();
    }

    /**
     * Each entry is written through toJson, whose RuntimeException on a put failure is caught and
     * logged here.
     */
    public void writeTo(JSONObject json) {
        try {
            JSONObject keyed = new JSONObject();
            for (Map.Entry<String, KeyedItem> entry : entries.entrySet()) {
                keyed.put(entry.getKey(), entry.getValue().toJson());
            }
            json.put(NativeDecoder.decode(new byte[]{}, 23), keyed);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    public static boolean hasUrl(AdInfo3 info, String key) {
        KeyedConfig keyedConfig = getConfig(info);
        if (keyedConfig == null) return false;
        // Type 3 items are kept on a non-empty path alone. Such an item can be present with an
        // empty URL, and this then returns false.
        if(!keyedConfig.entries.containsKey(key)) return false;
        return !TextUtils.isEmpty(getUrl(info, key));
    }

    /**
     * 单个条目
     */
    public static class KeyedItem {

        public String url;
        public int type;
        public String title;
        public String path;

        /**
         * Every field is read with opt*, so the only failure expected here comes from a null
         * argument. That failure is logged and leaves the defaults.
         */
        public KeyedItem(JSONObject jsonObject) {
            try {
                this.type = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 10));
                this.url = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 123));
                this.title = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 61));
                this.path = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 87));
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
        /**
         * 类型为3时要求path非空，否则要求url非空
         */
        public boolean isValid() {return 3 == this.type ? !TextUtils.isEmpty(this.path) : !TextUtils.isEmpty(this.url);}
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(NativeDecoder.decode(new byte[]{}, 227), this.type);
                jsonObject.put(NativeDecoder.decode(new byte[]{}, 76), this.url);
                jsonObject.put(NativeDecoder.decode(new byte[]{}, 86), this.title);
                jsonObject.put(NativeDecoder.decode(new byte[]{}, 137), this.path);
            } catch (JSONException e) {
                // Unlike the other handlers in this class, a put failure is rethrown unchecked
                // rather than logged.
                throw new RuntimeException(e);
            }
            return jsonObject;
        }
    }
}
