/*
 * Builds and packages batched analytics uploads for the event-log component it extends:
 * buildRequestJson turns a list of cached events into one request body holding a device-info
 * object, the event array and a send timestamp. The same singleton answers that component's
 * setting queries (logging on, report version, timeout, batch size) and turns a finished body into
 * bytes by gzipping it and then encrypting it with a scheme picked by the report version.
 * buildDeviceInfo reads two config fields that updateConfig refreshes from the first event of each
 * batch, so updateConfig must run first. It also caches the device form category across calls.
 */
package com.bytedance.sdk.openadsdk.core.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.embedapplog.util.TTEncryptUtils;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.SystemListReader;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.crash.AppInfoUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.DeviceFingerprint;
import com.bytedance.sdk.openadsdk.core.device2.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.TimeRecorder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the event-log component's abstract response class and implements its interface, so the
 * log pipeline calls these overrides to build, size and encode each upload.
 */
public class DeviceInfoCollector extends com.bytedance.sdk.component.eventlog.api.ResponseDetail implements com.bytedance.sdk.component.eventlog.core.ResponseDetail {

    /**
     * Single shared instance; the private constructor below keeps it the only one, so the cached
     * fields are shared by every batch.
     */
    public static final DeviceInfoCollector instance = new DeviceInfoCollector();

    /**
     * Last nonzero long read from an event URL by updateConfig; it stays 0 until one is found and
     * is sent in every later device-info block.
     */
    private long configTimestamp;
    /**
     * Last nonzero type code read from an event URL by updateConfig; a zero reading never
     * overwrites an earlier value.
     */
    private int appConfigVersion;
    /**
     * Filled lazily by buildDeviceInfo with the device form category from getNetworkType, then
     * reused while it is non-empty.
     */
    private String connectionType;

    private DeviceInfoCollector() {
    }

    /**
     * Logging stays off until the SDK manager reports that it is initialized.
     */
    @Override
    public boolean isLogEnabled() {
        return AdSdkManager.getInstance().isInitialized();
    }

    @Override
    public com.bytedance.sdk.component.eventlog.core.settings.LogSettings createSettings() {
        return new SettingsProvider(com.bytedance.sdk.openadsdk.core.image.AdRequestFactory.getInstance().getRequestBuilder().getSettings());
    }

    @Override
    public boolean isAdsEnabled() {
        return SdkVersion.isSdkEnabled();
    }

    /**
     * 4 selects the ArmorEncryptor branch in encryptPayload and is the only value compressPayload
     * accepts; 3 selects TTEncryptUtils.
     */
    @Override
    public int getReportVersion() {
        if (SdkContext.getInstance().isEnhancedMode()) {
            return 4;
        }
        return 3;
    }

    @Override
    public long getTimeout() {
        long timeout = SdkContext.getInstance().getRequestTimeout();
        // Negative values and Integer.MAX_VALUE both mean unset here: -1 gives 5000 ms, while 3000
        // is passed through unchanged.
        return timeout < 0 || timeout == Integer.MAX_VALUE ? 5000L : timeout;
    }

    @Override
    public int getMaxCount() {
        int retry = SdkContext.getInstance().getMaxRetryCount();
        // Same sentinel rule as the timeout: a stored -1 gives a batch size of 10, and 25 stays
        // 25.
        return retry < 0 || retry == Integer.MAX_VALUE ? 10 : retry;
    }

    /**
     * Returns null instead of a partial object if the channel lookup or the put fails.
     */
    @Override
    public JSONObject getExtraInfo() {
        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecryptor.decryptString(new byte[]{}, 143), AppInfoProvider.getChannel());
            return extra;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public JSONObject encryptJson(JSONObject jsonObject) {
        return com.bytedance.sdk.component.utils.Base64Utils.encodeJson(jsonObject);
    }

    @Override
    public byte[] encryptPayload(JSONObject jsonObject, int reportVersion) {
        // gzipJson returns null only for a null object, so a null here means there was nothing to
        // send.
        byte[] data = gzipJson(jsonObject);
        if (data == null) {
            return null;
        }
        byte[] result;
        // Reports above 3 are encrypted natively; a null result is logged through EventReporter
        // with code 3 and returned as null, so the caller gets no bytes.
        if (reportVersion > 3) {
            result = com.bytedance.sdk.component.panglearmor.ArmorEncryptor.getInstance().encrypt(data);
            if (result == null) {
                EventReporter.getInstance().reportIdTimed(3, -1L, StringDecryptor.decryptString(new byte[]{}, 27));
            }
        } else {
            // TTEncryptUtils gets the whole gzip buffer and its length.
            result = TTEncryptUtils.a(data, data.length);
        }
        return result;
    }

    @Override
    public byte[] compressPayload(JSONObject jsonObject, int reportVersion) {
        byte[] gzipped = gzipJson(jsonObject);
        byte[] result = null;
        // Yields bytes only when all three hold: the body gzipped, ArmorEncryptor reports support,
        // and the version is above 3. A version-3 report always gets null from here.
        if (gzipped != null && com.bytedance.sdk.component.panglearmor.ArmorEncryptor.isSupported() && reportVersion > 3) {
            result = com.bytedance.sdk.component.panglearmor.ArmorEncryptor.getInstance().encrypt(gzipped);
            if (result == null) {
                EventReporter.getInstance().reportIdTimed(3, -1L, NativeDecoder.decodeString(new byte[]{}, 1));
            }
        }
        return result;
    }

    @Override
    public String getSdkToken() {
        return AdUtils2.buildDefaultUrl();
    }

    @Override
    public String getAppVersion() {
        return AdUtils2.buildTrackingUrl();
    }

    @Override
    public String getAppId() {
        return AdUtils2.buildUrlAlt(StringDecryptor.decryptString(new byte[]{}, 166));
    }

    /**
     * Serializes the JSON with the platform default charset and gzips it into memory; exceptions
     * are logged, not thrown.
     */
    private byte[] gzipJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // 8192 is only the starting capacity; the stream grows as needed.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(outputStream);
            gzip.write(jsonObject.toString().getBytes());
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            // Closing writes the gzip trailer, so toByteArray must come after this block to get a
            // complete stream.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    Logger2.logException(e);
                }
            }
        }
        return outputStream.toByteArray();
    }

    /**
     * Fills one flat JSON object with app, OS, screen, locale and network details; verbose adds a
     * block of extra fields, and restricted becomes a 0 or 1 flag.
     */
    @SuppressLint("HardwareIds")
    private JSONObject buildDeviceInfo(List<CacheItem> cacheItems, boolean verbose, boolean restricted) {
        JSONObject info = new JSONObject();
        Context context = SdkContext.getContext();
        try {
            if (verbose) {
                info.put(StringDecryptor.decryptString(new byte[]{}, 34), SdkVersion.version);
                info.put(StringDecryptor.decryptString(new byte[]{}, 32), AppInfoUtils.getSdkConfig());
                info.put(NativeDecoder.decodeString(new byte[]{}, 196), AppInfoUtils.getOsVersion());
                info.put(NativeDecoder.decodeString(new byte[]{}, 134), AdUtils2.getAppPackageName());
                info.put(StringDecryptor.decryptString(new byte[]{}, 143), Locale.getDefault().getCountry());
                info.put(NativeDecoder.decodeString(new byte[]{}, 30), Calendar.getInstance().getTimeZone().getID());
                // Offset from UTC in seconds at the current instant, so daylight time counts:
                // UTC+8 gives 28800.
                info.put(StringDecryptor.decryptString(new byte[]{}, 183), Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000);

                // Only the first entry of the returned list is sent, and nothing is sent for a
                // null or empty list.
                ArrayList<String> webUas = SystemListReader.readList(context, StringDecryptor.decryptString(new byte[]{}, 191));
                if (webUas != null && !webUas.isEmpty()) {
                    info.put(StringDecryptor.decryptString(new byte[]{}, 152), webUas.get(0));
                }
                info.put(NativeDecoder.decodeString(new byte[]{}, 95), AdUtils2.getAppVersionCode());
            }

            // Fields from here on are sent whether or not verbose is set.
            info.put(StringDecryptor.decryptString(new byte[]{}, 40), AdUtils2.getUserAgentOrLoad());
            com.bytedance.sdk.openadsdk.crash.AppInfoUtils.putDeviceIdentifiers(context, info);
            info.put(NativeDecoder.decodeString(new byte[]{}, 206), AppInfoProvider.getAppVersion());
            info.put(StringDecryptor.decryptString(new byte[]{}, 251), DeviceHelper.getDeviceId(false));
            info.put(NativeDecoder.decodeString(new byte[]{}, 119), SdkVersion.version);
            info.put(NativeDecoder.decodeString(new byte[]{}, 249), StringDecryptor.decryptString(new byte[]{}, 162));
            info.put(NativeDecoder.decodeString(new byte[]{}, 75), SdkVersion.isSdkEnabled());

            JSONObject networkInfo = new JSONObject();
            networkInfo.put(StringDecryptor.decryptString(new byte[]{}, 157), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getDeviceId((String) null));
            networkInfo.put(StringDecryptor.decryptString(new byte[]{}, 66), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getIpv6Address());
            info.put(StringDecryptor.decryptString(new byte[]{}, 145), networkInfo);
            info.put(StringDecryptor.decryptString(new byte[]{}, 19), AppInfoProvider.getSessionId());
            // The flag is 1 when buildRequestJson found the matching event in the batch, else 0.
            info.put(StringDecryptor.decryptString(new byte[]{}, 213), restricted ? 1 : 0);
            info.put(NativeDecoder.decodeString(new byte[]{}, 111), getTimeZoneOffset());
            info.put(NativeDecoder.decodeString(new byte[]{}, 170), com.bytedance.sdk.component.utils.DeviceState.getState(context));
            info.put(StringDecryptor.decryptString(new byte[]{}, 235), StringDecryptor.decryptString(new byte[]{}, 104));
            info.put(StringDecryptor.decryptString(new byte[]{}, 200), Build.VERSION.RELEASE);
            info.put(StringDecryptor.decryptString(new byte[]{}, 219), Build.VERSION.SDK_INT);
            // Works out the category once; each later call reuses the cached string until it is
            // empty.
            if (TextUtils.isEmpty(connectionType)) {
                connectionType = getNetworkType(context);
            }
            info.put(StringDecryptor.decryptString(new byte[]{}, 58), connectionType);
            info.put(NativeDecoder.decodeString(new byte[]{}, 39), AppInfoProvider.getAppName());
            info.put(NativeDecoder.decodeString(new byte[]{}, 44), Build.BRAND);
            info.put(StringDecryptor.decryptString(new byte[]{}, 176), Build.MANUFACTURER);
            info.put(NativeDecoder.decodeString(new byte[]{}, 144), Locale.getDefault().getLanguage());
            // Height comes first, then a separator, then width.
            info.put(NativeDecoder.decodeString(new byte[]{}, 159), ScreenUtils2.getScreenHeight(context) + NativeDecoder.decodeString(new byte[]{}, 84) + ScreenUtils2.getScreenWidth(context));
            info.put(NativeDecoder.decodeString(new byte[]{}, 252), getDensityName(ScreenUtils2.getDensityDpi(context)));
            info.put(NativeDecoder.decodeString(new byte[]{}, 161), ScreenUtils2.getDensityDpi(context));
            info.put(NativeDecoder.decodeString(new byte[]{}, 32), AppInfoProvider.getChannel());

            // A nonzero count goes in one key as a string; zero writes a fixed string under a
            // different key.
            int errorCount = com.bytedance.sdk.component.ei.log.NetworkReporter.extractRetryCount(cacheItems,
                    com.bytedance.sdk.component.ei.manager.ComponentManager.getConfig(NativeDecoder.decodeString(new byte[]{}, 23)));
            if (errorCount != 0) {
                info.put(NativeDecoder.decodeString(new byte[]{}, 174), String.valueOf(errorCount));
            } else {
                info.put(NativeDecoder.decodeString(new byte[]{}, 33), NativeDecoder.decodeString(new byte[]{}, 0));
            }

            info.put(StringDecryptor.decryptString(new byte[]{}, 36), getRomVersion());
            info.put(StringDecryptor.decryptString(new byte[]{}, 170), Build.CPU_ABI);
            info.put(StringDecryptor.decryptString(new byte[]{}, 96), AppInfoProvider.getStartupCount());
            info.put(StringDecryptor.decryptString(new byte[]{}, 8), appConfigVersion);
            info.put(StringDecryptor.decryptString(new byte[]{}, 107), configTimestamp);
            info.put(StringDecryptor.decryptString(new byte[]{}, 157), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getLanguageTag());

            float brightness = com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getBrightness();
            // Rounds up to one decimal: a brightness of 0.43 becomes ceil(4.3) = 5, then 0.5.
            info.put(NativeDecoder.decodeString(new byte[]{}, 78), Math.ceil(brightness * 10.0f) / 10.0d);

            // The value is inverted: 0 when the screen is on, 1 when it is off.
            info.put(StringDecryptor.decryptString(new byte[]{}, 13), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.isScreenOn() ? 0 : 1);

            if (context != null) {
                info.put(NativeDecoder.decodeString(new byte[]{}, 76), AppInfoUtils.getMetaDataJson(context));
            }

            // The recorded time is sent only when positive, as a string.
            if (TimeRecorder.getRecordedTime() > 0) {
                info.put(NativeDecoder.decodeString(new byte[]{}, 177), String.valueOf(TimeRecorder.getRecordedTime()));
            }

            info.put(NativeDecoder.decodeString(new byte[]{}, 39), AppInfoProvider.getUserId());
            info.put(NativeDecoder.decodeString(new byte[]{}, 6), AppInfoProvider.getAppTag());
            info.put(StringDecryptor.decryptString(new byte[]{}, 125), NativeDecoder.decodeString(new byte[]{}, 103));

        } catch (Throwable e) {
            // Any failure stops filling, and the fields written so far are still returned.
            Logger2.logTagged(NativeDecoder.decodeString(new byte[]{}, 129), e.getMessage());
        }
        return info;
    }

    /**
     * Builds a ROM label: one of three prefixes chosen by the DeviceFingerprint checks in order,
     * then the build's incremental version. Any throwable is swallowed and the partly built text
     * is returned.
     */
    public static String getRomVersion() {
        StringBuilder sb = new StringBuilder();
        try {
            if (DeviceFingerprint.isFirstClassPresent()) {
                sb.append(NativeDecoder.decodeString(new byte[]{}, 133));
            } else if (DeviceFingerprint.isBuildUserMatch()) {
                sb.append(NativeDecoder.decodeString(new byte[]{}, 139));
            } else {
                // Only reached when both earlier checks fail; the property is appended with a
                // separator only when it is non-empty.
                String version = DeviceFingerprint.getDeviceProperty();
                if (DeviceFingerprint.isRomMatch(version)) {
                    sb.append(NativeDecoder.decodeString(new byte[]{}, 5));
                }
                if (!TextUtils.isEmpty(version)) {
                    sb.append(version);
                    sb.append(NativeDecoder.decodeString(new byte[]{}, 192));
                }
            }
            sb.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable ignored) {
        }
        return sb.toString();
    }

    /**
     * Maps the six standard density buckets (120, 160, 240, 320, 480, 640 dpi) to labels; any
     * other value, such as 400, gets the default label.
     */
    public static String getDensityName(int dpi) {
        switch (dpi) {
            case 120:
                return StringDecryptor.decryptString(new byte[]{}, 229);
            case 160:
                return NativeDecoder.decodeString(new byte[]{}, 87);
            case 240:
                return StringDecryptor.decryptString(new byte[]{}, 132);
            case 320:
                return NativeDecoder.decodeString(new byte[]{}, 10);
            case 480:
                return StringDecryptor.decryptString(new byte[]{}, 174);
            case 640:
                return StringDecryptor.decryptString(new byte[]{}, 97);
            default:
                return StringDecryptor.decryptString(new byte[]{}, 203);
        }
    }

    /**
     * Despite its name, it returns a device form category: the TV check wins over the large-screen
     * check, and anything else, including a thrown error, gives the default string.
     */
    public String getNetworkType(Context context) {
        try {
            if (com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.isTvDevice(context)) {
                return NativeDecoder.decodeString(new byte[]{}, 140);
            }
            if (com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.isLargeScreen(context)) {
                return StringDecryptor.decryptString(new byte[]{}, 49);
            }
        } catch (Throwable ignored) {
        }
        return StringDecryptor.decryptString(new byte[]{}, 113);
    }

    /**
     * Whole hours of the raw offset, so daylight time is ignored and clamped to the range -12 to
     * 12.
     */
    public static int getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // Integer division truncates toward zero: UTC+5:30 gives 19800000 / 3600000 = 5, and
        // UTC-3:30 gives -3.
        int offsetHours = tz.getRawOffset() / 3600000;
        if (offsetHours < -12) {
            offsetHours = -12;
        }
        // UTC+14 would give 14 and is clamped to 12.
        if (offsetHours > 12) {
            offsetHours = 12;
        }
        return offsetHours;
    }

    /**
     * Reads a URL from the event JSON and pulls a long and a type code out of it into the shared
     * fields.
     */
    private void updateConfig(CacheItem item) {
        if (item == null) {
            return;
        }
        JSONObject json = item.toJson();
        // A nested object wins when it is present; otherwise a top-level string is used, and
        // either lookup falls back to an empty string.
        JSONObject internal = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 184));
        String url;
        if (internal != null) {
            url = internal.optString(StringDecryptor.decryptString(new byte[]{}, 20), "");
        } else {
            url = json.optString(NativeDecoder.decodeString(new byte[]{}, 102), "");
        }

        long version = AdUtils2.getLongFromUrl(url);
        int typeCode = AdUtils2.getTypeCodeFromUrlInt(url);

        // Zero means nothing was found, so the previous value is kept.
        this.configTimestamp = version != 0 ? version : this.configTimestamp;
        this.appConfigVersion = typeCode != 0 ? typeCode : this.appConfigVersion;
    }

    /**
     * Returns null for a null or empty batch or on a JSONException; otherwise one body with device
     * info, events, a fixed field and the current time.
     */
    @Override
    public JSONObject buildRequestJson(List<CacheItem> cacheItems, boolean verbose) {
        if (cacheItems == null || cacheItems.isEmpty()) {
            return null;
        }

        JSONObject requestBody = new JSONObject();
        try {
            // Only the first item updates the config fields, and it runs before buildDeviceInfo so
            // this request already carries the new values.
            updateConfig(cacheItems.get(0));
            JSONArray eventArray = new JSONArray();
            boolean restricted = false;

            for (CacheItem item : cacheItems) {
                JSONObject eventJson = item.toJson();
                String event = eventJson.optString(StringDecryptor.decryptString(new byte[]{}, 133));

                // If any event in the batch has this name, the whole batch is marked restricted
                // and that event gets a device-state field.
                if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 5), event)) {
                    restricted = true;
                    eventJson.putOpt(StringDecryptor.decryptString(new byte[]{}, 165), com.bytedance.sdk.component.utils.DeviceState.getEventState(SdkContext.getContext()));
                }
                eventArray.put(eventJson);
            }

            // buildDeviceInfo catches its own errors, so a failure there still leaves a partial
            // device block in the body.
            requestBody.put(NativeDecoder.decodeString(new byte[]{}, 141), buildDeviceInfo(cacheItems, verbose, restricted));
            requestBody.put(NativeDecoder.decodeString(new byte[]{}, 145), eventArray);
            requestBody.put(StringDecryptor.decryptString(new byte[]{}, 93), StringDecryptor.decryptString(new byte[]{}, 109));
            requestBody.put(NativeDecoder.decodeString(new byte[]{}, 250), System.currentTimeMillis());
        } catch (JSONException e) {
            Logger2.logMessage(e.getMessage());
            return null;
        }
        return requestBody;
    }
}
