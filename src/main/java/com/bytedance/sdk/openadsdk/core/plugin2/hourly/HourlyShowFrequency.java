/*
 * Keeps hourly ad display data in a named key-value store from SettingsStore, behind a lazily
 * created singleton. Reads use a key built from the current local hour and the network type, so
 * the key changes every hour and when the device moves between Wi-Fi and other networks; writes
 * store the caller's string under the ad id.
 */
package com.bytedance.sdk.openadsdk.core.plugin2.hourly;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.ats.SettingsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.plugin2.DeviceReport;
import com.bytedance.sdk.openadsdk.core.plugin2.FrequencyStore;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginBridge;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 广告展示频次
 */
public class HourlyShowFrequency extends PluginBridge implements FrequencyStore {
    private static volatile HourlyShowFrequency instance;
    private AtomicBoolean started;

    private HourlyShowFrequency() {
        started = new AtomicBoolean(false);
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static HourlyShowFrequency getInstance() {
        if (instance == null) {
            synchronized (HourlyShowFrequency.class) {
                if (instance == null) {
                    instance = new HourlyShowFrequency();
                }
            }
        }
        return instance;
    }

    /**
     * The key is a fixed prefix, then the hour of day from 0 to 23 in the default time zone, then
     * one of two suffixes for Wi-Fi or any other network; at 14:30 on Wi-Fi it is the prefix, then
     * "14", then the Wi-Fi suffix.
     */
    public static String getHourKey() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String netType = NetworkUtils.isWifi(SdkContext.getContext())
                ? StringDecryptor.decryptString(new byte[]{}, 183)
                : StringDecryptor.decryptString(new byte[]{}, 173);
        return StringDecryptor.decryptString(new byte[]{}, 50) + hour + netType;
    }

    @Override
    public String getSpName() {
        return NativeDecoder.decodeString(new byte[]{}, 220);
    }

    @Override
    public String getCount(String adId) {
        return SettingsStore.get(getSpName()).getString(HourlyShowFrequency.getHourKey(), "");
    }

    @Override
    public void recordShow(String adId, String list) {
        SettingsStore.get(getSpName()).putString(adId, list);
    }

    @Override
    public JSONObject buildContextJson(Context context) {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onPluginResult(int actionCode, DeviceReport report) {
    }
}
