/*
 * Stores per-key JSON arrays of key/value pairs in one of two preference stores, a temporary one
 * and a persistent one, chosen by a boolean on each call. Reads and writes go through getValue and
 * putValue, which use ProviderClient instead of the local SharedPreferences while the remote flag
 * from RemoteConfigManager is set. update appends an object to a key's array and delete removes
 * the first matching object; both read the whole array, change it and write it back. getExpressAds
 * and queryExpressAds return the stored array at once and queue a background task that rebuilds it
 * from an in-memory cache, so a change shows up only on a later call.
 */
package com.bytedance.sdk.openadsdk.core.config3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.cache.TemplateResourceCache;
import com.bytedance.sdk.component.adexpress.resource.model.Resource;
import com.bytedance.sdk.component.adexpress.resource.model.TemplateResource;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.prefs.provider.ProviderClient;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.CacheEntry;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.NativeExpressCache;

import java.util.Set;


import org.json.JSONArray;
import org.json.JSONObject;

public class AdCacheStore implements com.bytedance.sdk.component.adexpress.resource.manager.IndexStore {

    /**
     * Store used when isPersistent is false; saveEntry, removeTempEntry and queryExpressAds all
     * use it.
     */
    private volatile SharedPreferences tempPrefs;
    /**
     * Store used when isPersistent is true; getExpressAds reads and refreshes it.
     */
    private volatile SharedPreferences persistentPrefs;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AdCacheStore instance;


    /**
     * Both stores are opened once here with MODE_PRIVATE, using the context SdkContext holds at
     * the time of the first getInstance call.
     */
    public AdCacheStore() {
        tempPrefs = PluginDirUtils.getSharedPreferences(
                SdkContext.getContext(),
                NativeDecoder.decodeString(new byte[]{}, 205),
                Context.MODE_PRIVATE
        );
        persistentPrefs = PluginDirUtils.getSharedPreferences(
                SdkContext.getContext(),
                NativeDecoder.decode(new byte[]{}, 69),
                Context.MODE_PRIVATE
        );
    }


    public static AdCacheStore getInstance() {
        if (instance == null) {
            synchronized (AdCacheStore.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new AdCacheStore();
                }
            }
        }
        return instance;
    }


    /**
     * Appends to the temporary store; see update for how entries accumulate.
     */
    public void saveEntry(String key, Resource resource) {
        update(key, resource, false);
    }


    public void removeTempEntry(String key, String config) {
        delete(key, config, false);
    }


    /**
     * Never throws: any failure, on the local or the remote path, yields defaultValue.
     */
    public String getValue(String key, String defaultValue, boolean isPersistent) {
        try {
            SharedPreferences prefs;
            String tableName;

            if (isPersistent) {
                prefs = persistentPrefs;
                tableName = NativeDecoder.decode(new byte[]{}, 186);
            } else {
                prefs = tempPrefs;
                tableName = NativeDecoder.decodeString(new byte[]{}, 218);
            }

            // The flag is read on every call, so switching it changes where later reads look; this
            // method copies nothing between the remote tables and the local stores.
            if (RemoteConfigManager.getInstance().loadRemoteFlag()) {
                return ProviderClient.getString(tableName, key, defaultValue);
            }

            return prefs.getString(key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }


    /**
     * Failures are swallowed, so a write can be lost without notice. On the local path, apply()
     * updates memory at once and writes to disk asynchronously.
     */
    public void putValue(String key, String value, boolean isPersistent) {
        try {
            SharedPreferences prefs;
            String tableName;

            if (isPersistent) {
                prefs = persistentPrefs;
                tableName = NativeDecoder.decode(new byte[]{}, 42);
            } else {
                prefs = tempPrefs;
                tableName = NativeDecoder.decode(new byte[]{}, 6);
            }

            if (RemoteConfigManager.getInstance().loadRemoteFlag()) {
                ProviderClient.putString(tableName, key, value);
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, value);
                editor.apply();
            }
        } catch (Throwable e) {
        }
    }


    /**
     * Returns null for an empty posId. When shouldShow(scope) is false, the result comes straight
     * from NativeExpressCache through queryNativeExpressAds and nothing is stored.
     */
    public JSONArray getExpressAds(final String posId, int scope) {
        if (TextUtils.isEmpty(posId)) {
            return null;
        }

        boolean shouldShow = RemoteConfigManager.getInstance().shouldShow(scope);

        if (!shouldShow) {
            return queryNativeExpressAds(posId);
        }

        try {
            // Read before the task is queued, so the task compares against this snapshot rather
            // than against whatever is stored when it runs.
            final String cachedData = getValue(posId, null, true);

            // Refreshes the stored copy in the background; the current copy is returned right away.
            ThreadExecutor.execute(new NamedRunnable(NativeDecoder.decode(new byte[]{}, 151)) {
                @Override
                public void run() {
                    try {
                        Set<CacheEntry> entries = NativeExpressCache.getInstance().getEntries(posId);
                        boolean hasNewData = false;
                        JSONArray resultArray = new JSONArray();

                        if (entries != null && entries.size() > 0) {
                            hasNewData = true;
                            for (CacheEntry entry : entries) {
                                if (entry != null) {
                                    JSONObject jsonObj = new JSONObject();
                                    // Only keys that split into exactly two parts are kept, and
                                    // only the second part goes into the output; other entries are
                                    // skipped.
                                    String[] keyParts = entry.getKey().split(NativeDecoder.decodeString(new byte[]{}, 111));

                                    if (keyParts.length == 2) {
                                        jsonObj.put(NativeDecoder.decodeString(new byte[]{}, 41), keyParts[1]);
                                        jsonObj.put(NativeDecoder.decode(new byte[]{}, 97), entry.getValue());
                                        resultArray.put(jsonObj);
                                    }
                                }
                            }
                        }

                        // && binds tighter than ||, so this writes whenever the rebuilt text
                        // differs from the snapshot. With nothing stored and no entries,
                        // "[]".equals(null) is false, so "[]" is written and the next call returns
                        // an empty array instead of null.
                        if (cachedData == null && hasNewData || !resultArray.toString().equals(cachedData)) {
                            putValue(posId, resultArray.toString(), true);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // A missing or empty snapshot gives null even if the task is about to store data; a
            // stored "[]" gives an empty array.
            if (!TextUtils.isEmpty(cachedData)) {
                return new JSONArray(cachedData);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Does nothing for a null resource, a resource with a null key, or an empty key. Each call
     * appends a new object without looking for one with the same resource key, so repeated saves
     * produce duplicates, which delete removes one at a time.
     */
    public void update(String key, Resource resource, boolean isPersistent) {
        if (resource == null || resource.getKey() == null || TextUtils.isEmpty(key)) {
            return;
        }

        try {
            String existingData = getValue(key, null, isPersistent);
            JSONArray dataArray;

            // A missing value starts a fresh array; stored text that is not a valid array throws,
            // and the update is dropped.
            if (existingData == null) {
                dataArray = new JSONArray();
            } else {
                dataArray = new JSONArray(existingData);
            }

            JSONObject newObj = new JSONObject();
            newObj.put(NativeDecoder.decode(new byte[]{}, 35), resource.getKey());
            newObj.put(NativeDecoder.decodeString(new byte[]{}, 124), resource.getValue());
            dataArray.put(newObj);

            putValue(key, dataArray.toString(), isPersistent);
        } catch (Exception e) {
        }
    }


    /**
     * Follows the same snapshot-then-refresh pattern as getExpressAds, but against the temporary
     * store, with objects built from each TemplateResource's target key and value.
     */
    public JSONArray queryExpressAds(final String posId, int scope) {
        try {
            final String cachedData = getValue(posId, null, false);

            // Refreshes the stored copy in the background; the current copy is returned right away.
            ThreadExecutor.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 155)) {
                @Override
                public void run() {
                    try {
                        Set<TemplateResource> entries = TemplateResourceCache.loadEntries(posId, false);
                        boolean hasNewData = false;
                        JSONArray resultArray = new JSONArray();

                        if (entries != null && entries.size() > 0) {
                            hasNewData = true;
                            for (TemplateResource entry : entries) {
                                if (entry != null) {
                                    JSONObject jsonObj = new JSONObject();
                                    jsonObj.put(NativeDecoder.decodeString(new byte[]{}, 105), entry.getTargetKey());
                                    jsonObj.put(NativeDecoder.decode(new byte[]{}, 169), entry.getTargetValue());
                                    resultArray.put(jsonObj);
                                }
                            }
                        }

                        // The same test as in getExpressAds: any textual difference from the
                        // snapshot, including "[]" against nothing stored, triggers a write.
                        if (cachedData == null && hasNewData || !resultArray.toString().equals(cachedData)) {
                            putValue(posId, resultArray.toString(), false);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            if (!TextUtils.isEmpty(cachedData)) {
                return new JSONArray(cachedData);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds the array synchronously and stores nothing. Returns null when there are no entries,
     * but an empty array when entries exist and none has a two-part key.
     */
    public JSONArray queryNativeExpressAds(String posId) {
        try {
            Set<CacheEntry> entries = NativeExpressCache.getInstance().getEntries(posId);

            if (entries != null && entries.size() != 0) {
                JSONArray resultArray = new JSONArray();

                for (CacheEntry entry : entries) {
                    if (entry != null) {
                        JSONObject jsonObj = new JSONObject();
                        String[] keyParts = entry.getKey().split(NativeDecoder.decodeString(new byte[]{}, 190));

                        if (keyParts.length == 2) {
                            jsonObj.put(NativeDecoder.decodeString(new byte[]{}, 98), keyParts[1]);
                            jsonObj.put(NativeDecoder.decodeString(new byte[]{}, 193), entry.getValue());
                            resultArray.put(jsonObj);
                        }
                    }
                }

                return resultArray;
            }

            return null;
        } catch (Exception e) {
            // Unlike the other methods, this one logs the failure before returning null.
            Logger2.error(NativeDecoder.decode(new byte[]{}, 102), NativeDecoder.decode(new byte[]{}, 208), e);
            return null;
        }
    }


    /**
     * Returns without change when key or config is empty or when nothing is stored for key.
     */
    public void delete(String key, String config, boolean isPersistent) {
        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(key)) {
            return;
        }

        try {
            String existingData = getValue(key, null, isPersistent);

            if (TextUtils.isEmpty(existingData)) {
                return;
            }

            JSONArray dataArray = new JSONArray(existingData);

            if (dataArray.length() > 0) {
                int targetIndex = -1;

                // Stops at the first object whose field equals config, so each call removes only
                // one of several duplicates.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.optJSONObject(i);
                    // getString throws if an object lacks the field; the exception is caught below
                    // and ends the whole delete, even if a later object would match.
                    if (item != null && config.equals(item.getString(NativeDecoder.decode(new byte[]{}, 77)))) {
                        targetIndex = i;
                        break;
                    }
                }

                if (targetIndex != -1) {
                    // The array is written back only when an object was removed, so the store is
                    // left untouched otherwise.
                    dataArray.remove(targetIndex);
                    putValue(key, dataArray.toString(), isPersistent);
                }
            }
        } catch (Exception e) {
        }
    }

}
