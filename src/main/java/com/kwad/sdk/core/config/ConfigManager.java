/*
 * Keeps a static registry of config items grouped by key and moves their values between a shared
 * preferences file, a JSON object and the items themselves. Items are added through register.
 * After that, load and loadItem fill them from the preferences, applyJson fills them from JSON for
 * the keys the object contains, and save writes the registered items back. The preferences handle
 * is created lazily on first use and shared by all these methods. Save and load are synchronized
 * on the class, so they never run at the same time as each other.
 */
package com.kwad.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.SpUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 配置管理器
 * 提供配置项注册、数据的加载与保存
 */
public final class ConfigManager {

    /**
     * Maps each non-empty key to the items registered under it, since several items may share one
     * key; the copy-on-write sets let save, load and applyJson iterate while items are being
     * added.
     */
    public static final Map<String, Set<ConfigItem>> itemsByKey = new ConcurrentHashMap<>();
    private static SharedPreferences preferences = null;


    /**
     * Opens the preferences on the first call and caches them, so later calls reuse the same
     * instance.
     */
    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = SpUtils.getPreferences(StringDecryptor.decryptString(new byte[]{},65));
        }
        return preferences;
    }

    public static <T> void register(@NonNull ConfigItem<T> item) {
        String key = item.getKey();

        // Items with a null or empty key are ignored, so they are never loaded, saved or updated
        // from JSON.
        if (TextUtils.isEmpty(key))
            return;

        // A key's set is created on its first registration; an item equal to one already in the
        // set is not added twice.
        Set<ConfigItem> items = getItemSet(key);
        if (items == null) {
            items = new CopyOnWriteArraySet<>();
            itemsByKey.put(key, items);
        }
        items.add(item);
    }

    @WorkerThread
    public synchronized static void save(final Context context) {
        // Any failure while writing or committing is reported here rather than thrown to the
        // caller.
        try {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                writeToEditor(editor);
                // commit writes synchronously, which fits the worker-thread annotation on this
                // method.
                editor.commit();
            }
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }


    @WorkerThread
    public synchronized static void load(Context context) {
        // Unlike save, errors are caught per item inside readFromPreferences, so one failing item
        // does not stop the others from loading.
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            readFromPreferences(prefs);
        }
    }
    @Nullable
    private static Set<ConfigItem> getItemSet(String key) {
        // Returns null both for an empty key and for a key with no registered set.
        return TextUtils.isEmpty(key) ? null : itemsByKey.get(key);
    }

    public static void applyJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // Each matching item receives the whole JSON object and reads its own entry. For example,
        // with items under keys a and b and JSON containing only a, just the items under a are
        // updated.
        for (String key : itemsByKey.keySet()) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items != null && !items.isEmpty() && json.has(key)) {
                for (ConfigItem item : items) {
                    if (item != null) {
                        item.readFromJson(json);
                    }
                }
            }
        }
    }

    private static void writeToEditor(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }

        // Every non-null item in a non-empty set writes into this one editor, so all values land
        // in a single commit.
        for (String key : itemsByKey.keySet()) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items == null || items.isEmpty()) {
                continue;
            }

            for (ConfigItem item : items) {
                if (item != null) {
                    item.saveToEditor(editor);
                }
            }
        }
    }

    private static void readFromPreferences(SharedPreferences prefs) {
        if (prefs == null) {
            return;
        }

        for (String key : itemsByKey.keySet()) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items == null || items.isEmpty()) {
                continue;
            }

            for (ConfigItem item : items) {
                if (item != null) {
                    try {
                        item.loadFromPreferences(prefs);
                    } catch (Exception e) {
                        LogCenter.printStackTraceOnly(e);
                    }
                }
            }
        }
    }

    /**
     * Loads one item directly, whether or not it is registered, using the same cached preferences;
     * failures are only logged.
     */
    public static void loadItem(Context context, ConfigItem<?> item) {
        if (item == null) {
            return;
        }

        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            try {
                item.loadFromPreferences(prefs);
            } catch (Exception e) {
                LogCenter.printStackTraceOnly(e);
            }
        }
    }
}
