/*
 * Resolves a device identifier, caches it and builds small JSON descriptions of it. getDeviceId
 * looks in order at an override id, then an in-memory cached id, then a JSON record in
 * SettingsCache holding a Base64 id and a timestamp. If those fail it asks ReportManager and the
 * config snapshot for an id. The override comes from setDeviceId or from the config snapshot, and
 * update writes it back to SettingsCache in plain and Base64 form. The static volatile fields are
 * shared by every caller without locking. The other helpers choose a result from a SourceType's
 * kind or its AppLogInfo, and stamp in the app version code from getVersionCode.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.embedapplog.device.AppLogInfo;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.ReportManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.crash.SourceType;
import com.bytedance.sdk.openadsdk.metasec.MetaSecManager;
import com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot;
import com.bytedance.sdk.openadsdk.tools.SdkLog;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class DeviceHelper {

    /**
     * Becomes true once setDeviceId gets a non-empty id; while it is true, getDeviceId skips the
     * ReportManager refresh and the config snapshot lookup. Nothing in this class sets it back to
     * false.
     */
    private static volatile boolean deviceIdProvided;
    /**
     * The highest-priority id: when it is non-empty, getDeviceId returns it at once. It is set by
     * setDeviceId or taken from the config snapshot.
     */
    private static volatile String overrideDeviceId = "";
    /**
     * The id last decoded from the SettingsCache record, kept in memory so that later calls with
     * refreshRemote true can return it without reading settings again.
     */
    private static volatile String cachedDeviceId = "";


    /**
     * Returns null only when sourceType is null. Two recognised kinds map to fixed strings. Any
     * other kind returns the AppLogInfo id when it is non-empty, and a fixed fallback string
     * otherwise.
     */
    public static String resolveDeviceId(SourceType sourceType) {
        if (sourceType != null) {
            String kind = sourceType.getType();

            if (TextUtils.equals(kind, StringDecryptor.decryptString(new byte[]{}, 134))) {
                return NativeDecoder.decodeString(new byte[]{}, 191);
            } else if (TextUtils.equals(kind, NativeDecoder.decodeString(new byte[]{}, 80))) {
                return StringDecryptor.decryptString(new byte[]{}, 13);
            } else {
                AppLogInfo ttAppLog = sourceType.getSource();
                if (ttAppLog != null && !TextUtils.isEmpty(ttAppLog.id)) {
                    return ttAppLog.id;
                }
            }
            return StringDecryptor.decryptString(new byte[]{}, 190);
        }
        return null;
    }

    /**
     * Mirrors resolveDeviceId but returns JSON text, and a null sourceType yields a fixed string
     * here instead of null. For other kinds it serialises the AppLogInfo through toJson, and falls
     * back when the id is empty or toJson gives null.
     */
    public static String resolveDeviceInfoJson(SourceType sourceType) {
        if (sourceType != null) {
            String kind = sourceType.getType();
            if (TextUtils.equals(kind, NativeDecoder.decodeString(new byte[]{}, 146))) {
                return NativeDecoder.decodeString(new byte[]{}, 98);
            } else if (TextUtils.equals(kind, StringDecryptor.decryptString(new byte[]{}, 216))) {
                return NativeDecoder.decodeString(new byte[]{}, 95);
            } else {
                AppLogInfo appLogInfo = sourceType.getSource();
                if (appLogInfo != null && !TextUtils.isEmpty(appLogInfo.id)) {
                    JSONObject jsonObject = toJson(appLogInfo);
                    if (jsonObject != null) {
                        return jsonObject.toString();
                    }
                }
                return NativeDecoder.decodeString(new byte[]{}, 193);
            }
        }
        return StringDecryptor.decryptString(new byte[]{}, 7);
    }

    /**
     * Stores the override id both as is and Base64-encoded under two settings keys. An empty
     * override writes nothing, so a failed lookup never clears values already stored.
     */
    private static void update() {
        if (!TextUtils.isEmpty(overrideDeviceId)) {

            String base64DeviceId = Base64Utils.encode((overrideDeviceId));

            SettingsCache.getInstance().putCachedString(StringDecryptor.decryptString(new byte[]{}, 71), overrideDeviceId);
            SettingsCache.getInstance().putCachedString(StringDecryptor.decryptString(new byte[]{}, 9), base64DeviceId);

        }
    }

    /**
     * An empty or null id is ignored and any earlier id stays. Every Throwable from logging or
     * persisting is swallowed, so callers never see a failure.
     */
    public static void setDeviceId(String deviceId) {
        try {
            if (!TextUtils.isEmpty(deviceId)) {
                deviceIdProvided = true;
                overrideDeviceId = deviceId;
                SdkLog.record(7, overrideDeviceId == null ? "" : overrideDeviceId);
                update();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Passes the same source to two managers and keeps no state here.
     */
    public static void recordEvent(SourceType sourceType) {
        MetaSecManager.setConfig(sourceType);
        LiveAdManager.getInstance().setSource(sourceType);
    }

    /**
     * Builds a three-field object from the id, the limited flag and the version code. Returns null
     * when the info is null, when the id is empty, or when putOpt throws.
     */
    private static JSONObject toJson(AppLogInfo appLogInfo) {
        if (appLogInfo == null) {
            return null;
        }

        long versionCode = appLogInfo.versionCode;
        boolean limited = appLogInfo.limited;
        String deviceId = appLogInfo.id;
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        JSONObject data = new JSONObject();
        try {
            data.putOpt(StringDecryptor.decryptString(new byte[]{}, 119), deviceId);
            data.putOpt(StringDecryptor.decryptString(new byte[]{}, 146), limited);
            data.putOpt(NativeDecoder.decodeString(new byte[]{}, 131), versionCode);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The new info always carries limited false and the version code from getVersionCode, which is
     * 0 when the lookup fails.
     */
    public static AppLogInfo createAppLogInfo(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        int appVersionCode = getVersionCode(SdkContext.getContext());
        AppLogInfo appLogInfo = new AppLogInfo(deviceId, false, appVersionCode);
        return appLogInfo;
    }

    /**
     * An empty cat returns a fixed string without building JSON. Otherwise the object holds cat, a
     * false flag and the version code, and an exception falls through to a second fixed string.
     */
    public static String buildParamsJson(String cat) {

        if (TextUtils.isEmpty(cat)) {
            return NativeDecoder.decodeString(new byte[]{}, 142);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(NativeDecoder.decodeString(new byte[]{}, 70), cat);
            jsonObject.putOpt(StringDecryptor.decryptString(new byte[]{}, 236), false);
            int versionCode = getVersionCode(SdkContext.getContext());
            jsonObject.putOpt(StringDecryptor.decryptString(new byte[]{}, 205), versionCode);
            return jsonObject.toString();
        } catch (Exception e) {

        }
        return NativeDecoder.decodeString(new byte[]{}, 25);
    }

    /**
     * A nested conditional probes up to two package names and picks which package's info to read.
     * PackageManager.getPackageInfo throws NameNotFoundException for an absent package instead of
     * returning null, so a missing probed package lands in the catch and the result stays 0.
     */
    private static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(
                    packageManager.getPackageInfo(NativeDecoder.decodeString(new byte[]{}, 158), 0) != null ?
                            StringDecryptor.decryptString(new byte[]{}, 97)
                            : packageManager.getPackageInfo(NativeDecoder.decodeString(new byte[]{}, 7), 0) != null
                            ? NativeDecoder.decodeString(new byte[]{}, 111)
                            : NativeDecoder.decodeString(new byte[]{}, 218), 0);
            if (packageInfo != null)
                versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return versionCode;
    }

    /**
     * Lookup order: override, then in-memory cache (only when refreshRemote is true), then the
     * stored record, then a remote refresh, then a cache-permitted fallback. With refreshRemote
     * true, a cached id is accepted whatever its age.
     */
    public static String getDeviceId(boolean refreshRemote) {
        if (!TextUtils.isEmpty(overrideDeviceId)) {
            return overrideDeviceId;
        }

        if (refreshRemote && !TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        try {
            // The stored record is JSON with a Base64 id and a millisecond timestamp. A missing
            // key throws JSONException, which is caught below, and the method then returns the
            // override or an empty string.
            String cachedString = SettingsCache.getInstance().getStringSetting(NativeDecoder.decodeString(new byte[]{}, 92), null);
            long timestamp = 0;
            if (!TextUtils.isEmpty(cachedString)) {
                JSONObject cached = new JSONObject(cachedString);
                String base64DeviceId = cached.getString(StringDecryptor.decryptString(new byte[]{}, 53));
                cachedDeviceId = Base64Utils.decode((base64DeviceId));
                timestamp = cached.getLong(NativeDecoder.decodeString(new byte[]{}, 147));
            }

            // A cached id stays valid for one day
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                // Example: with a stored timestamp of 1,000 and a current time of 86,400,999,
                // delta is 86,399,999, which is under 86,400,000, so the cached id is returned;
                // one millisecond later it is stale. When no record exists, timestamp stays 0, so
                // an id left in memory by an earlier call counts as stale unless refreshRemote is
                // true.
                long delta = System.currentTimeMillis() - timestamp;
                if (refreshRemote || delta < 24 * 60 * 60 * 1000L) {
                    return cachedDeviceId;
                }
            }

            // Runs only when no caller-supplied id exists. It triggers a ReportManager refresh,
            // then reads the config snapshot, and a non-empty snapshot id becomes the override and
            // is persisted.
            if (!deviceIdProvided) {
                ReportManager.getInstance().refresh();

                ConfigSnapshot config = AdSdkManager.getSettings().getConfigSnapshot();
                if (config != null && !TextUtils.isEmpty(config.getDeviceId())) {
                    overrideDeviceId = config.getDeviceId();
                    update();
                }

                SdkLog.record(7, overrideDeviceId == null ? "" : overrideDeviceId);
            }

            if (TextUtils.isEmpty(overrideDeviceId)) {
                // A stale cached id is reused only when no override was found and the settings
                // allow caching.
                if (!TextUtils.isEmpty(cachedDeviceId) && AdSdkManager.getSettings().isCacheAllowed()) {
                    return cachedDeviceId;
                }
            }
        } catch (Exception ignored) {
        }

        // Returns an empty string rather than null when nothing was found.
        return overrideDeviceId == null ? "" : overrideDeviceId;
    }
}
