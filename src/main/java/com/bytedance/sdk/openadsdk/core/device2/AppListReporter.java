/*
 * Keeps a stored snapshot of the installed package list and a list of packages that appeared since
 * the previous snapshot, and exposes a stored list as a JSONArray. collectAppList is the entry
 * point: it throttles, checks the settings and schedule, then schedules a background refresh and
 * returns the stored list synchronously. The lists are kept as single strings joined by a
 * separator and split back into lists. reportAppCheck sends a small status report through the
 * preload dispatcher.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.ReportDispatcher;
import com.bytedance.sdk.openadsdk.core.settings.InstalledAppsProvider;
import com.bytedance.sdk.openadsdk.core.settings.SettingsFetcher;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import java.util.Arrays;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects and reports the installed app list.
 */
public class AppListReporter {

    /**
     * Wall-clock time of the last collectAppList call that got past the one-second throttle; -1
     * lets the first call through.
     */
    private static long lastCollectTime = -1L;


    private static final String defaultAppList = null;

    /**
     * Saves the full current list first and then keeps only the packages missing from the earlier
     * stored list. For example, installed [a, b, c] with stored [a, b] leaves [c], which is cached
     * as "c" together with the current time. Any exception drops the whole update.
     */
    private static void reportAppList(Context context) {
        try {
            List<String> installedApps = InstalledAppsProvider.getInstance().listInstalledPackages(context);
            if (installedApps == null || installedApps.isEmpty()) {
                return;
            }

            String cachedAppString = AppConfig.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 94), defaultAppList);
            List<String> cachedApps = parseAppList(cachedAppString);

            String currentAppString = joinAppList(installedApps);
            saveAppList(currentAppString);

            if (cachedApps != null && !cachedApps.isEmpty()) {
                // removeAll changes the list returned by the provider in place; when no earlier
                // list is stored, every installed package is kept.
                installedApps.removeAll(cachedApps);
            }

            String newAppString = joinAppList(installedApps);
            cacheAppList(newAppString);
        } catch (Exception e) {
            // Silently ignore
        }
    }

    /**
     * Returns null for an empty or null string. Otherwise it returns a fixed-size Arrays.asList
     * view of the split parts.
     */
    private static List<String> parseAppList(String appString) {
        if (TextUtils.isEmpty(appString)) {
            return null;
        }
        return Arrays.asList(appString.split(StringDecryptor.decryptString(new byte[]{}, 133)));
    }

    public static void reportApps(Context context) {
        reportAppList(context);
    }

    /**
     * lastCollectTime is updated as soon as the throttle passes, so a call that later fails the
     * settings or schedule checks still blocks calls within the next 1000 ms.
     */
    public static JSONArray collectAppList(final Context context) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCollectTime <= 1000L) {
            return null;
        }
        lastCollectTime = System.currentTimeMillis();
        if (!SettingsFetcher.isConfigLoaded()) {
            return null;
        }
        if (!isReportDue()) {
            return null;
        }
        // The refresh runs on the thread pool, and the list returned here is the one already
        // stored, not the result of the refresh just scheduled.
        if (SdkContext.getInstance().isPkEnabled() && AdSdkManager.getInstance().getSettings().isEnabled()) {
            ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 20)) {
                @Override
                public void run() {
                    reportApps(context);
                }
            }, 1);
            return loadCachedAppList();
        }
        return null;
    }

    private static void saveAppList(String appString) {
        AppConfig.getInstance().putString(StringDecryptor.decryptString(new byte[]{}, 101), appString);
    }

    // due when never reported or the last report is older than 12 hours
    private static boolean isReportDue() {
        // A missing value reads as -1 and counts as due; 43,200,000 ms is 12 hours.
        long lastReportTime = AppConfig.getInstance().getLong(NativeDecoder.decodeString(new byte[]{}, 79), -1L);
        return lastReportTime == -1L || System.currentTimeMillis() - lastReportTime > 43200000L;
    }

    private static void cacheAppList(String appString) {
        KeyValueStore store = AppConfig.getInstance();
        store.putString(NativeDecoder.decodeString(new byte[]{}, 116), appString);
        store.putLong(StringDecryptor.decryptString(new byte[]{}, 233), System.currentTimeMillis());
    }

    /**
     * Any failure while reading or converting the stored string yields null rather than a partial
     * array.
     */
    private static JSONArray loadCachedAppList() {
        try {
            String cachedAppString = AppConfig.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 37), defaultAppList);
            if (!TextUtils.isEmpty(cachedAppString)) {
                List<String> appList = parseAppList(cachedAppString);
                return new JSONArray(appList);
            }
        } catch (Throwable th) {
            return null;
        }
        return null;
    }

    /**
     * Null or empty input gives null, so a refresh that finds no new packages stores null.
     * Separators go only between items, and the result is trimmed.
     */
    private static String joinAppList(List<String> appList) {
        if (appList == null || appList.isEmpty()) {
            return null;
        }
        StringBuilder appString = new StringBuilder();
        for (int i = 0; i < appList.size(); i++) {
            appString.append(appList.get(i));
            if (i != appList.size() - 1) {
                appString.append(StringDecryptor.decryptString(new byte[]{}, 43));
            }
        }
        return appString.toString().trim();
    }

    /**
     * Always returns false. A report with code 0 and result 0 is sent when the name is empty, or
     * when storage access is permitted and the named app is not installed.
     */
    public static boolean reportAppCheck(String appName) {
        if (TextUtils.isEmpty(appName)) {
            sendReport(0, 0, null);
            return false;
        }
        if (AdUtils2.isStoragePermitted(SdkContext.getContext()) && !AdUtils2.isAppInstalled(SdkContext.getContext(), appName)) {
            sendReport(0, 0, null);
        }
        return false;
    }

    private static void sendReport(final int code, final int result, final String message) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() {
                // Put failures are swallowed, so the report may carry only the fields added before
                // the error; the message field is included only when non-empty.
                JSONObject data = new JSONObject();
                try {
                    data.put(NativeDecoder.decodeString(new byte[]{}, 5), code);
                    data.put(NativeDecoder.decodeString(new byte[]{}, 180), result);
                    if (!TextUtils.isEmpty(message)) {
                        data.put(StringDecryptor.decryptString(new byte[]{}, 101), message);
                    }
                } catch (Throwable th) {
                    // Silently ignore
                }
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 174)).setAppName(data.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 230), true);
    }
}
