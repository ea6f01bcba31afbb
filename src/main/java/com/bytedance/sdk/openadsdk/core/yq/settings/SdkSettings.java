/*
 * Runs a one-time plugin request on a background thread and serves as that plugin's key-value
 * store. initialize() fetches the singleton and posts a named task to ThreadPool. That task calls
 * initOnce(), where an AtomicBoolean lets only the first call reach sendPluginRequest, and any
 * Throwable it raises is swallowed. Settings go to a named preferences store, except for one key
 * that is routed to the install id held by SettingsCache.
 */
package com.bytedance.sdk.openadsdk.core.yq.settings;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.ats.SettingsStore;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.plugin2.DeviceReport;
import com.bytedance.sdk.openadsdk.core.plugin2.FrequencyStore;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginBridge;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginSwitch;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class SdkSettings extends PluginBridge implements FrequencyStore {
    private static volatile SdkSettings instance;

    /**
     * Once set, the flag is never cleared, so later calls do nothing even if the first request
     * threw.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        if (instance == null) {
            synchronized (SdkSettings.class) {
                if (instance == null) {
                    instance = new SdkSettings();
                }
            }
        }
        return instance;
    }

    public static void initialize() {
        SdkSettings settings;
        settings = getInstance();
        settings.postInit();
    }

    /**
     * Returns at once; the actual work runs on a pool thread.
     */
    public void postInit() {
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 136)) {
            @Override
            public void run() {
                SdkSettings.runInit(SdkSettings.this);
            }
        });
    }
    public static void runInit(SdkSettings plugin) {
        plugin.initOnce();
    }

    private void initOnce() {
        try {
            // getAndSet returns the previous value, so only the first caller sees false and
            // proceeds.
            if (this.initialized != null && !this.initialized.getAndSet(true)) {
                Context context = SdkContext.getContext();
                sendPluginRequest(context);
            }
        } catch (Throwable e) {
            // The message is discarded, so a failure here leaves no trace.
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildContextJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 159), StringDecryptor.decryptString(new byte[]{}, 78));
            json.put(NativeDecoder.decodeString(new byte[]{}, 141), 2);
            JSONObject data_info = new JSONObject();
            json.put(NativeDecoder.decodeString(new byte[]{}, 213), data_info);
        } catch (Exception e) {
            e.getMessage();
        }
        return json;
    }

    @Override
    public void onPluginResult(int responseCode, DeviceReport report) {
        // Only in debug mode, reads each declared field of the response reflectively. The values
        // are discarded and any exception is ignored.
        if (AdSdkManager.getInstance().isDebugMode()) {
            try {
                // Reads every declared field of the response reflectively
                Field[] fields = report.getResponse().getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    fields[i].setAccessible(true);
                    fields[i].get(report.getResponse());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return PluginSwitch.isAdsEnabled();
    }

    @Override
    public String getPrefsName() {
        return NativeDecoder.decodeString(new byte[]{}, 136);
    }

    @Override
    public String getSetting(String key) {
        // A null or empty key returns "" without touching the store.
        if (TextUtils.isEmpty(key)) return "";
        // One key, matched case-insensitively, returns the install id from SettingsCache instead
        // of the store.
        if (!NativeDecoder.decodeString(new byte[]{}, 106).equalsIgnoreCase(key)) {
            return SettingsStore.getStore(this.getPrefsName()).getString(key, "");
        } else {
            return SettingsCache.getInstance().getInstallId();
        }
    }

    @Override
    public void setSetting(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        // One key, matched case-insensitively, is written to SettingsCache as the install id
        // instead of to the store.
        if (NativeDecoder.decodeString(new byte[]{}, 36).equalsIgnoreCase(key)) {
            SettingsCache.getInstance().setInstallId(value);
        } else {
            SettingsStore.getStore(this.getPrefsName()).putString(key, value);
        }
    }
}
