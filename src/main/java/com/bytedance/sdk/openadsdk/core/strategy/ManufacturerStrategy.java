/*
 * Resolves an integer state for the SDK from cached settings, from the strategy config, or from
 * whether the device's manufacturer or brand is listed in that config. getState resolves it lazily
 * once and caches it. loadConfig hands the config and the current state to a preload task or
 * handler when the device matches a list, and otherwise sets state to 1. setState persists the
 * value through SettingsCache only when it changes. The volatile fields let other threads read the
 * latest values without locking.
 */
package com.bytedance.sdk.openadsdk.core.strategy;

import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.preload2.PreloadHandler;
import com.bytedance.sdk.openadsdk.core.preload2.PreloadTask;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManufacturerStrategy {

    private static ManufacturerStrategy sInstance = new ManufacturerStrategy();
    // -1 until the state has been resolved
    private volatile int state = -1;
    private volatile long startTime = 0;
    private volatile long endTime = 0;

    private ManufacturerStrategy() {

    }

    public static ManufacturerStrategy getInstance() {
        return sInstance;
    }

    /**
     * True only for states 0 and 3; it reads the raw field, so an unresolved -1 counts as
     * inactive.
     */
    public boolean isActive() {
        return state == 0 || state == 3;
    }

    public long getEndTime() {
        return endTime;
    }

    public void loadConfig() {
        JSONObject config = SdkContext.getInstance().getStrategyConfig();
        // Execution continues after this; both match checks return false for null, so state ends
        // at 1 anyway.
        if (config == null) {
            state = 1;
        }

        // The config list is checked first; a device in both lists takes only this branch, and
        // state is passed as-is, possibly still -1.
        if (matchesConfigList(config)) {
            new PreloadTask().refreshIfStale(config, state);
            return;
        } else if (matchesManufacturerList(config)) {
            new PreloadHandler().refreshForType(config, state);
            return;
        }

        state = 1;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Before the SDK is initialized this returns 0 without resolving or caching state.
     */
    public int getState() {
        if (!AdSdkManager.getInstance().isInitialized()) {
            return 0;
        }

        // Resolved once: a non -1 cached SDK status wins; otherwise 1 if there is no config and 2
        // if there is. Later calls return the cached value.
        if (state == -1) {
            int sdkStatus = SettingsCache.getInstance().getSdkStatus();
            if (sdkStatus == -1) {
                JSONObject config = SdkContext.getInstance().getStrategyConfig();
                if (config == null) {
                    state = 1;
                } else {
                    state = 2;
                }
            } else {
                state = sdkStatus;
            }
        }
        return state;
    }

    /**
     * True when any array entry under the decoded key equals the device manufacturer or brand,
     * ignoring case; false for a missing or empty array.
     */
    public boolean matchesManufacturerList(JSONObject config) {
        if (config == null) {
            return false;
        }

        JSONArray list = config.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 128));
        if (list == null || list.length() == 0) {
            return false;
        }
        for (int i = 0; i < list.length(); i++) {
            String name = list.optString(i);
            if (isManufacturer(name)) {
                return true;
            }
        }
        return false;
    }

    public void setTimes(long start, long end) {
        this.startTime = start;
        this.endTime = end;
    }

    /**
     * Matches either Build.MANUFACTURER or Build.BRAND case-insensitively; returns false when both
     * are null or the argument is null.
     */
    public boolean isManufacturer(String manufacturer) {
        String strManufacturer = Build.MANUFACTURER;
        String strBrand = Build.BRAND;
        if (strManufacturer == null || strBrand == null) {
            if (strManufacturer != null) {
                return (strManufacturer.equalsIgnoreCase(manufacturer));
            }
            if (strBrand != null) {
                return (strBrand.equalsIgnoreCase(manufacturer));
            }
        } else {
            return (strManufacturer.equalsIgnoreCase(manufacturer)
                    || (strBrand.equalsIgnoreCase(manufacturer)));
        }
        return false;
    }

    /**
     * Only a changed value is sent to SettingsCache; the field is assigned in both cases.
     */
    public void setState(int state) {
        if (this.state != state) {
            SettingsCache.getInstance().setPolicyValue(state);
        }
        this.state = state;
    }

    /**
     * Same matching as matchesManufacturerList but reads the array under a different decoded key.
     */
    public boolean matchesConfigList(JSONObject config) {
        if (config == null) {
            return false;
        }


        JSONArray list = config.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 96));
        if (list == null || list.length() == 0) {
            return false;
        }
        for (int i = 0; i < list.length(); i++) {
            String name = list.optString(i);
            if (isManufacturer(name)) {
                return true;
            }
        }
        return false;
    }
    private Object manufacturer;
    public Object getManufacturer() {
        return manufacturer;
    }
}
