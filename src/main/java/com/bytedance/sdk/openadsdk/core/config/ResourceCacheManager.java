/*
 * Keeps a static list of resource sets described by JSON, mirrors that list into a key-value
 * store, and hands freshly parsed sets to the web resource cache for preloading. A config update
 * first clears expired cache entries, then reads the enabled flag, then parses the sets on the
 * calling thread and preloads them on a pool thread. Each set nests groups, and each group nests
 * items. Each of the three types builds itself from a JSONObject and writes itself back with
 * toJson. Stored state is restored by loadFromStorage, and every add or remove rewrites the whole
 * serialized list.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.utils.KeyEncoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.device2.WebResourceCache;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceCacheManager {

    /**
     * Copy-on-write, so the for-each loops in add and remove iterate a snapshot even if another
     * thread changes the list. getResourceSets returns this same live list, not a copy.
     */
    private static final List<ResourceSet> resourceSets = new CopyOnWriteArrayList<>();
    /**
     * Starts false and is reassigned by updateConfig and loadFromStorage, so parsing stays off
     * until one of them sets it true.
     */
    public static boolean enabled = false;

    /**
     * Parsing happens on the caller's thread and only the preload is deferred. The local list is
     * not kept after it is handed to the runnable, so nothing else touches it. No parsing happens
     * while the flag is false, but the expired-entry cleanup in updateConfig has already run by
     * then.
     */
    private static void parseConfigAsync(JSONObject configJson, ConfigListener listener) {
        if (!enabled) {
            return;
        }
        final List<ResourceSet> sets = new ArrayList<>();
        JSONArray resourcesJson = configJson.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 52));
        if (resourcesJson != null) {
            // Entries that are not JSON objects come back null from optJSONObject and are skipped,
            // so a mixed array yields only the object entries.
            for (int i = 0; i < resourcesJson.length(); i++) {
                JSONObject obj = resourcesJson.optJSONObject(i);
                if (obj != null) {
                    sets.add(new ResourceSet(obj));
                }
            }
        }
        ThreadPool.execute(new com.bytedance.sdk.component.threads.NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 176)) {
            @Override
            public void run() {
                // The listener passes straight through to the cache. This class never calls
                // onAdded or onRemoved itself.
                WebResourceCache.getInstance().preloadAll(sets, listener);
            }
        });
    }

    /**
     * A null config returns at once and leaves the flag and cache untouched. A missing flag key
     * sets enabled to false through the optBoolean default.
     */
    public static void updateConfig(JSONObject resourceJson, ConfigListener listener) {
        if (resourceJson == null) {
            return;
        }
        // Runs before the flag is read, so expired entries are cleared even when the new config
        // turns the feature off.
        WebResourceCache.getInstance().clearExpired(listener);
        enabled = resourceJson.optBoolean(StringDecryptor.decryptString(new byte[]{}, 136), false);
        parseConfigAsync(resourceJson, listener);
    }

    public static interface ConfigListener {
        void onAdded(ResourceSet set);

        void onRemoved(ResourceSet set);
    }

    public static List<ResourceSet> getResourceSets() {
        return resourceSets;
    }

    /**
     * A set is identified by id. Its groups keep the order of the JSON array.
     */
    public static class ResourceSet {
        private final String id;
        private final String title;
        private final List<ResourceGroup> resources = new ArrayList<>();

        public ResourceSet(JSONObject json) {
            id = json.optString(NativeDecoder.decodeString(new byte[]{}, 52));
            title = json.optString(StringDecryptor.decryptString(new byte[]{}, 120));
            JSONArray resourcesArr = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 108));
            if (resourcesArr != null) {
                for (int i = 0; i < resourcesArr.length(); i++) {
                    JSONObject r = resourcesArr.optJSONObject(i);
                    if (r != null) {
                        resources.add(new ResourceGroup(r));
                    }
                }
            }
        }

        /**
         * A JSONException is logged and the object built so far is returned, so callers always get
         * a non-null, possibly partial, object.
         */
        public JSONObject toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecryptor.decryptString(new byte[]{}, 66), id);
                obj.put(NativeDecoder.decodeString(new byte[]{}, 214), title);
                JSONArray arr = new JSONArray();
                for (ResourceGroup group : resources) {
                    arr.put(group.toJson());
                }
                obj.put(NativeDecoder.decodeString(new byte[]{}, 19), arr);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
            return obj;
        }

        public List<ResourceGroup> getResources() {
            return resources;
        }

        /**
         * Returns null when the set has no groups, and getCacheKey depends on that null.
         */
        public ResourceGroup getFirstGroup() {
            if (resources.isEmpty()) {
                return null;
            }
            return resources.get(0);
        }

        /**
         * With no groups the key is just the id. With groups, the separator and the encoded name
         * of the first group are appended. For id "a" and first group "b", the result is "a", then
         * the separator, then the encoded form of "b". Other groups never affect the key.
         */
        public String getCacheKey() {
            String base = id;
            ResourceGroup group = getFirstGroup();
            if (group != null) {
                base += NativeDecoder.decodeString(new byte[]{}, 232) + KeyEncoder.encode(group.getGroupName());
            }
            return base;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }

    public static class ResourceGroup {
        private final String groupId;
        private final String groupName;
        private final List<ResourceItem> items = new ArrayList<>();

        /**
         * optString yields an empty string for absent keys, so id and name are never null.
         */
        public ResourceGroup(JSONObject json) {
            groupId = json.optString(NativeDecoder.decodeString(new byte[]{}, 96));
            groupName = json.optString(StringDecryptor.decryptString(new byte[]{}, 187));
            JSONArray itemsArr = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 77));
            if (itemsArr != null) {
                for (int i = 0; i < itemsArr.length(); i++) {
                    JSONObject item = itemsArr.optJSONObject(i);
                    if (item != null) {
                        items.add(new ResourceItem(item));
                    }
                }
            }
        }

        public List<ResourceItem> getItems() {
            return items;
        }

        public JSONObject toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put(NativeDecoder.decodeString(new byte[]{}, 209), groupId);
                obj.put(NativeDecoder.decodeString(new byte[]{}, 44), groupName);
                JSONArray arr = new JSONArray();
                for (ResourceItem item : items) {
                    arr.put(item.toJson());
                }
                obj.put(StringDecryptor.decryptString(new byte[]{}, 141), arr);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
            return obj;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    /**
     * optLong falls back to 0 when the id is absent or not numeric. The md5 value is only carried
     * through to toJson.
     */
    public static class ResourceItem {
        private final long resourceId;
        private final String name;
        private final String url;
        private final String md5;
        private final String filePath;
        private final String fileName;

        public ResourceItem(JSONObject json) {
            resourceId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 19), 0L);
            name = json.optString(NativeDecoder.decodeString(new byte[]{}, 121));
            url = json.optString(NativeDecoder.decodeString(new byte[]{}, 89));
            md5 = json.optString(StringDecryptor.decryptString(new byte[]{}, 137));
            filePath = json.optString(StringDecryptor.decryptString(new byte[]{}, 134));
            fileName = json.optString(StringDecryptor.decryptString(new byte[]{}, 5));
        }

        /**
         * Writes the same six fields the constructor reads, so a saved item can be rebuilt by the
         * constructor.
         */
        public JSONObject toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put(NativeDecoder.decodeString(new byte[]{}, 82), resourceId);
                obj.put(StringDecryptor.decryptString(new byte[]{}, 99), name);
                obj.put(StringDecryptor.decryptString(new byte[]{}, 245), url);
                obj.put(StringDecryptor.decryptString(new byte[]{}, 179), filePath);
                obj.put(NativeDecoder.decodeString(new byte[]{}, 177), fileName);
                obj.put(StringDecryptor.decryptString(new byte[]{}, 153), md5);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
            return obj;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    /**
     * The flag is read before the list, so a missing or unparseable list still keeps the restored
     * flag. The empty-string default makes the JSONArray constructor throw, which leaves the list
     * unchanged. Parsed sets are appended to the current list, so calling this twice adds the
     * stored sets twice.
     */
    public static void loadFromStorage(KeyValueStore store) {
        try {
            enabled = store.getBoolean(NativeDecoder.decodeString(new byte[]{26, 47, 114, 28, 117, 40, 82, -100, -29, -3, -86, 64, 103, 88, 72, -68, 89, -78, 79, 79, -23, -98, 14, -95, -28}, 41), false);
            String cacheStr = store.getString(StringDecryptor.decryptString(new byte[]{}, 208), "");
            JSONArray arr = new JSONArray(cacheStr);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                if (obj != null) {
                    ResourceSet set = new ResourceSet(obj);
                    resourceSets.add(set);
                }
            }
        } catch (Exception e) {
            // missing or malformed stored data leaves the defaults in place
        }
    }

    public static void saveEnabledFlag(KeyValueStore store) {
        store.putBoolean(StringDecryptor.decryptString(new byte[]{}, 161), enabled);
    }

    /**
     * remove uses equals, which ResourceSet does not override, so only the same instance is
     * removed. The whole remaining list is then re-serialized and written.
     */
    public static synchronized void removeResourceSet(KeyValueStore store, ResourceSet set) {
        resourceSets.remove(set);
        JSONArray arr = new JSONArray();
        for (ResourceSet s : resourceSets) {
            arr.put(s.toJson());
        }
        store.putString(NativeDecoder.decodeString(new byte[]{}, 167), arr.toString());
    }

    /**
     * Duplicates are allowed. Being synchronized keeps an add and a remove from interleaving their
     * rebuild-and-write, so the last write matches the list.
     */
    public static synchronized void addResourceSet(KeyValueStore store, ResourceSet set) {
        resourceSets.add(set);
        JSONArray arr = new JSONArray();
        for (ResourceSet s : resourceSets) {
            arr.put(s.toJson());
        }
        store.putString(StringDecryptor.decryptString(new byte[]{}, 31), arr.toString());
    }

}
