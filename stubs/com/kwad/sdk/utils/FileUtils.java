// Stand-in for the ad SDK's small-store helper (not in the sources): the interstitial show-count records (JSON
// strings) and the last push-ad time kept in the SDK's SharedPreferences file; and an asset copied to a file.
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class FileUtils {
    private static final String PREFS = "ksadsdk_interstitial";
    private static final String DAILY = "daily_show_record";
    private static final String SHOW_COUNT = "show_count_record";
    private static final String DUAL_COUNT = "dual_count_record";
    private static final String LAST_AD_PUSH = "last_ad_push_time";

    private FileUtils() {
    }

    /** The SDK's stored device UUID is not in the sources: none. */
    public static String getUuid() {
        return null;
    }

    public static boolean getBoolean(String prefsName, String key, boolean defaultValue) {
        SharedPreferences prefs = SpUtils.getPreferences(prefsName);
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String prefsName, String key, boolean value) {
        SharedPreferences prefs = SpUtils.getPreferences(prefsName);
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    private static String get(String key) {
        SharedPreferences prefs = SpUtils.getPreferences(PREFS);
        return prefs == null ? null : prefs.getString(key, null);
    }

    private static void save(Context context, String key, String value) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    /** When the last push ad was shown (ms), 0 when none was. */
    public static long getLastAdPushTime() {
        SharedPreferences prefs = SpUtils.getPreferences(PREFS);
        return prefs == null ? 0L : prefs.getLong(LAST_AD_PUSH, 0L);
    }

    public static String getDailyShowRecord() {
        return get(DAILY);
    }

    public static void saveDailyShowRecord(Context context, String record) {
        save(context, DAILY, record);
    }

    public static String getShowCountRecord() {
        return get(SHOW_COUNT);
    }

    public static void saveShowCountRecord(Context context, String record) {
        save(context, SHOW_COUNT, record);
    }

    public static String getDualCountRecord() {
        return get(DUAL_COUNT);
    }

    public static void saveDualCountRecord(Context context, String record) {
        save(context, DUAL_COUNT, record);
    }

    public static void copyAssetToFile(Context context, String assetName, java.io.File target) throws java.io.IOException {
        try (java.io.InputStream in = context.getAssets().open(assetName)) {
            FileUtils2.ensureFile(target);
            try (java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
