/*
 * Collects device and network state for request payloads and keeps most of it in static volatile
 * fields with timestamps, so repeated reads within a fixed window (10 s up to 30 days) return
 * cached values instead of querying system services again. Two broadcast receivers, each
 * registered once through its register method, push screen, battery and volume changes into those
 * fields on handler threads. UiModeListener sets pending flags that force the next IP and
 * network-subtype reads to refresh. IP addresses flow from network interfaces, read by reflection
 * or the public API, into memory, into SettingsCache as Base64 and back out through
 * resolveIpAddresses. buildDeviceJson and putDeviceInfo assemble JSON objects from these values
 * and from other SDK managers.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.OsConstants;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.panglearmor.sensor.StatsCache;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.BroadcastRegistry;
import com.bytedance.sdk.component.utils.ClockUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.crash.AppInfoUtils;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.deeplink.PackageProbe;
import com.bytedance.sdk.openadsdk.core.config.ConfigEntry;
import com.bytedance.sdk.openadsdk.core.meta.AppMeta;
import com.bytedance.sdk.openadsdk.core.scheduler.DelayedTask;
import com.bytedance.sdk.openadsdk.crash.MetricsUtils;
import com.bytedance.sdk.openadsdk.device.battery.BatteryMonitor;
import com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceInfo {
    /**
     * IP pair published by resolveIpAddresses together with ipUpdateTime; hasFreshIpv4 decides
     * whether they can be returned without another lookup.
     */
    private static volatile String ipv4Address;
    private static volatile String ipv6Address;
    /**
     * Last IP pair written by fetchIpAddresses or read back from SettingsCache;
     * getCachedIpAddresses returns these at once while a background fetch updates them.
     */
    private static volatile String cachedIpv4;
    private static volatile String cachedIpv6;

    /**
     * Device id kept in memory for 30 minutes (1800000 ms) counted from cachedIdTime; set by
     * getDeviceId and setCachedId.
     */
    private static volatile String cachedId;
    private static volatile long cachedIdTime;

    private static String reservedValue;

    /**
     * Registration flags are set only after registerReceiver succeeds, so a failed attempt can be
     * retried by a later register call.
     */
    private static volatile boolean batteryReceiverRegistered = false;

    private static volatile BatteryReceiver batteryReceiver = null;

    private static volatile boolean screenReceiverRegistered = false;

    private static volatile ScreenReceiver screenReceiver = null;

    /**
     * Time of the last publish in resolveIpAddresses; hasFreshIpv4 compares it against a 30-minute
     * window.
     */
    private static volatile long ipUpdateTime;
    /**
     * Set by UiModeListener when the mode changes; resolveIpAddresses clears it atomically and
     * then does a live interface fetch instead of relying on stored values.
     */
    private static AtomicBoolean ipRefreshPending = new AtomicBoolean(false);

    /**
     * Same trigger as ipRefreshPending, consumed by getScreenSizeType to force a new lookup.
     */
    private static AtomicBoolean configRefreshPending = new AtomicBoolean(false);
    /**
     * Holds -1 until refreshAll or a listener callback stores a value, so the first callback
     * always counts as a change.
     */
    private static AtomicInteger uiMode = new AtomicInteger(-1);
    /**
     * Starts true; isScreenOn re-polls PowerManager only while this is false. screenCheckTime
     * holds the elapsedRealtime of the last poll.
     */
    private static volatile boolean screenOn = true;
    private static long screenCheckTime = 0;


    /**
     * Returns true unless the device-rule setting is on and the stored rule array contains a
     * matching entry. An object is skipped when it is null, when one decoded key is null, or when
     * another key's string differs from a decoded value; the first object that passes decides the
     * result through its boolean key, defaulting to true. Malformed JSON or no matching object
     * also yields true, so a bad rule string leaves collection enabled.
     */
    public static boolean isEnabledByConfig() {
        if (!SdkContext.getSettingsManager().isDeviceRuleEnabled()) {
            return true;
        }
        String storage6 = AdSdkManager.getInstance().getDeviceRules();
        try {
            JSONArray jsonArray = new JSONArray(storage6);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject == null || jsonObject.isNull(StringDecryptor.decryptString(new byte[0], 95)) || !NativeDecoder.decodeString(new byte[0], 197).equals(jsonObject.optString(StringDecryptor.decryptString(new byte[0], 176)))) {
                    continue;
                }
                return jsonObject.optBoolean(StringDecryptor.decryptString(new byte[0], 106), true);
            }
        } catch (JSONException e) {
        }
        return true;
    }

    /**
     * -1 means never read; accessibilityTime marks the read and gives the value a 60 s life.
     */
    private static volatile int accessibilityEnabled = -1;
    /**
     * -1 is the unset sentinel in memory and in storage, see setPersistedValue.
     */
    private static volatile long persistedValue = -1;
    /**
     * Set at class load and replaced by ScreenReceiver when its third action arrives.
     */
    private static volatile long sampleTime = System.currentTimeMillis();
    /**
     * screenSizeType and deviceType use -1 for not yet computed; musicVolume treats any negative
     * value that way.
     */
    private static volatile int screenSizeType = -1;
    private static volatile int deviceType = -1;
    private static volatile int musicVolume = -1;

    /**
     * Signal strings for netType 0 and 1, each kept 60 s from its own timestamp.
     */
    private static volatile String wifiSignalCache = null;

    private static volatile long wifiSignalTime = 0;

    private static volatile String cellSignalCache = null;
    private static volatile long cellSignalTime = 0;
    /**
     * -2 means never read, -1 means the system setting could not be read; any other value lies
     * between 0.0 and 1.0 and is cached for 30 s.
     */
    private static volatile float brightness = -2;
    private static volatile long brightnessTime = 0;
    private static volatile long accessibilityTime = 0;

    /**
     * Receives the actions registered in registerScreenReceiver and moves the work to
     * HandlerUtils' secondary handler so onReceive returns at once; the posted runnable calls back
     * through dispatchIntent.
     */
    public static class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            HandlerUtils.getSecondaryHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScreenReceiver.dispatchIntent(ScreenReceiver.this, intent);
                }
            });
        }

        /**
         * One decoded action sets the screen flag on; another sets it off and, unless stats are
         * disabled, records the action as an hourly event on the thread pool; a third only stamps
         * sampleTime with the current time. Other actions are ignored. The intent is final so the
         * nested runnable can read its action later.
         */
        private void handleScreenIntent(Intent intent) {
            if (NativeDecoder.decodeString(new byte[0], 103).equals(intent.getAction())) {
                DeviceInfo.setScreenOn(true);
                Logger2.debug(StringDecryptor.decryptString(new byte[0], 12), NativeDecoder.decodeString(new byte[0], 77));
            } else if (StringDecryptor.decryptString(new byte[0], 105).equals(intent.getAction())) {
                DeviceInfo.setScreenOn(false);
                Logger2.debug(NativeDecoder.decodeString(new byte[0], 95), StringDecryptor.decryptString(new byte[0], 204));

                if (!AdSdkManager.getInstance().isStatsDisabled()) {
                    ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[0], 11)) {
                        @Override
                        public void run() {
                            StatsCache.getInstance().recordHourlyEvent(intent.getAction());
                        }
                    });
                }
            } else if (NativeDecoder.decodeString(new byte[0], 243).equals(intent.getAction())) {
                DeviceInfo.setSampleTime(System.currentTimeMillis());
            }
        }

        public static void dispatchIntent(ScreenReceiver receiver, Intent intent) {
            receiver.handleScreenIntent(intent);
        }
    }

    /**
     * Static holders for the last charge type and battery percentage. BatteryReceiver writes them
     * on each matching broadcast, and each getter asks BatteryMonitor to update before returning
     * the field.
     */
    public static class BatteryState {
        /**
         * -1 when unknown; otherwise 0, 1 or 2 as mapped in handleBatteryIntent.
         */
        public static int chargeType = -1;
        /**
         * 电量百分比
         */
        public static float batteryPercent;

        public static int getChargeType(Context context) {
            BatteryMonitor.updateChargeType(context);
            return chargeType;
        }

        public static float getBatteryPercent(Context context) {
            BatteryMonitor.updateBatteryPercent(context);
            return batteryPercent;
        }
    }

    /**
     * Null intents are dropped before posting; the rest are handled on HandlerUtils' background
     * handler.
     */
    public static class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) return;
            HandlerUtils.getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    BatteryReceiver.dispatchIntent(BatteryReceiver.this, intent);
                }
            });
        }

        public static void dispatchIntent(BatteryReceiver receiver, Intent intent) {
            receiver.handleBatteryIntent(intent);
        }

        /**
         * Handles two kinds of broadcast in one method: a battery action updates BatteryState, and
         * an intent whose action matches a second decoded value with a stream-type extra equal to
         * STREAM_MUSIC triggers a fresh volume read. The stream-type extra is read for every
         * intent, and a failure leaves it at -1.
         */
        private void handleBatteryIntent(Intent intent) {
            if (StringDecryptor.decryptString(new byte[0], 196).equals(intent.getAction())) {
                boolean isVoltagePlugged = intent.getBooleanExtra(NativeDecoder.decodeString(new byte[0], 231), false);
                // When the boolean extra is true, an int extra of -1 stays -1, 2 becomes 1 and any
                // other value becomes 0; when it is false the type is 2.
                if (isVoltagePlugged) {
                    int chargeType = intent.getIntExtra(StringDecryptor.decryptString(new byte[0], 37), -1);
                    if (chargeType == -1) {
                        BatteryState.chargeType = chargeType;
                    } else if (chargeType == 2) {
                        BatteryState.chargeType = 1;
                    } else {
                        BatteryState.chargeType = 0;
                    }
                } else {
                    BatteryState.chargeType = 2;
                }

                // Percentage is the first int extra times 100 divided by the second; the product
                // is cast to float before dividing, so 45 and 50 give 90.0 and 1 and 3 give 33.33
                // rather than 33.
                BatteryState.batteryPercent = (float) (intent.getIntExtra(StringDecryptor.decryptString(new byte[0], 212), -1) * 100) / intent.getIntExtra(StringDecryptor.decryptString(new byte[0], 70), -1);
                if (!AdSdkManager.getInstance().isStatsDisabled()) {
                    // The plugged state goes to BatteryMonitor only when stats collection is
                    // enabled.
                    BatteryMonitor.onPowerConnectionChanged(isVoltagePlugged);
                }

            }

            int streamType = -1;
            try {
                streamType = intent.getIntExtra(NativeDecoder.decodeString(new byte[0], 228), -1);
            } catch (Exception e) {
            }

            if (NativeDecoder.decodeString(new byte[0], 160).equals(intent.getAction()) && streamType == AudioManager.STREAM_MUSIC) {
                // The volume is re-read through AudioManager on the default handler rather than
                // taken from the intent; a missing manager or any exception leaves musicVolume
                // unchanged.
                HandlerUtils.getDefaultHandler().post(new NamedRunnable(NativeDecoder.decodeString(new byte[0], 32)) {
                    @Override
                    public void run() {
                        try {
                            AudioManager audioManager = (AudioManager) SdkContext.getContext().getSystemService(StringDecryptor.decryptString(new byte[0], 147));
                            if (audioManager == null) {
                                return;
                            }
                            setMusicVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing unless registration succeeded earlier; errors from unregisterReceiver are
     * logged instead of thrown.
     */
    public static void unregisterBatteryReceiver() {
        try {
            if (!batteryReceiverRegistered) return;
            if (batteryReceiver != null) {
                SdkContext.getContext().getApplicationContext().unregisterReceiver(batteryReceiver);
            }
        } catch (Throwable t) {
            Logger2.printStackTrace(t);
        }
    }

    /**
     * Does nothing unless registration succeeded earlier; errors from unregisterReceiver are
     * logged instead of thrown.
     */
    public static void unregisterScreenReceiver() {
        try {
            if (!screenReceiverRegistered) return;
            if (screenReceiver != null) {
                SdkContext.getContext().getApplicationContext().unregisterReceiver(screenReceiver);
            }
        } catch (Throwable t) {
            Logger2.printStackTrace(t);
        }
    }

    // 读取设备信息并写入缓存
    public static void saveDeviceInfo() {
        // Returns without writing when no context is available. Each metric below is stored in
        // SettingsCache under a decoded key and mirrored into an AdUtils2 static field, so readers
        // of either source see the same value; the file value is stored only when it is non-null.
        Context context = SdkContext.getContext();	if (context == null) return;

        int cpuCount = AdUtils2.getCpuCount();
        SettingsCache.getInstance().putIntSetting(NativeDecoder.decodeString(new byte[0], 139), cpuCount);
        AdUtils2.pageTimeout = cpuCount;
        // getMaxLogIndex and getMinLogIndex are both derived from the CPU count, which is queried
        // again for each.
        int maxLogIndex = AdUtils2.getMaxLogIndex(AdUtils2.getCpuCount());
        SettingsCache.getInstance().putIntSetting(StringDecryptor.decryptString(new byte[0], 28), maxLogIndex);
        AdUtils2.sessionCount = maxLogIndex;
        int minLogIndex = AdUtils2.getMinLogIndex(AdUtils2.getCpuCount());
        SettingsCache.getInstance().putIntSetting(StringDecryptor.decryptString(new byte[0], 38), minLogIndex);
        AdUtils2.pageCount = minLogIndex;
        String readFileValue = AdUtils2.readFileValue(context, NativeDecoder.decodeString(new byte[0], 140));
        if (null != readFileValue) {
            SettingsCache.getInstance().putStringSetting(NativeDecoder.decodeString(new byte[0], 120), readFileValue);
            AdUtils2.deviceKey = readFileValue;
        }
        long storageAvailable = AdUtils2.getStorageAvailable();
        SettingsCache.getInstance().putLongSetting(NativeDecoder.decodeString(new byte[0], 84), storageAvailable);
        AdUtils2.cacheLong = storageAvailable;
        // Stamps the time of this save next to the metrics.
        long timeNow = ClockUtils.currentTime();
        SettingsCache.getInstance().putLongSetting(NativeDecoder.decodeString(new byte[0], 158), timeNow);
        AdUtils2.timeoutMillis = timeNow;
        long storageTotal = AdUtils2.getStorageTotal();
        SettingsCache.getInstance().putLongSetting(NativeDecoder.decodeString(new byte[0], 66), storageTotal);
        AdUtils2.refreshInterval = storageTotal;
        // Rooted state is stored as 1 or 0.
        int rooted = AdUtils2.isRooted() ? 1 : 0;
        SettingsCache.getInstance().putIntSetting(NativeDecoder.decodeString(new byte[0], 238), rooted);
        AdUtils2.maxAge = rooted;
    }

    /**
     * From API 21 returns the full language tag of the default locale, with an empty tag returned
     * as an empty string; older versions return only the language code.
     */
    public static String getLanguageTag() {
        if (Build.VERSION.SDK_INT >= 21) {
            String languageTag = Locale.getDefault().toLanguageTag();
            if (!TextUtils.isEmpty(languageTag)) {
                return languageTag;
            }
            return "";
        }
        return Locale.getDefault().getLanguage();
    }

    //锁屏状态
    public static boolean isScreenOn() {
        // Only a false value is re-checked, at most once per 10 s measured on elapsedRealtime; a
        // true value is returned as is until a broadcast sets it false. If a poll at elapsed 100 s
        // still reports off, calls before 110 s return false without polling again.
        if (!screenOn && SystemClock.elapsedRealtime() - screenCheckTime >= 10000L) {
            screenCheckTime = SystemClock.elapsedRealtime();
            try {
                PowerManager powerManager = (PowerManager)
                        SdkContext.getContext().getSystemService(StringDecryptor.decryptString(new byte[0], 177));
                if (powerManager != null) {
                    // isInteractive is used from API 20; older versions fall back to the
                    // deprecated isScreenOn.
                    if (Build.VERSION.SDK_INT >= 20) {
                        screenOn = powerManager.isInteractive();
                    } else {
                        //noinspection deprecation
                        screenOn = powerManager.isScreenOn();
                    }
                }
            } catch (Throwable t) {
                Logger2.printStackTrace(t);
            }
        }
        return screenOn;
    }

    /**
     * Returns its argument so the call can be used as a value.
     */
    public static boolean setScreenOn(boolean on) {
        screenOn = on;
        return on;
    }


    /**
     * Seeds screenOn from PowerManager before registering so isScreenOn has a real value before
     * the first broadcast. The receiver is registered on the application context, and the flag
     * keeps it to one registration.
     */
    public static void registerScreenReceiver(Context context) {
        if (!screenReceiverRegistered) {
            try {
                PowerManager powerManager = (PowerManager) context.getSystemService(NativeDecoder.decodeString(new byte[0], 214));
                if (powerManager != null) {
                    screenOn = powerManager.isScreenOn();
                }
            } catch (Throwable t) {
                Logger2.printStackTrace(t);
            }
            try {
                screenReceiver = new ScreenReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(NativeDecoder.decodeString(new byte[0], 171));
                intentFilter.addAction(StringDecryptor.decryptString(new byte[0], 146));
                intentFilter.addAction(NativeDecoder.decodeString(new byte[0], 243));
                context.getApplicationContext().registerReceiver(screenReceiver, intentFilter);
                screenReceiverRegistered = true;
            } catch (Throwable t) {
                Logger2.printStackTrace(t);
            }
        }
    }

    /**
     * Registers two actions on the application context; failures are swallowed and leave the flag
     * false so a later call tries again.
     */
    public static void registerBatteryReceiver(Context context) {
        if (!batteryReceiverRegistered) {
            try {
                batteryReceiver = new BatteryReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(NativeDecoder.decodeString(new byte[0], 31));
                intentFilter.addAction(StringDecryptor.decryptString(new byte[0], 62));
                context.getApplicationContext().registerReceiver(batteryReceiver, intentFilter);
                batteryReceiverRegistered = true;
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Fills one JSON object from AdSdkManager, app identifiers, metrics for requestType and other
     * providers. Any exception stops the filling and returns what was added so far, so the result
     * is never null. The config entry is added only when SettingsCache has no settings for this
     * request type.
     */
    public static JSONObject buildDeviceJson(int requestType) {
        JSONObject deviceJson = new JSONObject();
        try {
            deviceJson.put(StringDecryptor.decryptString(new byte[0], 215), AdSdkManager.getInstance().getDeviceField());
            deviceJson.put(StringDecryptor.decryptString(new byte[0], 101), AdSdkManager.getInstance().getDeviceExtra());
            putDeviceIds(deviceJson);
            MetricsUtils.putMetrics(deviceJson, requestType);
            deviceJson.put(StringDecryptor.decryptString(new byte[0], 109), AdSdkManager.getInstance().getDeviceExtension());
            if (!SettingsCache.getInstance().hasSettings(requestType)) {
                deviceJson.put(StringDecryptor.decryptString(new byte[0], 150), ConfigEntry.getValue());
            }
            deviceJson.put(NativeDecoder.decodeString(new byte[0], 123), AppInfoUtils.getDeviceId());
            deviceJson.put(StringDecryptor.decryptString(new byte[0], 213), PackageProbe.getInstance().getStatus()); // 包探测状态
            deviceJson.put(StringDecryptor.decryptString(new byte[0], 211), AppInfoUtils.getAppName(SdkContext.getContext()));
        } catch (Exception e) {
        }
        return deviceJson;
    }

    /**
     * Adds package name, version code and version name from AdUtils2; an exception leaves the
     * later keys out.
     */
    private static void putDeviceIds(JSONObject jsonObject) {
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[0], 108), AdUtils2.getAppPackageName());
            jsonObject.put(NativeDecoder.decodeString(new byte[0], 239), AdUtils2.getAppVersionCode());
            jsonObject.put(NativeDecoder.decodeString(new byte[0], 5), AdUtils2.getAppVersionName());
        } catch (Exception e) {
        }
    }


    /**
     * Because of the short-circuit, the pending flag is consumed only when a value is already
     * cached; the first call computes it without touching the flag. The value comes from
     * NetworkUtils.getNetworkSubType and stays until the next mode change.
     */
    public static int getScreenSizeType() {
        if (screenSizeType == -1 || configRefreshPending.getAndSet(false)) {
            screenSizeType = NetworkUtils.getNetworkSubType(SdkContext.getContext());
        }
        return screenSizeType;
    }

    /**
     * Compares the masked UI mode type with UI_MODE_TYPE_TELEVISION; any error reads as not a TV.
     */
    public static boolean isTvDevice(Context context) {
        boolean isTv = false;
        try {
            isTv = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
        } catch (Throwable e) {
        }
        return isTv;
    }

    /**
     * Size class LARGE or above counts, so XLARGE does too; errors read as false.
     */
    public static boolean isLargeScreen(Context context) {
        boolean isLarge = false;
        try {
            isLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                    Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Throwable e) {
        }
        return isLarge;
    }

    /**
     * Returns 3 for TV, 2 for a large screen, otherwise 1, kept in deviceType for the rest of the
     * process once set. With withCache it first tries a stored string no older than 2592000000 ms
     * (30 days); a blank or non-numeric value falls through to detection, whose result is then
     * stored as text. TV is checked before size, so a large TV reports 3.
     */
    public static int getDeviceType(Context context, boolean withCache) {
        if (deviceType != -1) {
            return deviceType;
        }

        if (withCache) {
            String ttys = SettingsCache.getInstance().getCachedString(StringDecryptor.decryptString(new byte[0], 125), 2592000000L);
            try {
                if (!TextUtils.isEmpty(ttys)) {
                    deviceType = Integer.parseInt(ttys);
                }
            } catch (Exception ignored) {
            }
            if (deviceType != -1) {
                return deviceType;
            }
        }

        if (isTvDevice(context)) {
            deviceType = 3;
        } else if (isLargeScreen(context)) {
            deviceType = 2;
        } else {
            deviceType = 1;
        }

        if (withCache) {
            SettingsCache.getInstance().putCachedString(StringDecryptor.decryptString(new byte[0], 55), String.valueOf(deviceType));
        }
        return deviceType;
    }

    /**
     * Cached for 60 s. A missing AccessibilityManager returns -1 without caching, so the next call
     * tries again; otherwise the result is 1 or 0.
     */
    public static int isAccessibilityEnabled() {
        if (accessibilityEnabled != -1 && !isExpired(accessibilityTime, 60000L)) {
            return accessibilityEnabled;
        }

        AccessibilityManager accessibilityManager = (AccessibilityManager)
                SdkContext.getContext().getSystemService(NativeDecoder.decodeString(new byte[0], 67));
        if (accessibilityManager == null) {
            return -1;
        }

        accessibilityEnabled = accessibilityManager.isEnabled() ? 1 : 0;
        accessibilityTime = System.currentTimeMillis();

        return accessibilityEnabled;
    }


    /**
     * JSONException reaches the caller. When DeviceUtils.isSpecial is true, a marker value,
     * several DeviceUtils properties and a usability code of 1 or 2 are added; otherwise only a
     * different marker is. putOpt skips null values. Build.BRAND is added in both cases.
     */
    public static void putDeviceInfo(JSONObject device) throws JSONException {
        if (DeviceUtils.isSpecial()) {
            device.putOpt(NativeDecoder.decodeString(new byte[0], 217), StringDecryptor.decryptString(new byte[0], 124));
            device.putOpt(NativeDecoder.decodeString(new byte[0], 55), DeviceUtils.getPropVersion());
            device.putOpt(StringDecryptor.decryptString(new byte[0], 246), DeviceUtils.getPropBrand());
            device.putOpt(NativeDecoder.decodeString(new byte[0], 5), DeviceUtils.getPropName());
            device.putOpt(NativeDecoder.decodeString(new byte[0], 139), DeviceUtils.getPropChannel());
            device.putOpt(NativeDecoder.decodeString(new byte[0], 86), DeviceUtils.canUseDevice(SdkContext.getContext()) ? 1 : 2);
        } else {
            device.putOpt(NativeDecoder.decodeString(new byte[0], 185), StringDecryptor.decryptString(new byte[0], 84));
        }
        device.putOpt(NativeDecoder.decodeString(new byte[0], 172), Build.BRAND);
    }


    /**
     * A non-negative cached value is returned directly, and BatteryReceiver keeps it current on
     * volume broadcasts. A failure returns 0 without caching, so the next call tries again.
     */
    public static int getMusicVolume() {
        if (musicVolume >= 0) {
            return musicVolume;
        }
        try {
            AudioManager audioManager = (AudioManager)
                    SdkContext.getContext().getSystemService(StringDecryptor.decryptString(new byte[0], 201));
            if (audioManager == null) {
                return 0;
            }
            musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            return 0;
        }
        return musicVolume;
    }


    public static int setMusicVolume(int v) {
        musicVolume = v;
        return musicVolume;
    }

    /**
     * netType 0 and 1 each have a 60 s cache, and an empty cached string is never served. Other
     * netType values are computed on every call and not cached.
     */
    public static String getSignalStrengthCached(int netType) {
        if (netType == 0 && !TextUtils.isEmpty(wifiSignalCache)
                && !isExpired(wifiSignalTime, 60000L)) {
            return wifiSignalCache;
        }
        if (netType == 1 && !TextUtils.isEmpty(cellSignalCache)
                && !isExpired(cellSignalTime, 60000L)) {
            return cellSignalCache;
        }

        String signalStrength = getSignalStrength(netType);
        if (netType == 0) {
            wifiSignalCache = signalStrength;
            wifiSignalTime = System.currentTimeMillis();
        } else if (netType == 1) {
            cellSignalCache = signalStrength;
            cellSignalTime = System.currentTimeMillis();
        }

        return signalStrength;
    }

    /**
     * True only when strictly more than duration ms have passed; a start time of 0 is always
     * expired, which forces the first read of a never-set timestamp.
     */
    private static boolean isExpired(long startTime, long duration) {
        return System.currentTimeMillis() - startTime > duration;
    }

    /**
     * Returns a text value. When NetworkUtils.getNetworkType reports 4, netType 0 gives the Wi-Fi
     * RSSI and any other netType a fixed string; otherwise a cellular dBm reading is attempted.
     * Privacy config checks come first and return a fixed string when access is not allowed, and
     * every failure path returns a decoded string instead of throwing.
     */
    private static String getSignalStrength(int netType) {
        int netStatus = NetworkUtils.getNetworkType(SdkContext.getContext());
        ConfigSnapshot settingModel = AdSdkManager.getInstance().getPrivacyConfig();
        if (netStatus == 4) {
            try {
                if (netType == 0) {
                    if (!settingModel.isWifiInfoAllowed()) {
                        return NativeDecoder.decodeString(new byte[0], 156);
                    }
                    WifiInfo wifiInfo = AppInfoProvider.getWifiInfo();
                    if (wifiInfo == null) {
                        return NativeDecoder.decodeString(new byte[0], 26);
                    } else {
                        // RSSI in dBm followed by a decoded suffix.
                        return wifiInfo.getRssi() + NativeDecoder.decodeString(new byte[0], 220);
                    }
                } else {
                    return NativeDecoder.decodeString(new byte[0], 156);
                }
            } catch (Throwable e) {
                return StringDecryptor.decryptString(new byte[0], 147);
            }
        } else {
            if (!settingModel.isTelephonyAllowed()) {
                return NativeDecoder.decodeString(new byte[0], 157);
            }

            if (!settingModel.isCellInfoAllowed()) {
                return NativeDecoder.decodeString(new byte[0], 157);
            }

            try {
                int signalStrength = Integer.MIN_VALUE;
                int sdkVersion = Build.VERSION.SDK_INT;
                // A cell reading needs netType 1 and AppInfoProvider.canReadCellInfo; otherwise a
                // fixed string is returned.
                if (netType == 1 && AppInfoProvider.canReadCellInfo()) {
                    TelephonyManager telephonyManager = AppInfoProvider.getTelephonyManager();
                    // Below JELLY_BEAN_MR1 no reading is attempted and signalStrength stays
                    // Integer.MIN_VALUE, which leads to the no-reading string further down.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (telephonyManager == null) {
                            return StringDecryptor.decryptString(new byte[0], 61);
                        }

                        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                        if (cellInfoList == null) {
                            return NativeDecoder.decodeString(new byte[0], 7);
                        }

                        // Only the first cell is read; an empty list throws here and ends in the
                        // catch below.
                        CellInfo cellInfo = cellInfoList.get(0);
                        // Each CellInfo subclass gives getDbm through its own signal type; WCDMA
                        // is checked from JELLY_BEAN_MR2 and NR and TD-SCDMA from Q. Any other
                        // type returns a fixed string.
                        if (cellInfo instanceof CellInfoGsm) {
                            signalStrength = ((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm();
                        } else if (cellInfo instanceof CellInfoCdma) {
                            signalStrength = ((CellInfoCdma) cellInfo).getCellSignalStrength().getDbm();
                        } else if (cellInfo instanceof CellInfoLte) {
                            signalStrength = ((CellInfoLte) cellInfo).getCellSignalStrength().getDbm();
                        } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2
                                && cellInfo instanceof CellInfoWcdma) {
                            signalStrength = ((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm();
                        } else if (sdkVersion >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoNr) {
                            signalStrength = ((CellInfoNr) cellInfo).getCellSignalStrength().getDbm();
                        } else if (sdkVersion >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoTdscdma) {
                            signalStrength = ((CellInfoTdscdma) cellInfo).getCellSignalStrength().getDbm();
                        } else {
                            return StringDecryptor.decryptString(new byte[0], 109);
                        }
                    }
                } else {
                    return StringDecryptor.decryptString(new byte[0], 204);
                }

                // Integer.MIN_VALUE marks no reading; otherwise the dBm number is followed by a
                // decoded suffix.
                if (Integer.MIN_VALUE != signalStrength) {
                    return signalStrength + NativeDecoder.decodeString(new byte[0], 157);
                } else {
                    return NativeDecoder.decodeString(new byte[0], 177);
                }
            } catch (Throwable e) {
                return NativeDecoder.decodeString(new byte[0], 65);
            }
        }
    }

    /**
     * Reads the system brightness setting, 0 to 255, and scales it to one decimal: 128 gives
     * 128/255*10 = 5.02, rounded to 5, so 0.5; 255 gives 1.0. A missing setting or an error gives
     * -1. The result, -1 included, is cached for 30 s.
     */
    public static float getBrightness() {
        if (brightness != -2 && !isExpired(brightnessTime, 30000L)) {
            return brightness;
        }

        int brightnessValue = -1;
        try {
            Context context = SdkContext.getContext();
            if (context != null) {
                brightnessValue = Settings.System.getInt(context.getContentResolver(),
                        StringDecryptor.decryptString(new byte[0], 153), -1);
            }
        } catch (Throwable t) {
            Logger2.warn(NativeDecoder.decodeString(new byte[0], 37), t.getMessage());
        }

        if (brightnessValue < 0) brightness = -1;
        else brightness = Math.round(brightnessValue / 255f * 10) / 10f;
        brightnessTime = System.currentTimeMillis();

        return brightness;
    }

    /**
     * 设备持久标志
     */
    public static void setPersistedValue(long value) {
        // -1 is the unset sentinel and is never stored; an unchanged value skips the SettingsCache
        // write.
        if (value == -1) return;
        if (persistedValue == value) return;

        persistedValue = value;
        SettingsCache.getInstance().putLongSetting(NativeDecoder.decodeString(new byte[0], 115), persistedValue);
    }

    /**
     * Memory first, otherwise the stored value, -1 if absent; the stored value is not copied into
     * memory here.
     */
    public static long getPersistedValue() {
        if (persistedValue != -1) return persistedValue;
        return SettingsCache.getInstance().getLongSetting(NativeDecoder.decodeString(new byte[0], 61), -1);
    }

    public static long setSampleTime(long time) {
        sampleTime = time;
        return sampleTime;
    }

    public static long getSampleTime() {
        return sampleTime;
    }

    /**
     * Order: a memory value younger than 30 minutes, then the stored Base64 string within the same
     * age, then the id argument, then the IPv4 address when id is null. The chosen value is cached
     * with the current time even when empty, but an empty memory value is never served.
     */
    public static String getDeviceId(String id) {
        if (!TextUtils.isEmpty(cachedId) && !isExpired(cachedIdTime, 1800000L)) {
            return cachedId;
        }

        cachedId = SettingsCache.getInstance().getCachedString(NativeDecoder.decodeString(new byte[0], 239), 1800000L);
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = id == null ? getIpv4Address() : id;
        } else {
            // Stored ids are Base64, matching setCachedId.
            cachedId = Base64Utils.decode(cachedId);
        }
        cachedIdTime = System.currentTimeMillis();

        return cachedId;
    }

    /**
     * Ignores null or empty ids; otherwise stores the Base64 form and refreshes the memory cache
     * so getDeviceId returns the id at once.
     */
    public static void setCachedId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        String privacyId = Base64Utils.encode(id);
        SettingsCache.getInstance().putCachedString(StringDecryptor.decryptString(new byte[0], 184), privacyId);

        cachedId = id;
        cachedIdTime = System.currentTimeMillis();
    }


    /**
     * Registers a new UiModeListener with BroadcastRegistry on each call.
     */
    public static void registerUiModeListener(Context context) {
        BroadcastRegistry.registerUiModeChanged(new UiModeListener(), context);
    }


    /**
     * Builds a JSON array of IPv6 entries only, from interfaces whose name equals one of two
     * decoded names; IPv4 addresses, recognized by having no ':', are skipped. The scope suffix
     * after '%' is cut and the rest upper-cased, so fe80::1%2 becomes FE80::1. Returns an empty
     * array when interfaces are unavailable or isEnabledByConfig is false; errors are logged and
     * the entries gathered so far are kept.
     */
    public static JSONArray getIpAddressesJson() {
        JSONArray addressJson = new JSONArray();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (null == networkInterfaces) {
                return new JSONArray();
            }
            if (!DeviceInfo.isEnabledByConfig()) {
                return new JSONArray();
            }
            for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                String name = networkInterface.getName();

                boolean wifiOrLanType = NativeDecoder.decodeString(new byte[0], 222).equals(name) || NativeDecoder.decodeString(new byte[0], 190).equals(name);
                if (!wifiOrLanType) {
                    continue;
                }

                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    String ipAddress = inetAddress.getHostAddress();
                    if (TextUtils.isEmpty(ipAddress)) {
                        continue;
                    }
                    boolean isIpV4 = ipAddress.indexOf(':') < 0;
                    if (!isIpV4) {
                        // ipv6作用域的处理
                        int splitIndex = ipAddress.indexOf('%');
                        // The interface name picks the entry type: one decoded name adds an entry
                        // with one type value and moves on; another name, or an address whose
                        // first split segment matches a decoded value, adds one with a second type
                        // value.
                        if (NativeDecoder.decodeString(new byte[0], 108).equals(name)) {
                            JSONObject ipv6 = new JSONObject();
                            ipv6.put(NativeDecoder.decodeString(new byte[0], 15), StringDecryptor.decryptString(new byte[0], 165));
                            ipv6.put(NativeDecoder.decodeString(new byte[0], 191), splitIndex < 0 ? ipAddress.toUpperCase() : ipAddress.substring(0, splitIndex).toUpperCase());
                            addressJson.put(ipv6);
                            continue;
                        }
                        if (NativeDecoder.decodeString(new byte[0], 61).equals(name) || NativeDecoder.decodeString(new byte[0], 168).equalsIgnoreCase(ipAddress.split(NativeDecoder.decodeString(new byte[0], 79))[0])) {
                            JSONObject ipv6 = new JSONObject();

                            ipv6.put(NativeDecoder.decodeString(new byte[0], 65), NativeDecoder.decodeString(new byte[0], 64));
                            ipv6.put(StringDecryptor.decryptString(new byte[0], 175), splitIndex < 0 ? ipAddress.toUpperCase() : ipAddress.substring(0, splitIndex).toUpperCase());
                            addressJson.put(ipv6);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }

        return addressJson;
    }

    /**
     * Returns two empty strings when disabled by config. When async refresh is off or either
     * cached address is empty, it fetches live and returns that result. Otherwise it returns the
     * cached pair at once and schedules a priority-5 fetch that updates the caches for the next
     * call.
     */
    public static String[] getCachedIpAddresses() {
        if (!DeviceInfo.isEnabledByConfig()) {
            return new String[]{"", ""};
        }
        if (!AppMeta.isAsyncIpRefreshEnabled() || TextUtils.isEmpty(cachedIpv4) || TextUtils.isEmpty(cachedIpv6)) {
            return getIpAddresses();
        }

        new DelayedTask(NativeDecoder.decodeString(new byte[0], 84)).setPriority(5).execute(new Runnable() {
            @Override
            public void run() {
                getIpAddresses();
            }
        });
        return new String[]{cachedIpv4, cachedIpv6};
    }

    /**
     * Live fetch, with no cache check of its own.
     */
    public static String[] getIpAddresses() {
        return fetchIpAddresses();
    }

    /**
     * Saves an empty IPv4 value in SettingsCache when neither address was found.
     */
    private static String[] getIpAddressesChecked() {
        String[] localIP = getCachedIpAddresses();
        if (TextUtils.isEmpty(localIP[0]) && TextUtils.isEmpty(localIP[1])) {
            SettingsCache.getInstance().saveIpv4("");
        }
        return localIP;
    }

    /**
     * Walks every interface and returns the first usable IPv4 and first global IPv6, stopping once
     * both are found. Each address first goes through tryReadIpFields; if that reports it handled,
     * the loop moves on and returns early once both slots are filled. Only when reflection fails
     * does it use getHostAddress, skip addresses with a decoded prefix, and write the value to
     * SettingsCache as Base64 and to the memory fields. Any throwable ends the walk, returning
     * what was found with '' in missing slots.
     */
    private static String[] fetchIpAddresses() {
        String[] ipAddress = new String[]{"", ""};

        boolean hasIpv4 = false;
        boolean hasIpv6 = false;
        try {
            for (NetworkInterface networkInterface :
                    Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : getInterfaceAddresses(networkInterface)) {
                    boolean isIpv4 = inetAddress instanceof Inet4Address;
                    // Addresses of a family that has already been found are skipped.
                    if ((isIpv4 && hasIpv4) || (!isIpv4 && hasIpv6)) {
                        continue;
                    }

                    if (tryReadIpFields(isIpv4, inetAddress, ipAddress)) {
                        if (!TextUtils.isEmpty(ipAddress[0]) && !TextUtils.isEmpty(ipAddress[1])) {
                            // 取到的值不为空，直接返回内容，不走继续解析逻辑
                            return ipAddress;
                        } else {
                            continue;
                        }
                    }

                    String hostAddress = inetAddress.getHostAddress();
                    if (TextUtils.isEmpty(hostAddress)) {
                        continue;
                    }
                    if (hostAddress.startsWith(StringDecryptor.decryptString(new byte[0], 39))) {
                        continue;
                    }
                    if (isIpv4) {
                        String e = Base64Utils.encode(hostAddress);
                        SettingsCache.getInstance().saveIpv4(e);
                        ipAddress[0] = hostAddress;
                        cachedIpv4 = ipAddress[0];
                        ipv4Address = ipAddress[0];
                        if (hasIpv6) {
                            return ipAddress;
                        }
                        hasIpv4 = true;
                    } else {
                        // The scope id after '%' is removed before the global check.
                        int splitIndex = hostAddress.indexOf('%');
                        if (splitIndex >= 0) {
                            hostAddress = hostAddress.substring(0, splitIndex);
                        }

                        if (!isGlobalIpv6Address(hostAddress)) {
                            continue;
                        }

                        String e = Base64Utils.encode(hostAddress);
                        SettingsCache.getInstance().saveIpv6(e);
                        ipAddress[1] = hostAddress;
                        cachedIpv6 = ipAddress[1];
                        ipv6Address = ipAddress[1];
                        if (hasIpv4) {
                            return ipAddress;
                        }
                        hasIpv6 = true;
                    }
                }
            }
        } catch (Throwable t) {

        }

        return ipAddress;
    }

    /**
     * Reads the interface's address list through a field named by decoded strings: below API 24 a
     * List is expected, from API 24 an InetAddress array. A result of another type, or any
     * reflection error, falls back to getInetAddresses. A null interface gives an empty list.
     */
    private static List<InetAddress> getInterfaceAddresses(NetworkInterface networkInterface) {
        if (networkInterface == null) {
            return Collections.emptyList();
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Object result = ReflectFieldUtil.getFieldValue(networkInterface,
                        NativeDecoder.decodeString(new byte[0], 34),
                        NativeDecoder.decodeString(new byte[0], 56), null);
                return result instanceof List ? (List<InetAddress>) result : Collections.list(networkInterface.getInetAddresses());
            }

            // >= 7.0
            Object tmpResult = ReflectFieldUtil.getFieldValue(networkInterface,
                    StringDecryptor.decryptString(new byte[0], 44),
                    NativeDecoder.decodeString(new byte[0], 45), null);

            return tmpResult instanceof InetAddress[] ? Arrays.asList((InetAddress[]) tmpResult) : Collections.list(networkInterface.getInetAddresses());
        } catch (Throwable t) {
            return Collections.list(networkInterface.getInetAddresses());
        }
    }

    /**
     * Formats 16 bytes as eight 16-bit hex groups without leading zeros, joined by a decoded
     * separator: 0x20 and 0x01 give 2001, 0x00 and 0x0d give d. Masking with 0xff00 and 0xff
     * treats the signed bytes as unsigned. Fewer than 16 bytes throws, which tryReadIpFields
     * catches.
     */
    private static String formatIpv6Bytes(byte[] paramArray) {
        StringBuilder sb = new StringBuilder(39);
        for (int i = 0; i < 8; ++i) {
            int tmp = (paramArray[i << 1] << 8) & 0xff00 | (paramArray[(i << 1) + 1] & 0xff);
            sb.append(Integer.toHexString(tmp));
            if (i < 7) {
                sb.append(StringDecryptor.decryptString(new byte[0], 70));
            }
        }
        return sb.toString();
    }

    /**
     * Each byte is masked with 0xff so a signed byte of -64 prints as 192, and the four values are
     * joined with decoded separators.
     */
    private static String formatIpv4Bytes(byte[] addressBytes) {
        return (addressBytes[0] & 0xff) + StringDecryptor.decryptString(new byte[0], 57) +
                (addressBytes[1] & 0xff) + NativeDecoder.decodeString(new byte[0], 142) +
                (addressBytes[2] & 0xff) + StringDecryptor.decryptString(new byte[0], 173) +
                (addressBytes[3] & 0xff);
    }

    /**
     * Returns true when the address was handled, whether or not a slot was filled, and false only
     * when reflection throws, which makes fetchIpAddresses fall back to getHostAddress. A slot
     * already filled returns true at once. Below API 24 resolveHostAddress does the work; from 24
     * a holder object is read through fields named by decoded strings and its raw value is
     * formatted.
     */
    private static boolean tryReadIpFields(boolean isIpv4, InetAddress inetAddress, String[] outFields) {
        try {
            if (isIpv4 && !TextUtils.isEmpty(outFields[0])) {
                return true;
            }
            if (!isIpv4 && !TextUtils.isEmpty(outFields[1])) {
                return true;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return resolveHostAddress(isIpv4, inetAddress, outFields);
            }

            Field addressField;
            if (isIpv4) {
                addressField = InetAddress.class.getDeclaredField(StringDecryptor.decryptString(new byte[0], 4));
            } else {
                addressField = Inet6Address.class.getDeclaredField(NativeDecoder.decodeString(new byte[0], 38));
            }

            addressField.setAccessible(true);
            Object addressHolder = addressField.get(inetAddress);
            Class<?> holderClass = addressHolder.getClass();
            if (isIpv4) {
                Field holderAddressField = holderClass.getDeclaredField(StringDecryptor.decryptString(new byte[0], 35));
                holderAddressField.setAccessible(true);
                Object addressObject = holderAddressField.get(addressHolder);
                // Non-Integer values become 0. The int is split big-endian: 0xC0A80105 yields C0,
                // A8, 01, 05, so 192, 168, 1, 5.
                int address = (addressObject instanceof Integer) ? (Integer) addressObject : 0;

                byte[] addressBytes = {
                        (byte) (address >>> 24),
                        (byte) (address >>> 16),
                        (byte) (address >>> 8),
                        (byte) address
                };

                String ipv4 = formatIpv4Bytes(addressBytes);
                // Addresses starting with 127 are not stored but still count as handled.
                if (addressBytes[0] != 127) {
                    outFields[0] = ipv4;
                }
            } else {
                Field holderAddressField = holderClass.getDeclaredField(NativeDecoder.decodeString(new byte[0], 23));
                holderAddressField.setAccessible(true);
                Object addressObject = holderAddressField.get(addressHolder);
                if (addressObject instanceof byte[]) {
                    String ipv6 = formatIpv6Bytes((byte[]) addressObject);
                    // Non-global IPv6 values are dropped but still count as handled.
                    if (!isGlobalIpv6Address(ipv6)) {
                        return true;
                    }

                    outFields[1] = ipv6;
                }
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Looks up a class by a decoded name, reads a field on it and invokes a decoded method with
     * the address and NI_NUMERICHOST, so the result is the numeric text form. A null result
     * returns false so the caller falls back; a result with a decoded prefix counts as handled but
     * is not stored. IPv6 results lose their scope suffix and must pass isGlobalIpv6Address before
     * being stored.
     */
    private static boolean resolveHostAddress(boolean isIpv4, InetAddress inetAddress, String[] outFields) {
        try {
            if (isIpv4 && !TextUtils.isEmpty(outFields[0])) {
                return true;
            }
            if (!isIpv4 && !TextUtils.isEmpty(outFields[1])) {
                return true;
            }

            Class<?> nameServiceClass = Class.forName(StringDecryptor.decryptString(new byte[0], 16));
            Field instanceField = nameServiceClass.getDeclaredField(StringDecryptor.decryptString(new byte[0], 193));
            instanceField.setAccessible(true);
            Object instance = instanceField.get(nameServiceClass);
            Method getHostByAddr = instance.getClass()
                    .getMethod(NativeDecoder.decodeString(new byte[0], 22), InetAddress.class, int.class);
            getHostByAddr.setAccessible(true);
            Object result = getHostByAddr.invoke(instance, inetAddress, OsConstants.NI_NUMERICHOST);
            if (result == null) {
                return false;
            }
            String address = (String) result;
            if (address.startsWith(StringDecryptor.decryptString(new byte[0], 7))) {
                return true;
            }

            if (isIpv4) {
                outFields[0] = address;
                return true;
            }

            int splitIndex = address.indexOf('%');
            if (splitIndex >= 0) {
                address = address.substring(0, splitIndex);
            }

            if (!isGlobalIpv6Address(address)) {
                return true;
            }

            outFields[1] = address;
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Accepts text whose first character is 2, 3 or 5 and whose second is a hex digit of either
     * case. 2001:db8::1 passes on 2 then 0; fe80::1 fails on f; the single character 2 fails on
     * length.
     */
    private static boolean isGlobalIpv6Address(String ipv6) {
        if (TextUtils.isEmpty(ipv6)) {
            return false;
        }
        char firstChar = ipv6.charAt(0);
        if (firstChar != '2' && firstChar != '3' && firstChar != '5') {
            return false;
        }

        if (ipv6.length() < 2) {
            return false;
        }
        char secondChar = ipv6.charAt(1);
        if (secondChar >= '0' && secondChar <= '9') {
            return true;
        }
        if (secondChar >= 'a' && secondChar <= 'f') {
            return true;
        }
        return secondChar >= 'A' && secondChar <= 'F';
    }

    /**
     * Uses memory when fresh, otherwise resolveIpAddresses(false), which can return stored or live
     * values.
     */
    public static String getIpv4Address() {
        if (hasFreshIpv4()) {
            return ipv4Address;
        }

        String[] ipAddresses = resolveIpAddresses(false);
        return ipAddresses[0];
    }

    /**
     * Uses the same freshness test as getIpv4Address, which looks only at the IPv4 value, and then
     * returns the cached IPv6 as it stands.
     */
    public static String getIpv6Address() {
        if (hasFreshIpv4()) {
            return ipv6Address;
        }

        String[] ipAddresses = resolveIpAddresses(false);
        return ipAddresses[1];
    }

    /**
     * Fresh means no pending refresh, an update within 30 minutes and a non-empty IPv4; the IPv6
     * value is not checked.
     */
    private static boolean hasFreshIpv4() {
        return !ipRefreshPending.get()
                && !isExpired(ipUpdateTime, 1800000L)
                && !TextUtils.isEmpty(ipv4Address);
    }

    /**
     * Order: a fresh memory pair; then stored Base64 JSON entries, each with its own timestamp;
     * then either a live fetch or the stored values. With preferCurrentOnly and at least one
     * stored address, the stored pair is returned without updating ipv4Address or ipUpdateTime.
     * Otherwise the chosen pair is published to memory with the current time.
     */
    public static String[] resolveIpAddresses(boolean preferCurrentOnly) {
        if (hasFreshIpv4()) {
            return new String[]{ipv4Address, ipv6Address};
        }

        String ipv4 = null;
        String ipv6 = null;

        long ipv4UpdateTime = 0;
        long ipv6UpdateTime = 0;

        String[] ipAddresses = new String[]{"", ""};
        String json = SettingsCache.getInstance().getIpv4Json();
        // A JSONException, such as a missing key in the IPv4 entry, skips the remaining reads and
        // leaves later values null.
        try {
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                ipv4 = Base64Utils.decode(jsonObject.getString(StringDecryptor.decryptString(new byte[0], 251)));
                ipv4UpdateTime = jsonObject.getLong(StringDecryptor.decryptString(new byte[0], 5));
            }

            String ipv6Stored = SettingsCache.getInstance().getIpv6Json();
            if (ipv6Stored != null) {
                JSONObject jsonObject = new JSONObject(ipv6Stored);
                ipv6 = Base64Utils.decode(jsonObject.getString(StringDecryptor.decryptString(new byte[0], 147)));
                ipv6UpdateTime = jsonObject.getLong(StringDecryptor.decryptString(new byte[0], 50));
            }
        } catch (JSONException e) {
        }

        // Stored values are copied into the cached pair used by getCachedIpAddresses before their
        // age is checked.
        if (ipv4 != null || ipv6 != null) {
            ipAddresses[0] = ipv4;
            cachedIpv4 = ipAddresses[0];
            ipAddresses[1] = ipv6;
            cachedIpv6 = ipAddresses[1];
            if (preferCurrentOnly) {
                return ipAddresses;
            }
        }

        // A pending refresh is consumed here and the live result is used; if it finds nothing, the
        // stored values, or '', take its place.
        if (ipRefreshPending.getAndSet(false)) {
            ipAddresses = getIpAddressesChecked();
            if (TextUtils.isEmpty(ipAddresses[0]) && TextUtils.isEmpty(ipAddresses[1])) {
                ipAddresses[0] = ipv4 == null ? "" : ipv4;
                ipAddresses[1] = ipv6 == null ? "" : ipv6;
            }
        } else {
            // Without a pending refresh, stored values older than one hour (3600000 ms) are
            // dropped, and if both end up empty a live fetch runs. IPv4 saved 2 h ago with no IPv6
            // leads to a live fetch; IPv4 saved 10 minutes ago is returned without touching the
            // interfaces.
            if (ipv4 != null && System.currentTimeMillis() - ipv4UpdateTime > 3600000) {
                ipv4 = null;
            }
            if (ipv6 != null && System.currentTimeMillis() - ipv6UpdateTime > 3600000) {
                ipv6 = null;
            }

            if (TextUtils.isEmpty(ipv4) && TextUtils.isEmpty(ipv6)) {
                ipAddresses = getIpAddressesChecked();
            } else {
                ipAddresses[0] = ipv4;
                ipAddresses[1] = ipv6;
            }
        }

        ipv4Address = ipAddresses[0];
        ipv6Address = ipAddresses[1];
        ipUpdateTime = System.currentTimeMillis();

        return ipAddresses;
    }

    /**
     * Returned so UiModeListener can mark a refresh; any holder of the reference can set or clear
     * it.
     */
    public static AtomicBoolean getIpRefreshPending() {
        return ipRefreshPending;
    }

    public static AtomicBoolean getConfigRefreshPending() {
        return configRefreshPending;
    }

    public static AtomicInteger getUiMode() {
        return uiMode;
    }

    /**
     * A change stores the new mode and sets both pending flags so the next IP and subtype reads
     * refresh; the new value is also recorded as a network-type stat unless stats are disabled. A
     * callback with the stored mode does nothing.
     */
    public static class UiModeListener implements BroadcastRegistry.ChangeListener {

        // 状态变化时标记需要刷新IP和配置
        @Override
        public void onUiModeChanged(Context context, Intent intent, boolean changed, int uiMode) {
            if (DeviceInfo.getUiMode().get() == uiMode) return;


            DeviceInfo.getUiMode().set(uiMode);

            DeviceInfo.getIpRefreshPending().set(true);
            DeviceInfo.getConfigRefreshPending().set(true);
            if (!AdSdkManager.getInstance().isStatsDisabled()) {
                StatsCache.getInstance().recordNetworkType(uiMode);
            }

        }
    }

    /**
     * Warms every cache in one pass. uiMode is seeded first with the current network type, so a
     * later callback with the same value is ignored. getScreenSizeType and resolveIpAddresses
     * consume their pending flags, and getDeviceId(null) runs after IP resolution so its IPv4
     * fallback reads the fresh memory value. Calls that find a valid cache return without
     * querying.
     */
    public static void refreshAll() {
        uiMode.set(NetworkUtils.getNetworkType(SdkContext.getContext()));
        getScreenSizeType();

        getBrightness();
        isAccessibilityEnabled();
        getSignalStrengthCached(0);
        getSignalStrengthCached(1);
        resolveIpAddresses(false);
        getDeviceId(null);

    }
    private static String deviceDescription;
    public static String getDeviceDescription() {
        return deviceDescription;
    }
    private static String deviceSignature;
    public static String getDeviceSignature() {
        return deviceSignature;
    }
    private static Object deviceModel;
    public static Object getDeviceModel() {
        return deviceModel;
    }
    private static Object deviceBrand;
    public static Object getDeviceBrand() {
        return deviceBrand;
    }
    private static Object locale;
    public static Object getLocale() {
        return locale;
    }
}
