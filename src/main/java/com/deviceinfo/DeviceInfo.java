package com.deviceinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

import app.crypto.AppContextHolder;

/**
 * The device's and the app's identity: ids kept across launches, build and package facts, device state,
 * and the app values (host names, switches) that the app info hands out, read from the stored settings
 * first and then from the manifest's meta-data.
 */
public final class DeviceInfo {
    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_DEVICE_NUMBER = "device_number";
    private static final String KEY_TIMEZONE = "timezone";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_CARRIER = "carrier";
    private static final String KEY_REGION = "region";
    private static final String KEY_INT_SETTING = "int_setting";
    private static final String KEY_MODEL = "model";

    private DeviceInfo() {
    }

    private static Context context() {
        return AppContextHolder.INSTANCE.getContext();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String stored(String key) {
        return prefs().getString(key, "");
    }

    /** Stores an app value; {@link #queryAppValue} reads it before the manifest's. */
    public static void putSetting(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String queryAppValue(String key, String defaultValue) {
        String value = prefs().getString(key, null);
        if (value != null) return value;
        Bundle metaData = applicationInfo().metaData;
        Object meta = metaData == null ? null : metaData.get(key);
        return meta == null ? defaultValue : String.valueOf(meta);
    }

    public static int readIntSetting() {
        return prefs().getInt(KEY_INT_SETTING, 0);
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId() {
        String id = stored(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) id = UUID.randomUUID().toString().replace("-", "");
            putSetting(KEY_DEVICE_ID, id);
        }
        return id;
    }

    public static synchronized String getInstallId() {
        String id = stored(KEY_INSTALL_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            putSetting(KEY_INSTALL_ID, id);
        }
        return id;
    }

    /** The id the stats and pay requests carry: the MD5 of the device id. */
    public static String getDeviceKey() {
        return md5(getDeviceId());
    }

    public static String getAppDeviceId() {
        return getDeviceId();
    }

    public static String getOaid() {
        return stored(KEY_OAID);
    }

    public static String getDeviceNumber() {
        return stored(KEY_DEVICE_NUMBER);
    }

    public static String getStoredTimezone() {
        return stored(KEY_TIMEZONE);
    }

    public static String getStoredToken() {
        return stored(KEY_TOKEN);
    }

    public static String getStoredAccount() {
        return stored(KEY_ACCOUNT);
    }

    public static String getStoredCarrier() {
        return stored(KEY_CARRIER);
    }

    public static String getStoredRegion() {
        return stored(KEY_REGION);
    }

    /** The number of launches so far, this one counted by {@link #countLaunch()}. */
    public static int getStoredLaunchCount() {
        return prefs().getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static int countLaunch() {
        int count = getStoredLaunchCount() + 1;
        prefs().edit().putInt(KEY_LAUNCH_COUNT, count).apply();
        return count;
    }

    /** A hash of the hardware facts, the same for each launch on one device. */
    public static String getDeviceHash() {
        return md5(Build.BRAND + Build.MODEL + Build.DEVICE + Build.HARDWARE + Build.BOARD + getDeviceId());
    }

    public static String getDeviceHashCode() {
        return String.valueOf(Math.abs(getDeviceHash().hashCode()));
    }

    public static String getModelOrOverride() {
        String model = stored(KEY_MODEL);
        return TextUtils.isEmpty(model) ? Build.MODEL : model;
    }

    public static String getHardwareName() {
        return Build.HARDWARE;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    public static String getAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** Seconds since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    /** 0 with no network, 1 on Wi-Fi, 2 on mobile data, 3 on another network. */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
        return 3;
    }

    public static String getWifiSsid() {
        WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public static int getBatteryLevel() {
        Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return -1;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static boolean getChargingStatus() {
        Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public static int getMusicVolume() {
        AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static String getChannel() {
        return queryAppValue("channel", "");
    }

    public static String getAppLabel() {
        return String.valueOf(context().getPackageManager().getApplicationLabel(applicationInfo()));
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** When this version was installed: the package's last update time. */
    public static long getBuildDate() {
        PackageInfo info = packageInfo();
        return info == null ? 0L : info.lastUpdateTime;
    }

    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public static String getDebugInfo() {
        return getAppLabel() + " " + getAppVersionName() + "(" + getVersionCode() + ") " + getChannel()
                + " " + getModelOrOverride() + " " + Build.VERSION.SDK_INT + " " + getDeviceId();
    }

    private static ApplicationInfo applicationInfo() {
        try {
            return context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return context().getApplicationInfo();
        }
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return text;
        }
    }
}
