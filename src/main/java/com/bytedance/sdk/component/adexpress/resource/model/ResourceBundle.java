/*
 * Models a resource bundle: name, type and url, a list of ResourceItem files, an optional Meta
 * config with a hash, a source and key/value params, and nested child bundles keyed by their JSON
 * key. fromJson and toJsonObject convert between this model and JSON, recursing into children.
 * fromJson returns null unless name, type and url are all non-empty, and toJsonString applies the
 * same check before serialising. parse wraps fromJson for a raw string and turns parse errors into
 * null.
 */
package com.bytedance.sdk.component.adexpress.resource.model;

import android.text.TextUtils;
import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资源包配置，可与 JSON 互相转换
 */
public class ResourceBundle {

    private String name;
    private String type;
    private String url;

    /**
     * May be null until accessed; getResources and setResources both substitute an empty list, so
     * callers never receive null.
     */
    private List<ResourceItem> resources;

    private Meta config;

    /**
     * ConcurrentHashMap rejects null keys and values, so fromJson only inserts children that
     * parsed successfully.
     */
    private Map<String, ResourceBundle> children = new ConcurrentHashMap<>();

    public Meta getConfig() {
        return this.config;
    }

    /**
     * Returns null when the bundle is invalid or when toJsonObject hit an exception.
     */
    public String toJsonString() {
        if (isValid()) {
            JSONObject jsonObject = toJsonObject();

            if (jsonObject != null) {
                return jsonObject.toString();
            }
        }
        return null;
    }

    public List<ResourceItem> getResources() {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        return resources;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject();
            // putOpt skips null values, so unset fields are left out of the JSON instead of being
            // written as null.
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 1), getUrl());
            json.putOpt(NativeDecoder.decodeString(new byte[]{}, 103), getType());
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 252), getName());
            JSONArray jsonArray = new JSONArray();

            if (getResources() != null) {
                // Each item is written as url, path and size, and the array is added even when it
                // is empty.
                for (ResourceItem item : getResources()) {
                    JSONObject jo = new JSONObject();
                    jo.putOpt(NativeDecoder.decodeString(new byte[]{}, 6), item.getUrl());
                    jo.putOpt(StringDecryptor.decryptString(new byte[]{}, 92), item.getPath());
                    jo.putOpt(StringDecryptor.decryptString(new byte[]{}, 198), item.getSize());
                    jsonArray.put(jo);
                }
            }
            json.putOpt(NativeDecoder.decodeString(new byte[]{}, 255), jsonArray);

            // Children are serialised recursively into one object, which is attached only if at
            // least one child was written.
            if (!children.isEmpty()) {
                JSONObject cb = new JSONObject();

                boolean has = false;
                for (String key : children.keySet()) {
                    ResourceBundle b = children.get(key);
                    if (b != null) {
                        cb.put(key, b.toJsonObject());
                        has = true;
                    }
                }
                if (has) {
                    json.put(StringDecryptor.decryptString(new byte[]{}, 85), cb);
                }

            }
            Meta meta = getConfig();
            if (meta != null) {
                JSONObject config = new JSONObject();

                // With org.json, put with a null value removes the key, so a Meta without a hash
                // or source simply omits it.
                config.put(StringDecryptor.decryptString(new byte[]{}, 214), Meta.getHash(meta));
                config.put(NativeDecoder.decodeString(new byte[]{}, 200), Meta.getSource(meta));
                JSONObject paramsObject = new JSONObject();
                List<Pair<String, String>> pairs = meta.getParams();
                if (pairs != null) {
                    for (Pair<String, String> pair : pairs) {
                        // Pairs with a repeated key overwrite each other; the last one wins.
                        paramsObject.put(pair.first, pair.second);
                    }
                }
                config.put(StringDecryptor.decryptString(new byte[]{}, 13), paramsObject);

                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 67), config);
            }
            // Any exception during building makes the whole result null rather than partial JSON.
            return json;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public Map<String, ResourceBundle> getChildren() {
        return children;
    }

    /**
     * Only the three top-level strings count; resources, children and config play no part in
     * validity.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(getName())
                && !TextUtils.isEmpty(getType())
                && !TextUtils.isEmpty(getUrl());
    }

    /**
     * Returns null for a null string, for malformed JSON (the exception is caught) and for an
     * invalid bundle.
     */
    public static ResourceBundle parse(String str) {
        if (str == null) {
            return null;
        }
        try {
            return fromJson(new JSONObject(str));
        } catch (Exception e) {
            return null;
        }
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }
    public void setConfig(Meta config) {
        this.config = config;
    }
    public void setResources(List<ResourceItem> resources) {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        this.resources = resources;
    }

    public static ResourceBundle fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ResourceBundle bundle = new ResourceBundle();
        // optString yields an empty string for a missing key, which then makes isValid fail and
        // the result null.
        bundle.setUrl(json.optString(NativeDecoder.decodeString(new byte[]{}, 91)));
        bundle.setType(json.optString(StringDecryptor.decryptString(new byte[]{}, 34)));
        bundle.setName(json.optString(StringDecryptor.decryptString(new byte[]{}, 118)));

        JSONArray jsonArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 10));
        List<ResourceItem> items = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.optJSONObject(i);
                ResourceItem item = new ResourceItem();
                item.setUrl(jo.optString(StringDecryptor.decryptString(new byte[]{}, 26)));
                item.setPath(jo.optString(StringDecryptor.decryptString(new byte[]{}, 220)));
                // A missing size becomes 0 through optInt's default.
                item.setSize(jo.optInt(NativeDecoder.decodeString(new byte[]{}, 165)));
                items.add(item);
            }
        }
        bundle.setResources(items);
        try {
            // Children are parsed recursively and invalid ones are dropped; exceptions here are
            // caught so the parent bundle still parses.
            JSONObject cp = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 35));
            if (cp != null) {
                Iterator<String> iterator = cp.keys();

                while (iterator.hasNext()) {
                    String k = iterator.next();
                    ResourceBundle b = fromJson(cp.optJSONObject(k));

                    if (b != null) {
                        bundle.getChildren().put(k, b);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // The config is read only when its key exists and its value is a JSON object; otherwise
        // config stays null.
        if (json.has(NativeDecoder.decodeString(new byte[]{}, 121))) {
            JSONObject config = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 136));

            if (config != null) {
                Meta meta = new Meta();

                meta.setHash(config.optString(StringDecryptor.decryptString(new byte[]{}, 114)));
                meta.setSource(config.optString(StringDecryptor.decryptString(new byte[]{}, 196)));
                // Params are optional; when absent, Meta.params stays null, which toJsonObject
                // handles.
                JSONObject paramsObject = config.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 85));
                if (paramsObject != null) {
                    Iterator<String> iterator = paramsObject.keys();
                    List<Pair<String, String>> pairs = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String k = iterator.next();
                        // Values are read with optString, so non-string values are stored as their
                        // text form.
                        String v = paramsObject.optString(k);

                        pairs.add(new Pair<>(k, v));
                    }
                    meta.setParams(pairs);
                }

                bundle.setConfig(meta);
            }
        }
        // Invalid bundles, children included, are returned as null, so callers only ever receive
        // valid bundles.
        return bundle.isValid() ? bundle : null;
    }

    /**
     * bundle 其余属性
     */
    public static class Meta {

        private String hash;
        private String source;
        private List<Pair<String, String>> params;

        /**
         * These static accessors dereference meta directly, which is why toJsonObject checks for
         * null first.
         */
        public static String getSource(Meta meta) {
            return meta.source;
        }

        public static String getHash(Meta meta) {
            return meta.hash;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getHash() {
            return hash;
        }

        public List<Pair<String, String>> getParams() {
            return params;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setParams(List<Pair<String, String>> params) {
            this.params = params;
        }
    }

    /**
     * bundle.resources 子项
     */
    public static class ResourceItem {
        private String url;
        private String path;
        private int size;

        /**
         * Two items are equal only when both urls and both paths match and are non-null. For
         * example, the same url with a null path gives false. Non-ResourceItem arguments fall back
         * to identity comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof ResourceItem) {
                if (url != null) {
                    ResourceItem item = (ResourceItem) o;
                    if (url.equals(item.getUrl())) {
                        return path != null && path.equals(item.getPath());
                    }
                }
                return false;
            }
            return super.equals(o);
        }

        public int getSize() {
            return size;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
