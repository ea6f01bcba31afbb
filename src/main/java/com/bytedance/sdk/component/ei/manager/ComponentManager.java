/*
 * Keeps a process-wide registry of ComponentController instances keyed by entry id and forwards
 * each static call to the controller for that id. getController creates an unbound controller on
 * first lookup, so calls made before register reach a controller with no config and do no loading
 * work. register binds either a new controller or the existing one. getConfig memoizes each
 * controller's RequestConfig in a second map once it is non-null.
 */
package com.bytedance.sdk.component.ei.manager;

import android.text.TextUtils;

import com.bytedance.sdk.component.eventlog.api.CacheInfo;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.ComponentHolder;
import com.bytedance.sdk.component.event.api.ConfigEntry;
import com.bytedance.sdk.component.eventlog.api.Listener;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ComponentManager {
    public static final ConcurrentHashMap<String, ComponentController> controllers = new ConcurrentHashMap<>();

    /**
     * Filled only when getConfig first finds a non-null config. A later register that rebinds the
     * controller leaves an entry already stored here unchanged.
     */
    private static ConcurrentHashMap<String, RequestConfig> configCache = new ConcurrentHashMap<>();
    private static volatile List<Listener> listeners = new ArrayList<>();

    /**
     * Example: before register, getConfig("x") creates an unbound controller, gets null and stores
     * nothing, so a call after register looks the config up again.
     */
    public static RequestConfig getConfig(String entryId) {
        RequestConfig ret = configCache.get(entryId);
        if (ret == null) {
            ret = getController(entryId).getAdapter();
            if (ret != null) {
                configCache.put(entryId, ret);
            }
        }

        return ret;
    }

    public static ComponentHolder getController(String entryId) {
        ComponentController ret = controllers.get(entryId);
        if (ret == null) {
            ret = new ComponentController();
            controllers.put(entryId, ret);
        }
        return ret;
    }

    public static void loadComponent(String entryId) {
        getController(entryId).onLoad();
    }

    /**
     * Disables the controller's config before onLoad runs, so onLoad sees the disabled state. With
     * no config bound, both calls do nothing.
     */
    public static void releaseComponent(String entryId) {
        setEnabled(false, entryId);
        getController(entryId).onLoad();
    }

    /**
     * A null entry, empty entry id or missing context is logged and returns null. An existing
     * controller is rebound in place, so references handed out earlier see the new config.
     */
    public static ComponentHolder register(ConfigEntry config) {
        if (config == null || TextUtils.isEmpty(config.getEntryId()) || config.getContext() == null) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 158), StringDecryptor.decryptString(new byte[]{}, 66));
            return null;
        }

        ComponentController newController;
        ComponentController oldController = controllers.get(config.getEntryId());
        if (oldController == null) {
            newController = new ComponentController(config);
        } else {
            newController = oldController;
            newController.bind(config);
        }

        controllers.put(config.getEntryId(), newController);
        return newController;
    }

    public static void setListener(CacheInfo listener, String entryId) {
        getController(entryId).setListener(listener);
    }

    public static void setEnabled(boolean enabled, String entryId) {
        getController(entryId).setEnabled(enabled);
    }

    public static List<Listener> getListeners() {
        return listeners;
    }

    public static void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    // Returns true when the controller or any of its parts is missing.
    public static boolean isReady(String entryId) {
        // Reads the map directly instead of calling getController, so the check never creates a
        // controller.
        ComponentController controller = controllers.get(entryId);
        return controller == null || controller.getAdapter() == null || controller.getLoader() == null || controller.getSettings() == null;
    }

    public static void requestLoad(String entryId, String name) {
        getController(entryId).requestLoad(name);
    }

    /**
     * Maps arguments in order: name becomes posId, posList becomes names, manual becomes toLoad,
     * headers becomes the key map, and geo becomes extraData.
     */
    public static void loadWithParams(String entryId, String name, List<String> posList, boolean manual, Map<String, String> headers, JSONObject geo) {
        getController(entryId).loadWithParams(name, posList, manual, headers, geo);
    }

    public static void loadItem(CacheItem item, String entryId) {
        getController(entryId).loadItem(item);
    }
    public static void startUpload(java.lang.String a0) {}
    public static void registerProvider(com.bytedance.sdk.openadsdk.core.analytics.AdDatabaseProvider a0, java.lang.String a1) {}
    public static void send(com.bytedance.sdk.component.ei.response.CachedResponse a0, java.lang.String a1) {}
}
