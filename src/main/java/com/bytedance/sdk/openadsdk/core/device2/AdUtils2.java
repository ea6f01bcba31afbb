/*
 * Static helpers an ad SDK uses for ad models, device facts, URLs and intents. Most ad getters
 * read one field from AdInfo3's parsed JSON and fall back to 0, 0.0 or an empty string, while
 * several settings getters copy a value from SettingsCache into a public volatile field once and
 * reuse it after that. The user-agent string moves from the settings store or a WebView into
 * userAgentCache, and a guarded background task refreshes it when the stored copy is stale. Intent
 * helpers gate package queries on isStoragePermitted and cache resolve results per URI. Ads are
 * handed between activities either inline as JSON or under a cache key that getAdFromIntent reads
 * back. URL builders join configured hosts with path suffixes and shared query parameters, and
 * record the host they chose in currentHost and currentHostAlt.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.component.video.api.ConfigEntry;
import com.bytedance.component.sdk.annotation.HungeonFlag;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.AdObjectFactory;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial3;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.config.AdTemplateInfo;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.config.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.config.WebUrlFilter;
import com.bytedance.sdk.openadsdk.core.deeplink.PackageProbe;
import com.bytedance.sdk.openadsdk.core.scheduler.DelayedTask;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.process.ProcessInfo;
import com.bytedance.sdk.openadsdk.tools.SdkLog;
import app.common.text.StringDecryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every field below is process-wide state shared by all callers and
 * threads.
 */
public class AdUtils2 {
    /**
     * Set by loadUserAgent before it schedules a stale-user-agent refresh, so only one refresh is
     * queued at a time; the WebSettings branch of loadUserAgentFromWebView clears it again when it
     * finishes.
     */
    private static final AtomicBoolean initGuard = new AtomicBoolean(false);
    /**
     * Starts empty; getUserAgentCacheOrLoad treats empty as "not loaded yet" and goes to the
     * settings store or a WebView.
     */
    private static volatile String userAgentCache = "";
    /**
     * Filled together with appVersionName by whichever version getter runs first with a usable
     * context.
     */
    private static volatile String appVersionCode = null;
    private static volatile String appVersionName = null;
    private static volatile String packageName = null;
    private static volatile boolean initialized;
    public static volatile long refreshInterval;
    /**
     * -1 means "not read yet"; getCacheLevel treats any value of 0 or more as cached, so a stored
     * 0 is kept while a stored -1 is read again on every call.
     */
    public static volatile int maxAge = -1;
    public static volatile long timeoutMillis;
    public static volatile long cacheLong;
    public static volatile int sessionCount;
    /**
     * Private and never reassigned in this class, so getCacheTimeout always returns -1.
     */
    private static long launchTime = -1L;
    public static volatile String deviceKey;
    public static volatile int pageTimeout;
    public static volatile int pageCount;
    /**
     * Written by resolveHost on every call to buildUrlInternal with a non-zero host type: the
     * configured URL when it lacks the expected marker, a fixed decoded value when no URL is
     * configured, or null when the URL is used as is.
     */
    public static String currentHost = null;
    /**
     * Same role as currentHost, but written by resolveAltHost while buildTrackingUrl runs.
     */
    public static String currentHostAlt = null;

    /**
     * Returns "" both when the ad has no parsed JSON and when the key is absent; a null adInfo
     * throws.
     */
    public static String getExtraString(AdInfo3 adInfo) {
        String str = "";
        JSONObject extras = adInfo.getParsedJson();
        if (extras != null) {
            str = extras.optString(NativeDecoder.decodeString(new byte[]{}, 177), "");
        }
        return str;
    }

    /**
     * Lazy read of an integer setting with default -1. Because the cache test is maxAge >= 0, a
     * missing setting is fetched from SettingsCache again on each call instead of being cached.
     */
    public static int getCacheLevel() {
        if (maxAge >= 0) {
            return maxAge;
        }
        maxAge = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getIntSetting(StringDecryptor.decryptString(new byte[]{}, 6), -1);
        return maxAge;
    }

    public static String getUserAgent() {
        return userAgentCache;
    }

    /**
     * Reports total bytes of the plugin root directory's file system, and only when the process
     * name equals a fixed decoded name; other processes and any failure give 0. The block getters
     * used here are the int ones, but blockSize is a long, so the product is computed in 64 bits.
     */
    public static long getStorageTotal() {
        long totalSize = 0;
        try {
            if (isMainProcess()) {
                File rootDir = PluginDirUtils.getRootDir(SdkContext.getContext(), null);
                StatFs stat = new StatFs(rootDir.getPath());
                long blockSize = stat.getBlockSize();
                totalSize = blockSize * stat.getBlockCount();
            }
        } catch (Throwable th) {
            com.bytedance.sdk.component.utils.Logger2.logWarning(NativeDecoder.decodeString(new byte[]{}, 45), th.getMessage());
        }
        return totalSize;
    }

    /**
     * Ad types 1, 2 and 5 count; a null ad or a missing type (read as 0) gives false.
     */
    public static boolean isDirectDownload(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }
        int tt = getAdType(adInfo);
        return tt == 5 || tt == 1 || tt == 2;
    }

    /**
     * Public wrapper so callers outside the class can use the private escaping routine.
     */
    public static String normalizeUserAgent(String str) {
        return escapeNonPrintable(str);
    }

    /**
     * Runs the scheme probe pass on the calling thread; runOnMainThread posts it here when it is
     * called from the main thread.
     */
    public static void processPendingIntents() {
        openPendingIntents();
    }

    /**
     * Reads the integer type from the ad's parsed JSON; 0 when the JSON or key is missing. Several
     * predicates below (isDirectDownload, isLandscapeAd, isSpecialType, isSpecialType2) branch on
     * this value.
     */
    public static int getAdType(AdInfo3 model) {
        int type = 0;
        JSONObject json = model.getParsedJson();
        if (json != null) {
            type = json.optInt(NativeDecoder.decodeString(new byte[]{}, 195), 0);
        }
        return type;
    }

    /**
     * Concatenates the host app's package name with a fixed decoded suffix; if the package name is
     * still unknown the result starts with "null".
     */
    public static String getPackageScheme() {
        return getAppPackageName() + NativeDecoder.decodeString(new byte[]{}, 252);
    }

    /**
     * Synchronous user-agent reload; fetchUserAgentAsync runs it on a pool thread.
     */
    public static void refreshUserAgent() {
        loadUserAgentFromWebView();
    }

    public static String getDownloadUrl(AdInfo3 adInfo) {
        return adInfo == null ? null : adInfo.getDownloadUrl();
    }

    /**
     * Reads one string from the ad's parsed JSON, defaulting to ""; a null adInfo throws.
     */
    public static String getOpenUrl(AdInfo3 adInfo) {
        String addr = "";
        JSONObject extras = adInfo.getParsedJson();
        if (extras != null) {
            addr = extras.optString(StringDecryptor.decryptString(new byte[]{}, 152), "");
        }
        return addr;
    }

    /**
     * Returns its argument unchanged so a caller can store and pass the value on in one
     * expression.
     */
    public static String setUserAgent(String ua) {
        userAgentCache = ua;
        return ua;
    }

    /**
     * Runs refreshUserAgent on a ThreadPool worker so the WebView or WebSettings lookup stays off
     * the caller's thread.
     */
    private static void fetchUserAgentAsync() {
        ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 200)) {

            @Override
            public void run() {
                refreshUserAgent();
            }
        });
    }

    /**
     * Registers the end-card JavaScript bridge handlers with the shared BridgeRegistry once per
     * process, guarded by the initialized flag; two of the nineteen names both map to an
     * OpenUrlMethod instance.
     */
    public static void registerJsBridges() {
        if (!initialized) {
            initialized = true;
            com.bytedance.sdk.component.bridge.registry.BridgeRegistry registry = com.bytedance.sdk.component.bridge.registry.BridgeRegistry.getInstance();
            registry.register(NativeDecoder.decodeString(new byte[]{}, 42), new com.bytedance.sdk.openadsdk.core.endcard.web.method.AppInfoMethod());
            registry.register(NativeDecoder.decodeString(new byte[]{}, 224), new com.bytedance.sdk.openadsdk.core.endcard.web.method.DeviceInfoMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 192), new com.bytedance.sdk.openadsdk.core.endcard.web.method.NetworkStateMethod());
            registry.register(NativeDecoder.decodeString(new byte[]{}, 67), new com.bytedance.sdk.openadsdk.core.endcard.web.method.ClickMethod());
            registry.register(NativeDecoder.decodeString(new byte[]{}, 19), new com.bytedance.sdk.openadsdk.core.endcard.web.method.CloseMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 150), new com.bytedance.sdk.openadsdk.core.endcard.web.method.ReportMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 111), new com.bytedance.sdk.openadsdk.core.endcard.web.EndCardController());
            registry.register(NativeDecoder.decodeString(new byte[]{}, 248), new com.bytedance.sdk.openadsdk.core.endcard.web.method.VideoStateMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 34), new com.bytedance.sdk.openadsdk.core.endcard.web.method.DownloadMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 187), new com.bytedance.sdk.openadsdk.core.endcard.web.method.StorageMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 154), new com.bytedance.sdk.openadsdk.core.endcard.web.method.PermissionMethod());
            registry.register(NativeDecoder.decodeString(new byte[]{}, 170), new com.bytedance.sdk.openadsdk.core.endcard.web.method.OpenAppMethod());
            registry.register(NativeDecoder.decodeString(new byte[]{}, 20), new com.bytedance.sdk.openadsdk.core.endcard.web.method.ShowToastMethod());
            registry.register(NativeDecoder.decodeString(new byte[]{}, 253), new com.bytedance.sdk.openadsdk.core.endcard.web.method.SendLogMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 96), new com.bytedance.sdk.openadsdk.core.endcard.web.method.OpenUrlMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 158), new com.bytedance.sdk.openadsdk.core.endcard.web.method.OpenUrlMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 43), new com.bytedance.sdk.openadsdk.core.endcard.web.method.TemplateDataMethod());
            registry.register(StringDecryptor.decryptString(new byte[]{}, 185), new com.bytedance.sdk.openadsdk.core.endcard.web.method.SettingsMethod());
            registry.register(NativeDecoder.decodeString(new byte[]{}, 111), new com.bytedance.sdk.openadsdk.core.endcard.web.method.LifecycleMethod());
        }
    }

    /**
     * Builds the tracking URL: resolveAltHost picks the host (and sets currentHostAlt), a format
     * template inserts it, the current time is added as a date query parameter formatted in the
     * default locale and time zone, and AdUrlUtils then appends its shared parameters.
     */
    public static String buildTrackingUrl() {
        String url = resolveAltHost(SdkContext.getSettings().getTrackingHost());
        String autoUrl = String.format(NativeDecoder.decodeString(new byte[]{}, 9), url);
        SimpleDateFormat sdf = new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{}, 221));
        long nowMillis = new Long(System.currentTimeMillis());
        String dateStr = sdf.format(new Date(nowMillis));
        String autoUrl2 = Uri.parse(autoUrl).buildUpon().appendQueryParameter(NativeDecoder.decodeString(new byte[]{}, 66), dateStr).toString();
        return AdUrlUtils.appendQueryParams(autoUrl2);
    }

    /**
     * True when either of two fixed paths exists on the device; any exception while checking
     * leaves the result false.
     */
    public static boolean isRooted() {
        boolean z = false;
        try {
            if (new File(StringDecryptor.decryptString(new byte[]{},
                    142)).exists() || new File(NativeDecoder.decodeString(new byte[]{}, 242)).exists()) {
                z = true;
            }
        } catch (Throwable th) {
        }
        return z;
    }

    /**
     * Reads a JSON record of the user agent and its save time from SettingsCache. With no record,
     * or an empty agent in it, the agent is loaded synchronously from a WebView. With a record
     * older than 259,200,000 ms the cached value is returned at once and a single background
     * refresh is queued. Any failure, such as malformed JSON or a missing field, is swallowed and
     * whatever userAgentCache already holds is returned.
     */
    private static String loadUserAgent() {
        try {
            long savedTime;
            String userAgentInfo = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getStringSetting(StringDecryptor.decryptString(new byte[]{}, 176), "");
            String ua = null;
            if (!TextUtils.isEmpty(userAgentInfo)) {
                JSONObject jsonObject = new JSONObject(userAgentInfo);
                ua = jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 130));
                savedTime = jsonObject.getLong(NativeDecoder.decodeString(new byte[]{}, 35));
                // Published before the age check so even a stale stored agent is usable right
                // away.
                userAgentCache = ua;
            } else {
                savedTime = 0;
            }
            if (TextUtils.isEmpty(ua)) {
                loadUserAgentFromWebView();
            } else if (System.currentTimeMillis() - savedTime > 259200000 && initGuard.compareAndSet(false, true)) {
                // The cached value is older than three days: refresh it in the background.
                new DelayedTask(StringDecryptor.decryptString(new byte[]{}, 56)).setPriority(5).execute(new Runnable() {

                    @Override
                    public void run() {
                        AdUtils2.refreshUserAgentCache();
                    }
                });
            }
        } catch (Throwable th) {
        }
        return userAgentCache;
    }

    /**
     * A one-shot skip flag on AdSdkManager suppresses exactly one pass: it is cleared and nothing
     * is probed. Otherwise, unless probing is disabled, up to getMaxProbeCount schemes from
     * settings are turned into intents with a fixed action. For example, five schemes with a limit
     * of 3 probe only the first three. openIntent with true only checks and caches whether each
     * intent resolves; it starts no activity.
     */
    private static void openPendingIntents() {
        SdkContext.Settings adConfig = SdkContext.getSettings();
        if (AdSdkManager.getInstance().isProbeSkipped()) {
            AdSdkManager.getInstance().setProbeSkipped(false);
            return;
        }
        if (!adConfig.isProbeDisabled()) {
            List<String> schemeList = adConfig.getProbeSchemes();
            if (schemeList == null) {
                return;
            }
            int maxLogsquared = adConfig.getMaxProbeCount();
            for (int i = 0; i < maxLogsquared && i < schemeList.size(); i++) {
                String schemeUrl = schemeList.get(i);
                Uri uri = Uri.parse(schemeUrl);
                Intent intent = new Intent(NativeDecoder.decodeString(new byte[]{}, 5));
                intent.setData(uri);
                openIntent(SdkContext.getContext(), intent, true);
            }
        }
    }

    /**
     * Falls back in order: tracking info app name, ad title, ad source, then "".
     */
    public static String getAppName(AdInfo3 adInfo) {
        if (adInfo.getTrackingInfo() == null || TextUtils.isEmpty(adInfo.getTrackingInfo().getAppName())) {
            return !TextUtils.isEmpty(adInfo.getTitle()) ? adInfo.getTitle() : !TextUtils.isEmpty(adInfo.getSource()) ? adInfo.getSource() : "";
        }
        return adInfo.getTrackingInfo().getAppName();
    }

    /**
     * With the permission check in isStoragePermitted passing, installation is decided by
     * PackageManager.getPackageInfo, and a lookup failure gives false. Without it, the answer
     * comes from hasConfigFile only when file checks are enabled in settings; otherwise false. A
     * null context or empty package name gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean isAppInstalled = false;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            if (isStoragePermitted(context)) {
                PackageManager pm = context.getPackageManager();
                try {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                    if (packageInfo != null) {
                        isAppInstalled = true;
                    }
                } catch (Throwable th) {
                    return false;
                }
            } else if (SdkContext.getSettings().isFileCheckEnabled()) {
                return hasConfigFile(packageName);
            }
        }
        return isAppInstalled;
    }

    /**
     * Schedules a user-agent reload on a pool thread; loadUserAgent's stale-record branch calls
     * this.
     */
    public static void refreshUserAgentCache() {
        fetchUserAgentAsync();
    }

    /**
     * Reads a double from the ad's parsed JSON through getDoubleField, 0.0 when absent; a null
     * adInfo throws.
     */
    public static double getRating(AdInfo3 adInfo) {
        return getDoubleField(adInfo.getParsedJson());
    }

    public static String getAppId(AdInfo3 adInfo) {
        String appId = "";
        JSONObject extras = adInfo.getParsedJson();
        if (extras != null) {
            appId = extras.optString(NativeDecoder.decodeString(new byte[]{}, 235), "");
        }
        return appId;
    }

    /**
     * Pulls domains from the configured whitelist text with a regex, adding capture group 1 of
     * each match to the shared WebUrlFilter.exemptUrls set. A null config makes the matcher throw,
     * which is swallowed. If the config is non-empty but yields no domains, one fixed default
     * entry is added so the set is not left empty.
     */
    public static void loadIntentWhitelist() {
        String intentWhitelistConfig = SdkContext.getSettings().getUrlWhitelist();
        try {
            Pattern pattern = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 21));
            for (Matcher matcher = pattern.matcher(intentWhitelistConfig); matcher.find(); ) {
                String domain = matcher.group(1);
                if (!TextUtils.isEmpty(domain)) {
                    WebUrlFilter.exemptUrls.add(domain);
                }
            }
        } catch (Throwable th) {
        }
        if (!TextUtils.isEmpty(intentWhitelistConfig) && WebUrlFilter.exemptUrls.isEmpty()) {
            WebUrlFilter.exemptUrls.add(NativeDecoder.decodeString(new byte[]{}, 138));
        }
    }

    /**
     * Prefers the tracking info description and falls back to the ad's own description when that
     * is empty; a null model gives "".
     */
    public static String getAppDescription(AdInfo3 model) {
        String description = null;
        if (model == null) {
            return "";
        }
        TrackingInfo trackingModel = model.getTrackingInfo();
        if (trackingModel != null) {
            description = trackingModel.getDescription();
        }
        return TextUtils.isEmpty(description) ? model.getDescription() : description;
    }

    /**
     * True only when the manager exists and is not marked disabled.
     */
    public static boolean isSdkReady() {
        return AdSdkManager.getInstance() != null && !AdSdkManager.getInstance().isDisabled();
    }

    /**
     * Returns null when the package has no launcher activity. Below API 33 a category is added if
     * the intent lacks the one checked first. setPackage(null) drops any package restriction, and
     * the two flags are FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and FLAG_ACTIVITY_NEW_TASK, the latter
     * needed to start from a non-activity context.
     */
    public static Intent getLaunchIntent(Context context, String packname) {
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packname);
        if (launchIntent == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 33 && !launchIntent.hasCategory(StringDecryptor.decryptString(new byte[]{}, 107))) {
            launchIntent.addCategory(NativeDecoder.decodeString(new byte[]{}, 208));
        }
        launchIntent.setPackage(null);
        launchIntent.addFlags(2097152);
        launchIntent.addFlags(268435456);
        return launchIntent;
    }

    /**
     * Below API 17 the agent comes from a new SSWebView, built directly on the main thread or
     * posted there from other threads, and in that case the method returns before the value
     * exists. From API 17 WebSettings.getDefaultUserAgent is used synchronously, the escaped value
     * is stored in SettingsCache, and initGuard is cleared so a later stale record can schedule
     * another refresh. All errors are swallowed.
     */
    private static void loadUserAgentFromWebView() {
        try {
            if (Build.VERSION.SDK_INT < 17) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    userAgentCache = escapeNonPrintable(new SSWebView(SdkContext.getContext()).getUserAgentString());
                } else {
                    // The WebView has to be created on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                setUserAgent(normalizeUserAgent(new SSWebView(SdkContext.getContext()).getUserAgentString()));
                                com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().putStringSetting(StringDecryptor.decryptString(new byte[]{}, 124), getUserAgent());
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            } else {
                userAgentCache = escapeNonPrintable(WebSettings.getDefaultUserAgent(SdkContext.getContext()));
                com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().putStringSetting(NativeDecoder.decodeString(new byte[]{}, 38), userAgentCache);
                initGuard.set(false);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Lazy read of a long setting; the cache test is > 0, so a stored 0 or missing value is
     * fetched again on every call.
     */
    public static long getRefreshInterval() {
        if (refreshInterval > 0) {
            return refreshInterval;
        }
        refreshInterval = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getLongSetting(NativeDecoder.decodeString(new byte[]{}, 233), 0L);
        return refreshInterval;
    }

    /**
     * Same lazy pattern as getRefreshInterval: only a positive value is kept and reused.
     */
    public static long getTimeoutMillis() {
        if (timeoutMillis > 0) {
            return timeoutMillis;
        }
        timeoutMillis = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getLongSetting(NativeDecoder.decodeString(new byte[]{}, 122), 0L);
        return timeoutMillis;
    }

    /**
     * The ad JSON holds a nested JSON string; its inner object's integer field must be 3 or 6. An
     * unparsable string or a missing inner object throws inside the try (optJSONObject returns
     * null, so optInt throws), which is logged and gives false.
     */
    public static boolean isDownloadInteraction(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }
        JSONObject extras = adInfo.getParsedJson();
        if (extras == null) {
            return false;
        }
        String interactionReport = extras.optString(NativeDecoder.decodeString(new byte[]{}, 174));
        int interactType = 0;
        try {
            interactType = new JSONObject(interactionReport).optJSONObject(StringDecryptor.decryptString(new byte[]{}, 146)).optInt(NativeDecoder.decodeString(new byte[]{}, 217));
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.Logger2.logWarning(StringDecryptor.decryptString(new byte[]{}, 102), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 188)).append(e.getMessage()).toString());
            return false;
        }
        return interactType == 3 || interactType == 6;
    }

    /**
     * Reads the style integer, 0 when missing; isStoragePermissionNeeded passes it to the settings
     * network-mode lookup.
     */
    public static int getAdStyle(AdInfo3 adInfo) {
        int adStyle = 0;
        JSONObject extras = adInfo.getParsedJson();
        if (extras != null) {
            adStyle = extras.optInt(NativeDecoder.decodeString(new byte[]{}, 21), 0);
        }
        return adStyle;
    }

    /**
     * Two paths: without the permission granted, the launch intent is started straight through
     * Context.startActivity; with it, the package must first pass isAppInstalled and the launch
     * goes through IntentUtils.startActivity. Both add a boolean extra first. A missing launch
     * intent or any exception gives false.
     */
    public static boolean openIntentSimple(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            if (!isStoragePermitted(context)) {
                Intent intent = getLaunchIntent(context, packageName);
                if (intent == null) {
                    return false;
                }
                intent.putExtra(StringDecryptor.decryptString(new byte[]{}, 11), true);
                context.startActivity(intent);
                return true;
            } else if (isAppInstalled(context, packageName)) {
                Intent intent2 = getLaunchIntent(context, packageName);
                if (intent2 == null) {
                    return false;
                }
                intent2.putExtra(NativeDecoder.decodeString(new byte[]{}, 241), true);
                IntentUtils.startActivity(context, intent2, null);
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Ad types 3 and 4 count; null gives false.
     */
    public static boolean isLandscapeAd(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }
        int tt = getAdType(adInfo);
        return tt == 3 || tt == 4;
    }

    /**
     * Source first, then app title, then ""; a null adInfo throws.
     */
    public static String getSourceName(AdInfo3 adInfo) {
        if (!TextUtils.isEmpty(adInfo.getSource())) {
            return adInfo.getSource();
        }
        if (!TextUtils.isEmpty(adInfo.getAppTitle())) {
            return adInfo.getAppTitle();
        }
        return "";
    }

    /**
     * Compares the current process name with a fixed decoded name; a lookup failure counts as not
     * the main process.
     */
    private static boolean isMainProcess() {
        try {
            return StringDecryptor.decryptString(new byte[]{}, 75).equals(ProcessInfo.getProcessName());
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Formats a fixed template with a fixed argument and hands the result to AdUrlUtils for its
     * shared query parameters.
     */
    public static String buildDefaultUrl() {
        String formatArg = StringDecryptor.decryptString(new byte[]{}, 72);
        String adUrl = String.format(StringDecryptor.decryptString(new byte[]{}, 221), formatArg);
        String adUrl2 = AdUrlUtils.appendQueryParams(adUrl);
        return adUrl2;
    }

    /**
     * Parses the string as JSON and reads one integer key; empty or invalid input gives 0.
     */
    public static int getIntValue(String str) {
        return getIntValueFromJson(parseJson(str));
    }

    /**
     * Reads one integer from the ad JSON, 0 when absent; a null adInfo throws.
     */
    public static int getDisplayType(AdInfo3 adInfo) {
        int displayType = 0;
        JSONObject extras = adInfo.getParsedJson();
        if (extras != null) {
            displayType = extras.optInt(NativeDecoder.decodeString(new byte[]{}, 49), 0);
        }
        return displayType;
    }

    /**
     * Reads one integer from the ad JSON, 0 when absent; a null adInfo throws.
     */
    public static int getLayoutType(AdInfo3 adInfo) {
        int layoutType = 0;
        JSONObject extras = adInfo.getParsedJson();
        if (extras != null) {
            layoutType = extras.optInt(NativeDecoder.decodeString(new byte[]{}, 253), 0);
        }
        return layoutType;
    }

    /**
     * Takes the ad's package name and falls back to the ad material's only when the first is
     * empty; a null ad gives "".
     */
    public static String getCreativeId(AdInfo3 adInfo) {
        String creativeId = "";
        if (adInfo != null) {
            creativeId = adInfo.getPackageName();
            if (TextUtils.isEmpty(creativeId) && adInfo.getAdMaterial() != null) {
                creativeId = adInfo.getAdMaterial().getPackageName();
            }
        }
        return creativeId;
    }

    /**
     * Returns the cached deviceKey unless it is empty or equals a fixed sentinel string, in which
     * case it re-reads the setting, whose default is another fixed string, and caches that result.
     */
    public static String getUserAgentOrLoad() {
        if (!TextUtils.isEmpty(deviceKey) && !deviceKey.equals(NativeDecoder.decodeString(new byte[]{}, 30))) {
            return deviceKey;
        }
        deviceKey = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getStringSetting(NativeDecoder.decodeString(new byte[]{}, 209), NativeDecoder.decodeString(new byte[]{}, 204));
        return deviceKey;
    }

    /**
     * True only when the ad type is 5 and the template type from TemplateConfig2 is 7; either test
     * failing, or a null ad, gives false.
     */
    public static boolean isSpecialType(AdInfo3 adInfo) {
        boolean hasSpecialFlag = false;
        if (adInfo == null) {
            return false;
        }
        if (getAdType(adInfo) == 5) {
            hasSpecialFlag = true;
        }
        if (TemplateConfig2.getTemplateType(adInfo) != 7 || !hasSpecialFlag) {
            return false;
        }
        return true;
    }

    /**
     * Parses the string as JSON and reads one double key through getDoubleField; empty or invalid
     * input gives 0.0.
     */
    public static double getNumericValue(String value) {
        return getDoubleField(parseJson(value));
    }

    /**
     * One PackageManager lookup fills both appVersionCode and appVersionName, so calling either
     * getter first also caches the other. The lookup repeats on each call while the code is still
     * empty, and a failure is logged and leaves the field as it was, null at first.
     */
    public static String getAppVersionCode() {
        if (TextUtils.isEmpty(appVersionCode) && SdkContext.getContext() != null) {
            try {
                String packageName = getAppPackageName();
                PackageInfo packageInfo = SdkContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
                appVersionCode = String.valueOf(packageInfo.versionCode);
                appVersionName = packageInfo.versionName;
            } catch (Throwable e) {
                com.bytedance.sdk.component.utils.Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 68), StringDecryptor.decryptString(new byte[]{}, 216), e);
            }
        }
        return appVersionCode;
    }

    /**
     * A new random type-4 UUID string on each call.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Mirror of getAppVersionCode, re-querying while the name is empty; the shared lookup
     * refreshes both fields.
     */
    public static String getAppVersionName() {
        if (TextUtils.isEmpty(appVersionName) && SdkContext.getContext() != null) {
            try {
                String packageName = getAppPackageName();
                PackageInfo packageInfo = SdkContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
                appVersionCode = String.valueOf(packageInfo.versionCode);
                appVersionName = packageInfo.versionName;
            } catch (Throwable e) {
                com.bytedance.sdk.component.utils.Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 77), NativeDecoder.decodeString(new byte[]{}, 9), e);
            }
        }
        return appVersionName;
    }

    /**
     * From API 17 it is Runtime.availableProcessors. Older devices count entries in a fixed
     * directory whose names match a regex. A missing directory, an unreadable listing or any
     * exception gives 0.
     */
    public static int getCpuCount() {
        if (Build.VERSION.SDK_INT >= 17) {
            return Math.max(Runtime.getRuntime().availableProcessors(), 0);
        }
        try {
            File cpuDir = new File(NativeDecoder.decodeString(new byte[]{}, 199));
            if (cpuDir.exists()) {
                File[] listFiles = cpuDir.listFiles(new FilenameFilter() {

                    // Compiled once per FilenameFilter instance, so the regex is not rebuilt for
                    // each directory entry.
                    private Pattern pattern = Pattern.compile(NativeDecoder.decodeString(new byte[]{}, 142));

                    @Override
                    public boolean accept(File f, String name) {
                        return this.pattern.matcher(name).matches();
                    }
                });
                if (null != listFiles) {
                    return Math.max(listFiles.length, 0);
                }
            }
        } catch (Throwable th) {
        }
        return 0;
    }

    /**
     * Caches the package name after the first non-empty lookup; with no context yet it returns
     * null and tries again next call.
     */
    @HungeonFlag
    public static String getAppPackageName() {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        if (SdkContext.getContext() != null) {
            try {
                packageName = SdkContext.getContext().getPackageName();
            } catch (Throwable e) {
                com.bytedance.sdk.component.utils.Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 21), StringDecryptor.decryptString(new byte[]{}, 137), e);
            }
        }
        return packageName;
    }

    /**
     * Returns launchTime, which this class never changes from -1.
     */
    public static long getCacheTimeout() {
        return launchTime;
    }

    /**
     * Lazy integer setting, cached only once positive.
     */
    public static int getSessionCount() {
        if (sessionCount > 0) {
            return sessionCount;
        }
        sessionCount = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getIntSetting(StringDecryptor.decryptString(new byte[]{}, 184), 0);
        return sessionCount;
    }

    /**
     * Main-host URL with normal query handling; see buildUrlInternal.
     */
    public static String buildUrl(String addr) {
        return buildUrlInternal(addr, false, 0);
    }

    /**
     * Lazy integer setting, cached only once positive.
     */
    public static int getPageTimeout() {
        if (pageTimeout > 0) {
            return pageTimeout;
        }
        pageTimeout = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getIntSetting(StringDecryptor.decryptString(new byte[]{}, 138), 0);
        return pageTimeout;
    }

    /**
     * Parses the string as JSON and reads one long key; empty or invalid input gives 0.
     */
    public static long parseTimestamp(String userAgentInfo) {
        return getLongValue(parseJson(userAgentInfo));
    }

    /**
     * Reads a system property as the base agent, falling back to a fixed string if the read
     * throws; a null property gives "". When a fixed marker occurs, text holding the default
     * locale's language and country is inserted right after its last occurrence. Characters 0–31
     * and 127 upward are then replaced with a formatted code, so 'A' (65) is kept while a char of
     * 200 is escaped.
     */
    public static String getSystemUserAgent() {
        String userAgent = null;
        try {
            userAgent = System.getProperty(StringDecryptor.decryptString(new byte[]{}, 92));
        } catch (Exception e) {
            userAgent = NativeDecoder.decodeString(new byte[]{}, 97);
        }
        StringBuilder sb = new StringBuilder();
        if (userAgent == null) {
            return "";
        }
        int endIndex = userAgent.lastIndexOf(NativeDecoder.decodeString(new byte[]{}, 16));
        if (endIndex != -1 && userAgent.length() > endIndex) {
            userAgent = userAgent.substring(0, endIndex + 1).concat(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 180)).append(Locale.getDefault().getLanguage()).append(NativeDecoder.decodeString(new byte[]{}, 52)).append(Locale.getDefault().getCountry()).append(NativeDecoder.decodeString(new byte[]{}, 228)).toString()).concat(userAgent.substring(endIndex + 1));
        }
        int n = userAgent.length();
        for (int i = 0; i < n; i++) {
            char ch = userAgent.charAt(i);
            if (ch <= 31 || ch >= 127) {
                sb.append(String.format(NativeDecoder.decodeString(new byte[]{}, 62), Integer.valueOf(ch)));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Requires the source ad id to equal the ad id, interaction type 3 and a non-empty id from
     * getCreativeId; any failing test gives false.
     */
    public static boolean isValidDeepLink(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }
        if (!TextUtils.equals(adInfo.getSourceAdId(), adInfo.getAdId()) || adInfo.getInteractionType() != 3 || TextUtils.isEmpty(getCreativeId(adInfo))) {
            return false;
        }
        return true;
    }

    /**
     * Resolves the app label resource; any failure, including a label given only as text with no
     * resource id, gives "".
     */
    public static String getAppLabel(Context context) {
        String appName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appName = context.getResources().getString(packageInfo.applicationInfo.labelRes);
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * Empty or null input gives "". Each char at or below 31 or at or above 127 becomes the output
     * of a fixed format applied to its code, others are copied, so the result holds only printable
     * ASCII apart from what that format emits.
     */
    private static String escapeNonPrintable(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int n = str.length();
        for (int i = 0; i < n; i++) {
            char ch = str.charAt(i);
            if (ch <= 31 || ch >= 127) {
                sb.append(String.format(StringDecryptor.decryptString(new byte[]{}, 94), Integer.valueOf(ch)));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Returns false for ads AdStyleConfig excludes; otherwise image modes 4 and 5 count.
     */
    public static boolean isNativeAd(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }
        if (AdStyleConfig.isExcluded(adInfo)) {
            return false;
        }
        int nativeType = adInfo.getImageMode();
        return nativeType == 5 || nativeType == 4;
    }

    /**
     * Null-safe access to the ad's parsed JSON; may still return null when the ad has none.
     */
    public static JSONObject getExtras(AdInfo3 adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getParsedJson();
    }

    /**
     * Multiplies block count by block size for the data directory's file system, using the long
     * getters from API 18 and the int ones before; any failure gives 0.
     */
    public static long getStorageAvailable() {
        long totalSize = 0;
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                long blockSize = stat.getBlockSizeLong();
                totalSize = stat.getBlockCountLong() * blockSize;
            } else {
                long blockSize2 = stat.getBlockSize();
                totalSize = blockSize2 * stat.getBlockCount();
            }
        } catch (Throwable th) {
        }
        return totalSize;
    }

    /**
     * The hex value parsed from the string is taken as seconds, so it is multiplied by 1000 before
     * comparing with the current time in ms. A parse result of 0 counts as not expired; otherwise
     * true only when now is strictly later. For example, a value of 255 means 255,000 ms after the
     * epoch, which is long past.
     */
    public static boolean isExpired(String userAgentInfo) {
        long expireTime = parseHexTimestamp(userAgentInfo);
        return expireTime != 0 && ((System.currentTimeMillis() - (1000 * expireTime)) > 0 ? 1 : ((System.currentTimeMillis() - (1000 * expireTime)) == 0 ? 0 : -1)) > 0;
    }

    /**
     * Scans a fixed file line by line until a line contains name, then returns the second token
     * after splitting on a fixed separator. No matching line gives null. A matching line without
     * the separator throws inside the inner try; that is rethrown, caught by the outer handler,
     * logged, and also gives null. Both readers are closed on every path.
     */
    public static String readFileValue(Context context, String name) {
        Throwable th;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            String line;
            fileReader = new FileReader(NativeDecoder.decodeString(new byte[]{}, 216));
            bufferedReader = new BufferedReader(fileReader, 4096);
            do {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
            } while (!line.contains(name));
            String v = null;
            if (line != null) {
                try {
                    v = line.split(NativeDecoder.decodeString(new byte[]{}, 83))[1];
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                    }
                    try {
                        fileReader.close();
                    } catch (Exception e2) {
                    }
                } catch (Throwable th2) {
                    th = th2;
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e3) {
                        }
                    }
                    if (fileReader != null) {
                        try {
                            fileReader.close();
                        } catch (Exception e4) {
                        }
                    }
                    throw th;
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e5) {
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e6) {
                }
            }
            return v;
        } catch (Throwable th3) {
            th = th3;
            com.bytedance.sdk.component.utils.Logger2.printThrowable(th);
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e7) {
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e8) {
                }
            }
            return null;
        }
    }

    /**
     * Adds three query parameters, the last being the app version code; any failure returns the
     * input unchanged. Used only by buildUrlInternal in raw mode.
     */
    private static String appendQueryParams(String url) {
        try {
            return Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter(StringDecryptor.decryptString(new byte[]{}, 77), StringDecryptor.decryptString(new byte[]{}, 26))
                    .appendQueryParameter(NativeDecoder.decodeString(new byte[]{}, 215), NativeDecoder.decodeString(new byte[]{}, 89))
                    .appendQueryParameter(StringDecryptor.decryptString(new byte[]{}, 1), getAppVersionCode())
                    .toString();
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * Looks up a network mode for the ad's style. Mode 1 needs Wi-Fi, 2 accepts 4G, Wi-Fi or 5G, 3
     * is always false, and 5 accepts Wi-Fi or 5G. Every other mode, including 0 and 4, and a null
     * ad give true.
     */
    public static boolean isStoragePermissionNeeded(AdInfo3 adInfo) {
        if (adInfo == null) {
            return true;
        }
        int adType = getAdStyle(adInfo);
        int i = SdkContext.getSettings().getNetworkMode(adType);
        switch (i) {
            case 1:
                return com.bytedance.sdk.component.utils.NetworkUtils.isWifi(SdkContext.getContext());
            case 2:
                return com.bytedance.sdk.component.utils.NetworkUtils.is4G(SdkContext.getContext())
                        || com.bytedance.sdk.component.utils.NetworkUtils.isWifi(SdkContext.getContext())
                        || com.bytedance.sdk.component.utils.NetworkUtils.is5G(SdkContext.getContext());
            case 3:
                return false;
            default:
                switch (i) {
                    case 5:
                        return com.bytedance.sdk.component.utils.NetworkUtils.isWifi(SdkContext.getContext())
                                || com.bytedance.sdk.component.utils.NetworkUtils.is5G(SdkContext.getContext());
                    default:
                        return true;
                }
        }
    }

    /**
     * Lazy long setting, cached in cacheLong once positive.
     */
    public static long getLaunchTime() {
        if (cacheLong > 0L) {
            return cacheLong;
        }
        cacheLong = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getLongSetting(NativeDecoder.decodeString(new byte[]{}, 44), 0L);
        return cacheLong;
    }

    /**
     * Called on the main thread, it posts the probe pass to the main handler so it runs after the
     * current message instead of inline; on other threads it runs the pass at once on that thread.
     */
    public static void runOnMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            HandlerUtils.getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    processPendingIntents();
                }
            });
        } else {
            openPendingIntents();
        }
    }

    // The resolve result is cached per URI; a cached value younger than a day is reused when requested.
    public static boolean launchIntent(Context context, Intent intent, boolean forceFresh) {
        Uri schemeUri = intent.getData();
        if (schemeUri == null) {
            return false;
        }
        String schemeKey = BoolValueCache.toUrlKey(schemeUri);
        if (forceFresh) {
            Boolean cachedResult = BoolValueCache.get(schemeKey, 24 * 60 * 60 * 1000L);
            if (cachedResult != null) {
                return cachedResult.booleanValue();
            }
        }
        boolean canOpen = canResolveIntent(context, intent);
        BoolValueCache.put(schemeKey, Boolean.valueOf(canOpen));
        return canOpen;
    }

    /**
     * Returns the in-memory agent when present; otherwise loadUserAgent reads or produces one.
     */
    public static String getUserAgentCacheOrLoad() {
        if (!TextUtils.isEmpty(userAgentCache)) {
            return userAgentCache;
        }
        return loadUserAgent();
    }

    /**
     * Tries the tracking info package name, then the ad material's, then the ad's own; each later
     * source is used only when the earlier result is empty. A null ad gives null.
     */
    public static String getDownloadPackageName(AdInfo3 adInfo) {
        if (adInfo == null) {
            return null;
        }
        String typeName = "";
        TrackingInfo trackingModel = adInfo.getTrackingInfo();
        if (trackingModel != null) {
            typeName = trackingModel.getPackageName();
        }
        if (TextUtils.isEmpty(typeName)) {
            AdMaterial3 adMaterial = adInfo.getAdMaterial();
            if (adMaterial != null) {
                typeName = adMaterial.getPackageName();
            }
        }
        if (TextUtils.isEmpty(typeName)) {
            typeName = adInfo.getPackageName();
        }
        return typeName;
    }

    /**
     * Applies a fixed regex and parses capture group 1 as hexadecimal, so a group of "ff" gives
     * 255. When the input also contains a fixed marker, 3 * 3600 = 10,800 is added, giving 11,055
     * in that example. Empty input, no match, an empty group or a parse failure give 0.
     */
    public static long parseHexTimestamp(String nativeResponse) {
        if (TextUtils.isEmpty(nativeResponse)) {
            return 0;
        }
        Pattern pattern = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 40));
        Matcher matcher = pattern.matcher(nativeResponse);
        if (matcher.find()) {
            String str2Long = matcher.group(1);
            if (TextUtils.isEmpty(str2Long)) {
                return 0;
            }
            try {
                long result = Long.parseLong(str2Long, 16);
                if (nativeResponse.contains(StringDecryptor.decryptString(new byte[]{}, 205))) {
                    result += 3 * 3600;
                }
                return result;
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Alternate-host URL: buildUrlInternal with host type 1 runs resolveHost and so updates
     * currentHost.
     */
    public static String buildUrlAlt(String addr) {
        return buildUrlInternal(addr, false, 1);
    }

    /**
     * Empty or null input gives null without logging; malformed JSON is logged and also gives
     * null.
     */
    public static JSONObject parseJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject jsonObject = null;
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                com.bytedance.sdk.component.utils.Logger2.printThrowable(e);
            }
        }
        return jsonObject;
    }

    /**
     * True when the fixed regex matches anywhere in str; a null str throws inside the try and
     * gives false.
     */
    public static boolean matchesPattern(String str) {
        try {
            Pattern pattern = Pattern.compile(NativeDecoder.decodeString(new byte[]{}, 231));
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Copies each entry into a new JSONObject; an entry whose put throws, such as a non-finite
     * double, is dropped while the rest are kept. A null map gives null.
     */
    public static JSONObject toJsonObject(Map<String, Object> paramMap) {
        if (paramMap == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    /**
     * Three outcomes: an empty URL sets currentHost to a fixed value and returns a fixed default
     * host; a URL without a fixed marker is kept in currentHost while a fixed replacement is
     * returned; a URL with the marker is returned as is and clears currentHost.
     */
    private static String resolveHost(String url) {
        if (TextUtils.isEmpty(url)) {
            currentHost = StringDecryptor.decryptString(new byte[]{}, 184);
            return StringDecryptor.decryptString(new byte[]{}, 64);
        } else if (!url.contains(NativeDecoder.decodeString(new byte[]{}, 151))) {
            currentHost = url;
            return NativeDecoder.decodeString(new byte[]{}, 205);
        } else {
            currentHost = null;
            return url;
        }
    }

    /**
     * If the URL contains the first marker, one fixed substring is replaced with one value;
     * otherwise, if it contains the second marker, another fixed substring is replaced with a
     * second value. A URL with neither marker, or an empty one, gives "" rather than the input.
     */
    public static String replaceHost(String url) {
        String replaced = "";
        if (!TextUtils.isEmpty(url)) {
            String origin = NativeDecoder.decodeString(new byte[]{}, 109);
            String origin2 = NativeDecoder.decodeString(new byte[]{}, 107);
            if (!url.contains(NativeDecoder.decodeString(new byte[]{}, 172))) {
                if (url.contains(StringDecryptor.decryptString(new byte[]{}, 95))) {
                    replaced = url.replace(NativeDecoder.decodeString(new byte[]{}, 5), origin2);
                }
            } else {
                replaced = url.replace(NativeDecoder.decodeString(new byte[]{}, 27), origin);
            }
        }
        return replaced;
    }

    /**
     * Splits on a fixed separator and parses each token; a token that is not an integer stays 0.
     * For example, three tokens whose middle one is not a number give {first, 0, third}. Empty
     * input gives an empty array.
     */
    public static int[] parseIntArray(String description) {
        if (TextUtils.isEmpty(description)) {
            return new int[0];
        }
        String[] strArray = description.split(StringDecryptor.decryptString(new byte[]{}, 205));
        int[] intArray = new int[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            try {
                intArray[i] = Integer.parseInt(strArray[i]);
            } catch (Exception e) {
            }
        }
        return intArray;
    }

    /**
     * Lazy integer setting, cached only once positive.
     */
    public static int getPageCount() {
        if (pageCount > 0) {
            return pageCount;
        }
        pageCount = com.bytedance.sdk.openadsdk.core.config3.SettingsCache.getInstance().getIntSetting(StringDecryptor.decryptString(new byte[]{}, 248), 0);
        return pageCount;
    }

    /**
     * Same three-way rule as resolveHost, but records the choice in currentHostAlt and returns its
     * own fixed defaults.
     */
    private static String resolveAltHost(String url) {
        if (TextUtils.isEmpty(url)) {
            currentHostAlt = StringDecryptor.decryptString(new byte[]{}, 205);
            return StringDecryptor.decryptString(new byte[]{}, 113);
        } else if (!url.contains(NativeDecoder.decodeString(new byte[]{}, 141))) {
            currentHostAlt = url;
            return StringDecryptor.decryptString(new byte[]{}, 51);
        } else {
            currentHostAlt = null;
            return url;
        }
    }

    /**
     * Formats the install time and now with one fixed pattern in Locale.ROOT and compares the
     * strings, so the answer is true only when now's text sorts after the install text; equal
     * strings give false. Any failure gives true.
     */
    public static boolean isSplashAllowed() {
        try {
            Context context = SdkContext.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SimpleDateFormat sdf = new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{}, 127), Locale.ROOT);
            String firstInstallFormat = sdf.format(packageInfo.firstInstallTime);
            String formattedNow = sdf.format(Long.valueOf(System.currentTimeMillis()));
            return formattedNow.compareTo(firstInstallFormat) > 0;
        } catch (Throwable th) {
            return true;
        }
    }

    /**
     * Only ad type 9 counts; null gives false.
     */
    public static boolean isSpecialType2(AdInfo3 adInfo) {
        if (adInfo != null && getAdType(adInfo) == 9) {
            return true;
        }
        return false;
    }

    /**
     * Shared by getRating and getNumericValue; a null object or missing key gives 0.0.
     */
    private static double getDoubleField(JSONObject jsonObject) {
        double doubleValue = 0.0;
        if (jsonObject != null) {
            doubleValue = jsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 235), 0.0);
        }
        return doubleValue;
    }

    /**
     * Checks the package's file in one fixed directory name and, if absent, in a second one;
     * isAppInstalled uses this when package queries are not permitted.
     */
    public static boolean hasConfigFile(String packageName) {
        String dirName = NativeDecoder.decodeString(new byte[]{}, 209);
        boolean fileFound = getConfigFile(dirName, packageName).exists();
        if (!fileFound) {
            String fallbackDirName = NativeDecoder.decodeString(new byte[]{}, 85);
            fileFound = getConfigFile(fallbackDirName, packageName).exists();
        }
        return fileFound;
    }

    /**
     * Reads an integer from the first line of each of count files, indexes count-1 down to 0, and
     * keeps the largest. max starts at 0, so only positive readings can raise it. A missing or
     * unparsable file is logged and skipped. A count of 0 or less returns 0 at once.
     */
    public static int getMaxLogIndex(int count) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        int max = 0;
        int n = count - 1;
        while (true) {
            int i = n;
            n = i - 1;
            if (i < 0) {
                return max;
            }
            try {
                fileReader = new FileReader(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 212)).append(i).append(NativeDecoder.decodeString(new byte[]{}, 146)).toString());
                bufferedReader = new BufferedReader(fileReader);
                int current = Integer.parseInt(bufferedReader.readLine());
                if (current > max) {
                    max = current;
                }
                try {
                    bufferedReader.close();
                    fileReader.close();
                } catch (Exception e) {
                }
            } catch (Throwable th) {
                com.bytedance.sdk.component.utils.Logger2.logWarning(StringDecryptor.decryptString(new byte[]{}, 186), th.getMessage());
            } finally {
                try {
                    bufferedReader.close();
                    fileReader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Types 2, 3 and 4 choose the dedicated activities; every other value, including 0, falls back
     * to TTWebPageActivity. getActivityType is the reverse mapping.
     */
    public static Class getActivityClass(int activityType) {
        switch (activityType) {
            case 2:
                return TTNativePageActivity.class;
            case 3:
                return TTVideoWebPageActivity.class;
            case 4:
                return TTVideoScrollWebPageActivity.class;
            default:
                return TTWebPageActivity.class;
        }
    }

    /**
     * MATCH_DEFAULT_ONLY (65536) limits results to activities that accept implicit intents; any
     * failure or an empty result gives false.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveList = packageManager.queryIntentActivities(intent, 65536);
            if (resolveList != null && resolveList.size() > 0) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * The root comes from an environment variable, with a fixed fallback when it is unset, and the
     * file sits at a fixed prefix, the package name, a separator and then the segment below that
     * root.
     */
    private static File getConfigFile(String segment, String packageName) {
        String envPath = System.getenv(StringDecryptor.decryptString(new byte[]{}, 140));
        if (envPath == null) {
            envPath = StringDecryptor.decryptString(new byte[]{}, 139);
        }
        File configFile = new File(envPath, new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 170)).append(packageName).append(NativeDecoder.decodeString(new byte[]{}, 19)).append(segment).toString());
        return configFile;
    }

    /**
     * Like getMaxLogIndex but keeps the smallest reading, with 0 also meaning "none yet". For
     * readings processed as 4, 0 and then 7, min becomes 4, then 0, then 7, so the result is 7.
     */
    public static int getMinLogIndex(int count) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        int min = 0;
        int n = count - 1;
        while (true) {
            int i = n;
            n = i - 1;
            if (i < 0) {
                return min;
            }
            try {
                fileReader = new FileReader(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 94)).append(i).append(StringDecryptor.decryptString(new byte[]{}, 143)).toString());
                bufferedReader = new BufferedReader(fileReader);
                int current = Integer.parseInt(bufferedReader.readLine());
                if (current < min || min == 0) {
                    min = current;
                }
                try {
                    bufferedReader.close();
                    fileReader.close();
                } catch (Exception e) {
                }
            } catch (Throwable th) {
                com.bytedance.sdk.component.utils.Logger2.logWarning(NativeDecoder.decodeString(new byte[]{}, 220), th.getMessage());
            } finally {
                try {
                    bufferedReader.close();
                    fileReader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Matches the string by hashCode first and confirms with equals, setting an index c that a
     * second switch turns into a code. Index 3 gives 3, indexes 4 and 5 both give 4, and index 0
     * or no match give 1. A null argument throws on hashCode.
     */
    public static int getTypeCodeFromUrlInt(String packageName) {
        char c = 65535;
        switch (packageName.hashCode()) {
            case -1695837674:
                if (packageName.equals(NativeDecoder.decodeString(new byte[]{}, 20))) {
                    c = 2;
                    break;
                }
                break;
            case -1364000502:
                if (packageName.equals(StringDecryptor.decryptString(new byte[]{}, 166))) {
                    c = 7;
                    break;
                }
                break;
            case -764631662:
                if (packageName.equals(StringDecryptor.decryptString(new byte[]{}, 114))) {
                    c = 6;
                    break;
                }
                break;
            case -712491894:
                if (packageName.equals(NativeDecoder.decodeString(new byte[]{}, 88))) {
                    c = 0;
                    break;
                }
                break;
            case 174971131:
                if (packageName.equals(NativeDecoder.decodeString(new byte[]{}, 88))) {
                    c = 4;
                    break;
                }
                break;
            case 564365438:
                if (packageName.equals(NativeDecoder.decodeString(new byte[]{}, 246))) {
                    c = 5;
                    break;
                }
                break;
            case 1844104722:
                if (packageName.equals(NativeDecoder.decodeString(new byte[]{}, 0))) {
                    c = 3;
                    break;
                }
                break;
            case 1912999166:
                if (packageName.equals(NativeDecoder.decodeString(new byte[]{}, 208))) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 7;
            default:
                return 1;
        }
    }

    /**
     * Returns false without querying when the permission check fails; otherwise resolves through
     * launchIntent with fallback passed as forceFresh, so true lets a result younger than a day be
     * reused. No activity is started.
     */
    public static boolean openIntent(Context context, Intent intent, boolean fallback) {
        if (intent == null || context == null) {
            return false;
        }
        if (!isStoragePermitted(context)) {
            return false;
        }
        return launchIntent(context, intent, fallback);
    }

    /**
     * Maps an ad type to a fixed label, with 3 and 4 sharing one label; 5 and unknown types fall
     * to the default label.
     */
    public static String getAdTypeString(int type) {
        switch (type) {
            case 1:
                return NativeDecoder.decodeString(new byte[]{}, 224);
            case 2:
                return StringDecryptor.decryptString(new byte[]{}, 107);
            case 3:
            case 4:
                return NativeDecoder.decodeString(new byte[]{}, 80);
            case 6:
                return NativeDecoder.decodeString(new byte[]{}, 36);
            case 7:
                return NativeDecoder.decodeString(new byte[]{}, 202);
            case 8:
                return NativeDecoder.decodeString(new byte[]{}, 181);
            case 9:
                return NativeDecoder.decodeString(new byte[]{}, 60);
            default:
                return StringDecryptor.decryptString(new byte[]{}, 150);
        }
    }

    /**
     * Like openIntent but always resolves afresh (forceFresh false) and still caches the result.
     */
    public static boolean canOpenIntent(Context context, Intent intent) {
        if (intent == null || context == null) {
            return false;
        }
        if (!isStoragePermitted(context)) {
            return false;
        }
        if (!launchIntent(context, intent, false)) {
            return false;
        }
        return true;
    }

    /**
     * Returns an empty list unless the app-list setting is on and the privacy config allows it.
     * From API 23 it queries activities for a fixed action with MATCH_ALL (131072) and collects
     * distinct non-empty package names in order; older versions also get an empty list.
     */
    public static List<String> getWhitelistedPackages() {
        List<String> list = new ArrayList<>();
        if (!SdkContext.getSettings().isAppListEnabled()) {
            return list;
        }
        if (!AdSdkManager.getInstance().getPrivacyConfig().isAllowed()) {
            return list;
        }
        Intent queryIntent = new Intent(StringDecryptor.decryptString(new byte[]{}, 116));
        Context context = SdkContext.getContext();
        PackageManager packageManager = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= 23) {
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(queryIntent, 131072)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    String packageName = activityInfo.packageName;
                    if (!(TextUtils.isEmpty(packageName) || list.contains(packageName))) {
                        list.add(packageName);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the target SDK as a long, or -1 if reading it throws.
     */
    public static long getTargetSdk(Context context) {
        int targetVersion = -1;
        try {
            targetVersion = context.getApplicationInfo().targetSdkVersion;
            com.bytedance.sdk.component.utils.Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 113), StringDecryptor.decryptString(new byte[]{}, 32), Integer.valueOf(targetVersion));
        } catch (Throwable th) {
        }
        return targetVersion;
    }

    /**
     * Null ad gives null; otherwise the label for getAdType, with any error also giving null.
     */
    public static String getAdTypeName(AdInfo3 adInfo) {
        if (adInfo == null) {
            return null;
        }
        String typeName = null;
        try {
            typeName = getAdTypeString(getAdType(adInfo));
        } catch (Throwable th) {
        }
        return typeName;
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24, so older versions return -1, as do
     * failures.
     */
    public static long getMinSdk(Context context) {
        int minVersion = -1;
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                minVersion = context.getApplicationInfo().minSdkVersion;
                com.bytedance.sdk.component.utils.Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 246), StringDecryptor.decryptString(new byte[]{}, 205), Integer.valueOf(minVersion));
            }
        } catch (Throwable th) {
        }
        return minVersion;
    }

    /**
     * A null object or missing key gives 0.
     */
    private static int getIntValueFromJson(JSONObject jsonObject) {
        int intValue = 0;
        if (jsonObject != null) {
            intValue = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 110), 0);
        }
        return intValue;
    }

    /**
     * Always records the ad id and duration. When isDownload is false it also records the total
     * duration and a reason, using a fixed default when the reason is empty. A null adInfo throws.
     */
    public static Map<String, Object> buildLogParams(boolean isDownload, AdInfo3 adInfo, long duration, long totalDuration, String decisionReason) {
        Map<String, Object> logData = new HashMap<>();
        logData.put(NativeDecoder.decodeString(new byte[]{}, 154), adInfo.getAdId());
        logData.put(StringDecryptor.decryptString(new byte[]{}, 63), duration);
        if (!isDownload) {
            logData.put(NativeDecoder.decodeString(new byte[]{}, 160), totalDuration);
            String s = TextUtils.isEmpty(decisionReason) ? StringDecryptor.decryptString(new byte[]{}, 8) : decisionReason;
            logData.put(StringDecryptor.decryptString(new byte[]{}, 57), s);
        }
        return logData;
    }

    /**
     * A null context falls back to the SDK context; if that is also null the result is false. Only
     * when both the app's targetSdkVersion and the device are at API 30 or above does a denied
     * permission (anything other than 0, PERMISSION_GRANTED) give false; lower versions always
     * give true.
     */
    public static boolean isStoragePermitted(Context context) {
        if (context == null) {
            context = SdkContext.getContext();
        }
        if (context == null) {
            com.bytedance.sdk.component.utils.Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 214));
            return false;
        }
        boolean isRestricted;
        if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30
                && context.checkSelfPermission(StringDecryptor.decryptString(new byte[]{}, 112)) != 0) {
            isRestricted = true;
        } else {
            isRestricted = false;
        }
        com.bytedance.sdk.component.utils.Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 85), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 141)).append(!isRestricted).toString());
        return !isRestricted;
    }

    /**
     * A setting of -1 defers to the ad; 0 forces 0, 1 forces 1, and any other value gives 0.
     * Otherwise the level comes from the ad material when present, even if empty, and from the
     * template info only when there is no material. A non-numeric level throws, which is logged
     * and gives 0.
     */
    public static int getLevelOfAd(AdInfo3 adInfo) {
        int numericValue = 0;
        int allow = SdkContext.getSettings().getAdLevelSetting();
        if (allow != -1) {
            if (allow == 0) {
                return numericValue;
            }
            return allow == 1 ? 1 : numericValue;
        }
        try {
            AdMaterial adMaterial = TemplateConfig2.getMaterial(adInfo);
            AdTemplateInfo templateInfo = TemplateConfig2.getTemplateInfo(adInfo);
            if (adMaterial != null) {
                String level = adMaterial.getLevel();
                if (TextUtils.isEmpty(level)) {
                    return numericValue;
                }
                return Integer.valueOf(level).intValue();
            } else if (templateInfo != null) {
                String level2 = templateInfo.getLevel();
                if (TextUtils.isEmpty(level2)) {
                    return numericValue;
                }
                return Integer.valueOf(level2).intValue();
            }
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.Logger2.logWarning(NativeDecoder.decodeString(new byte[]{}, 24), e.getMessage());
            return numericValue;
        }
        return numericValue;
    }

    /**
     * Counts whole days between the two times plus one, whatever their order. For example,
     * 90,000,000 ms apart gives 1 + 1 = "2", and equal times give "1".
     */
    public static String getEpochDayDiff(long firstTimestamp, long secondTimestamp) {
        long diff = Math.abs(secondTimestamp - firstTimestamp);
        return String.valueOf((int) (diff / 86400000) + 1);
    }

    /**
     * A null model or a code id that is not an integer gives 0.
     */
    public static int parseIntValue(AdData model) {
        int value = 0;
        if (model == null) {
            return 0;
        }
        try {
            value = Integer.parseInt(model.getCodeId());
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Changes the URL only when the ad has material info with status 1 and the URL is non-empty. A
     * separator is chosen by whether the URL already contains a fixed substring, then a fixed key
     * follows and its value: 2 when PackageProbe is unavailable, else the material state.
     */
    public static String appendResultSuffix(AdInfo3 adInfo, String baseUrl) {
        if (adInfo == null) {
            return baseUrl;
        }
        MaterialInfo materialInfo = adInfo.getMaterialInfo();
        if (materialInfo == null) {
            return baseUrl;
        }
        if (materialInfo.getStatus() != 1) {
            return baseUrl;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        StringBuilder builder = new StringBuilder(baseUrl);
        if (baseUrl.indexOf(NativeDecoder.decodeString(new byte[]{}, 9)) != -1) {
            builder.append(StringDecryptor.decryptString(new byte[]{}, 52));
        } else {
            builder.append(NativeDecoder.decodeString(new byte[]{}, 194));
        }
        builder.append(NativeDecoder.decodeString(new byte[]{}, 67));
        PackageProbe instance = PackageProbe.getInstance();
        if (!instance.isAvailable()) {
            return builder.append(2).toString();
        }
        return builder.append(materialInfo.getState()).toString();
    }

    /**
     * Maps status codes 1–7 to fixed labels; any other code gives null.
     */
    public static String getDownloadState(int downloadStatus) {
        switch (downloadStatus) {
            case 1:
                return NativeDecoder.decodeString(new byte[]{}, 116);
            case 2:
                return NativeDecoder.decodeString(new byte[]{}, 91);
            case 3:
                return NativeDecoder.decodeString(new byte[]{}, 137);
            case 4:
                return StringDecryptor.decryptString(new byte[]{}, 135);
            case 5:
                return StringDecryptor.decryptString(new byte[]{}, 5);
            case 6:
                return StringDecryptor.decryptString(new byte[]{}, 88);
            case 7:
                return StringDecryptor.decryptString(new byte[]{}, 63);
            default:
                return null;
        }
    }

    /**
     * A null object or missing key gives 0.
     */
    private static long getLongValue(JSONObject jsonObject) {
        long id = 0;
        if (jsonObject != null) {
            id = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 94), 0L);
        }
        return id;
    }

    /**
     * Returns defaultValue both when the ad has no parsed JSON and when the key is missing.
     */
    public static String getStringExtra(AdInfo3 adInfo, String defaultValue) {
        JSONObject extras = adInfo.getParsedJson();
        if (extras != null) {
            return extras.optString(StringDecryptor.decryptString(new byte[]{}, 240), defaultValue);
        }
        return defaultValue;
    }

    /**
     * Reads an algorithm code and payload from the markup JSON: code 3 decodes Base64, code 4 uses
     * ArmorCipher, with a null result turned into "". It then joins one string field from each
     * element of an array, putting a fixed separator before every element but the first, so values
     * a, b, c give a + sep + b + sep + c. Any exception gives null.
     */
    public static String parseSdkResponse(AdData model) {
        String payload = model.getAdMarkup();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String decoded = null;
            int encryptionAlg = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 250));
            String rawData = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 66));
            if (encryptionAlg == 3) {
                decoded = Base64Utils.decode(rawData);
            } else if (encryptionAlg == 4) {
                decoded = com.bytedance.sdk.component.panglearmor.ArmorCipher.getInstance().decrypt(rawData);
                if (decoded == null) {
                    decoded = "";
                }
            }
            JSONArray itemArray = new JSONObject(decoded).optJSONArray(NativeDecoder.decodeString(new byte[]{}, 230));
            StringBuilder resultBuilder = new StringBuilder();
            if (itemArray != null) {
                for (int i = 0; i < itemArray.length(); i++) {
                    JSONObject item = (JSONObject) itemArray.get(i);
                    String value = item.optString(NativeDecoder.decodeString(new byte[]{}, 142));
                    if (i != 0) {
                        resultBuilder.append(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 202)).append(value).toString());
                    } else {
                        resultBuilder.append(value);
                    }
                }
            }
            return resultBuilder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Flag values: 268435456 is FLAG_ACTIVITY_NEW_TASK, and 805339136 is NEW_TASK plus
     * FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_CLEAR_TASK, used only when settings mark the data
     * URI's scheme as clear-task. A null intent is left alone.
     */
    public static void addIntentFlags(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data == null) {
                intent.addFlags(268435456);
            } else if (SdkContext.getSettings().isClearTaskScheme(data.getScheme())) {
                intent.addFlags(805339136);
            } else {
                intent.addFlags(268435456);
            }
        }
    }

    /**
     * Watch duration is always recorded; the ad id only when non-empty, and resolution and file
     * size only when the ad has a video model. A formatted size from entry is added last if the
     * map lacks it.
     */
    public static Map<String, Object> buildVideoLogParams(long watchDuration, AdInfo3 adInfo, ConfigEntry entry) {
        Map<String, Object> logParams = new HashMap<>();
        logParams.put(NativeDecoder.decodeString(new byte[]{}, 140), watchDuration);
        if (adInfo != null) {
            if (!TextUtils.isEmpty(adInfo.getAdId())) {
                logParams.put(NativeDecoder.decodeString(new byte[]{}, 200), adInfo.getAdId());
            }
            com.bykv.vk.openvk.component.video.api.model.VideoModel videoInfo = AdVideoInfo.getVideoModel(adInfo);
            if (videoInfo != null) {
                logParams.put(StringDecryptor.decryptString(new byte[]{}, 81), videoInfo.getResolution());
                logParams.put(NativeDecoder.decodeString(new byte[]{}, 227), videoInfo.getFileSize());
            }
        }
        addFormattedSize(logParams, entry);
        return logParams;
    }

    /**
     * From API 23 the last video entry holds the bitrate, below that the file size. Total duration
     * and a reason, defaulting when empty, are added only when isDownload is false. A null adInfo
     * throws.
     */
    public static Map<String, Object> buildVideoParams(boolean isDownload, AdInfo3 adInfo, long duration, long totalDuration, String decisionReason) {
        Map<String, Object> logData = new HashMap<>();
        logData.put(NativeDecoder.decodeString(new byte[]{}, 104), adInfo.getAdId());
        logData.put(StringDecryptor.decryptString(new byte[]{}, 150), duration);
        com.bykv.vk.openvk.component.video.api.model.VideoModel videoInfo = AdVideoInfo.getVideoModel(adInfo);
        if (videoInfo != null) {
            logData.put(NativeDecoder.decodeString(new byte[]{}, 67), videoInfo.getFileSize());
            logData.put(StringDecryptor.decryptString(new byte[]{}, 27), videoInfo.getResolution());
            long videoSize = Build.VERSION.SDK_INT >= 23 ? videoInfo.getBitrate() : videoInfo.getFileSize();
            logData.put(NativeDecoder.decodeString(new byte[]{}, 207), videoSize);
        }
        if (!isDownload) {
            logData.put(NativeDecoder.decodeString(new byte[]{}, 27), totalDuration);
            String s = TextUtils.isEmpty(decisionReason) ? NativeDecoder.decodeString(new byte[]{}, 182) : decisionReason;
            logData.put(NativeDecoder.decodeString(new byte[]{}, 61), s);
        }
        return logData;
    }

    /**
     * Records ad id and total duration, video size and resolution when available, then a formatted
     * size from config.
     */
    public static Map<String, Object> buildVideoStatParams(AdInfo3 adInfo, long totalDuration, ConfigEntry config) {
        Map<String, Object> statParams = new HashMap<>();
        statParams.put(StringDecryptor.decryptString(new byte[]{}, 230), adInfo.getAdId());
        statParams.put(NativeDecoder.decodeString(new byte[]{}, 47), totalDuration);
        com.bykv.vk.openvk.component.video.api.model.VideoModel videoInfo = AdVideoInfo.getVideoModel(adInfo);
        if (videoInfo != null) {
            statParams.put(StringDecryptor.decryptString(new byte[]{}, 182), videoInfo.getFileSize());
            statParams.put(StringDecryptor.decryptString(new byte[]{}, 154), videoInfo.getResolution());
        }
        addFormattedSize(statParams, config);
        return statParams;
    }

    /**
     * Skipped when config is null or the map already holds the key checked first. Width and height
     * are formatted with the default locale, and any error leaves the map unchanged.
     */
    private static void addFormattedSize(Map<String, Object> logData, ConfigEntry config) {
        if (!logData.containsKey(StringDecryptor.decryptString(new byte[]{}, 225)) && config != null) {
            try {
                int width = config.getWidth();
                int height = config.getHeight();
                String sizeStr = String.format(Locale.getDefault(), NativeDecoder.decodeString(new byte[]{}, 185), width, height);
                logData.put(StringDecryptor.decryptString(new byte[]{}, 132), sizeStr);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * From API 24 the first locale of the resources' configuration is used, otherwise the JVM
     * default. The result is Locale.getLanguage, a language code, or "" on error.
     */
    public static String getLanguage3(Context context) {
        Locale locale;
        String language3 = "";
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = Locale.getDefault();
            }
            String language = locale.getLanguage();
            language3 = language;
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.Logger2.logWarning(StringDecryptor.decryptString(new byte[]{}, 95), e.toString());
        }
        return language3;
    }

    /**
     * Opens a deep link when the ad enables it, or when its config item has mode 2, is unused and
     * a global switch is on. The ad's own URL is preferred; when it is empty and the config item's
     * URL type is 1, the config's full URL is used. True only after DeepLinkOpener.open is called;
     * disabled, null ad, no URL or any exception give false.
     */
    public static boolean tryOpenDeepLink(boolean isDisabled, AdInfo3 adInfo, String sceneTag) {
        boolean shouldOpen;
        if (isDisabled) {
            return false;
        }
        if (adInfo == null) {
            return false;
        }
        try {
            AdConfigItem deepLinkModel = adInfo.getDeepLinkConfig();
            boolean isEnabled = AppConfig.getInstance().getBoolean(NativeDecoder.decodeString(new byte[]{}, 40), false);
            boolean isDeepLink = false;
            if (deepLinkModel != null && deepLinkModel.getMode() == 2 && !deepLinkModel.isUsed() && isEnabled) {
                isDeepLink = true;
            }
            if (!adInfo.isDeepLinkEnabled() && !isDeepLink) {
                shouldOpen = false;
            } else {
                shouldOpen = true;
            }
            if (shouldOpen) {
                String deepLinkUrl = adInfo.getDeepLinkUrl();
                if (TextUtils.isEmpty(deepLinkUrl) && deepLinkModel != null && deepLinkModel.getUrlType() == 1 && !TextUtils.isEmpty(deepLinkModel.getFullUrl())) {
                    deepLinkUrl = deepLinkModel.getFullUrl();
                }
                if (!TextUtils.isEmpty(deepLinkUrl)) {
                    DeepLinkOpener.open(deepLinkUrl, adInfo, sceneTag);
                    return true;
                }
                return false;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Main-host URL where prioritize selects raw mode in buildUrlInternal.
     */
    public static String buildUrlWithFlag(String addr, boolean prioritize) {
        return buildUrlInternal(addr, prioritize, 0);
    }

    /**
     * Host type 0 uses the configured API host; any other type goes through resolveHost. Two debug
     * checks can swap in a debug host and suffix for specific suffixes. The host and suffix are
     * formatted together. When AdUrlUtils is enabled, non-raw URLs get its parameters and an
     * override read from a file can replace a placeholder. Raw mode finally adds this class's own
     * three parameters.
     */
    private static String buildUrlInternal(String suffix, boolean rawMode, int hostType) {
        String baseUrl;
        if (hostType == 0) {
            baseUrl = SdkContext.getSettings().getApiHost();
        } else {
            baseUrl = resolveHost(SdkContext.getSettings().getAltApiHost());
        }
        if (SdkLog.isDebug() && AdSdkManager.getInstance().isDebugHostEnabled() && TextUtils.equals(suffix, StringDecryptor.decryptString(new byte[]{}, 20))) {
            baseUrl = AdSdkManager.getInstance().getDebugHost();
            suffix = StringDecryptor.decryptString(new byte[]{}, 56);
        }
        if (AdSdkManager.getInstance().getDebugConfig() != null && getAppPackageName().equals(StringDecryptor.decryptString(new byte[]{}, 161)) && TextUtils.equals(suffix, NativeDecoder.decodeString(new byte[]{}, 251))) {
            baseUrl = AdSdkManager.getInstance().getDebugHost();
            suffix = NativeDecoder.decodeString(new byte[]{}, 253);
        }
        String url = String.format(NativeDecoder.decodeString(new byte[]{}, 241), baseUrl, suffix);
        if (AdUrlUtils.isEnabled()) {
            if (!rawMode) {
                url = AdUrlUtils.appendQueryParams(url);
            }
            String override = AdUrlUtils.readFileContent(StringDecryptor.decryptString(new byte[]{}, 174));
            if (override != null) {
                url = AdUrlUtils.replacePlaceholder(url, override);
            }
        }
        return rawMode ? appendQueryParams(url) : url;
    }

    /**
     * Both limits are needed together: the ms difference must be under one day either way, and
     * both times must share the same local day index. For example, 23:00 and 01:00 the next day
     * are two hours apart but give different indexes, so false.
     */
    public static boolean isTimeSame(long time1, long time2) {
        long diff = time2 - time1;
        boolean isSame = diff < 86400000 && diff > -86400000 && getDayIndex(time1) == getDayIndex(time2);
        return isSame;
    }

    // Days since the epoch in the default time zone.
    public static long getDayIndex(long timeMillis) {
        // The offset includes daylight saving at that instant. With an offset of 28,800,000 ms,
        // 3,600,000 ms (one hour) becomes 32,400,000, still day 0.
        long offset = TimeZone.getDefault().getOffset(timeMillis);
        return (timeMillis + offset) / 86400000;
    }

    /**
     * Reads seven values from bundle under one set of keys and writes them under another. The
     * boolean read fifth is copied only when bundle2 is 0. Missing keys give the Bundle defaults:
     * 0, null, 0.0 or false.
     */
    public static Bundle copyBundleArgs(int bundle2, Bundle bundle) {
        int adType = bundle.getInt(StringDecryptor.decryptString(new byte[]{}, 81));
        String clickUrl = bundle.getString(NativeDecoder.decodeString(new byte[]{}, 38));
        int templateId = bundle.getInt(NativeDecoder.decodeString(new byte[]{}, 61));
        String deepLink = bundle.getString(StringDecryptor.decryptString(new byte[]{}, 26));
        float templateData = bundle.getFloat(StringDecryptor.decryptString(new byte[]{}, 199));
        boolean isBind = bundle.getBoolean(NativeDecoder.decodeString(new byte[]{}, 156));
        boolean isFullscreen = bundle.getBoolean(StringDecryptor.decryptString(new byte[]{}, 51));
        Bundle myBundle = new Bundle();
        myBundle.putInt(NativeDecoder.decodeString(new byte[]{}, 26), templateId);
        myBundle.putString(NativeDecoder.decodeString(new byte[]{}, 191), deepLink);
        myBundle.putString(NativeDecoder.decodeString(new byte[]{}, 235), clickUrl);
        myBundle.putInt(StringDecryptor.decryptString(new byte[]{}, 97), adType);
        myBundle.putFloat(StringDecryptor.decryptString(new byte[]{}, 222), templateData);
        myBundle.putBoolean(NativeDecoder.decodeString(new byte[]{}, 184), isFullscreen);
        if (bundle2 == 0) {
            myBundle.putBoolean(NativeDecoder.decodeString(new byte[]{}, 174), isBind);
        }
        return myBundle;
    }

    /**
     * Places a fixed separator after every element except the last, so {1, 2, 3} gives 1 + sep + 2
     * + sep + 3; null gives "" and an empty array gives "".
     */
    public static String joinInts(int[] arr) {
        if (arr == null) {
            return "";
        }
        StringBuilder sb0 = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i < arr.length - 1) {
                sb0.append(arr[i] + StringDecryptor.decryptString(new byte[]{}, 162));
            } else {
                sb0.append(arr[i]);
            }
        }
        return sb0.toString();
    }

    /**
     * With the ad cache off, the whole ad JSON goes into the intent. Otherwise only a key made of
     * hashCode and a suffix is sent: in the main process the object is kept in AdObjectFactory,
     * elsewhere its JSON is Base64-encoded into a key-value store so getAdFromIntent can rebuild
     * it. A null ad adds nothing.
     */
    public static void putAdExtra(Intent intent, AdInfo3 adInfo) {
        if (adInfo == null) {
            return;
        }
        if (!SdkContext.getSettings().isAdCacheEnabled()) {
            intent.putExtra(StringDecryptor.decryptString(new byte[]{}, 21), adInfo.toJson().toString());
            return;
        }
        String cacheKey = adInfo.hashCode() + adInfo.getCacheKeySuffix();
        intent.putExtra(NativeDecoder.decodeString(new byte[]{}, 33), cacheKey);
        if (ProcessUtils.isMainProcess(SdkContext.getContext())) {
            AdObjectFactory.putObject(cacheKey, adInfo, AdInfo3.class);
        } else {
            CacheFactory.getStore(NativeDecoder.decodeString(new byte[]{}, 23)).putString(cacheKey, Base64Utils.encode(adInfo.toJson().toString()));
        }
    }

    /**
     * Null-safe; a null ad gives 0.
     */
    public static int getPlayState(AdInfo3 adInfo) {
        return adInfo == null ? 0 : adInfo.getPlayState();
    }

    /**
     * Reverse of getActivityClass; TTWebPageActivity and any unknown class both give 0.
     */
    public static int getActivityType(Class activityClass) {
        if (TTWebPageActivity.class.equals(activityClass)) {
            return 0;
        }
        if (TTNativePageActivity.class.equals(activityClass)) {
            return 2;
        }
        if (TTVideoWebPageActivity.class.equals(activityClass)) {
            return 3;
        }
        if (TTVideoScrollWebPageActivity.class.equals(activityClass)) {
            return 4;
        }
        return 0;
    }

    /**
     * Map version of putAdExtra with the same three storage paths; a null map or ad is ignored.
     */
    public static void putAdExtraMap(Map<String, Object> paramMap, AdInfo3 adInfo) {
        if (adInfo != null && paramMap != null) {
            if (!SdkContext.getSettings().isAdCacheEnabled()) {
                paramMap.put(StringDecryptor.decryptString(new byte[]{}, 57), adInfo.toJson().toString());
                return;
            }
            String cacheKey = adInfo.hashCode() + adInfo.getCacheKeySuffix();
            paramMap.put(StringDecryptor.decryptString(new byte[]{}, 142), cacheKey);
            if (ProcessUtils.isMainProcess(SdkContext.getContext())) {
                AdObjectFactory.putObject(cacheKey, adInfo, AdInfo3.class);
            } else {
                CacheFactory.getStore(StringDecryptor.decryptString(new byte[]{}, 62)).putString(cacheKey, Base64Utils.encode(adInfo.toJson().toString()));
            }
        }
    }

    /**
     * Tries, in order, inline JSON from the intent, the in-memory object under the cache key, and
     * the Base64 JSON in the key-value store. The store entry is removed in finally once that last
     * path is reached, so it can be read back only once. Parse failures are logged; if all paths
     * fail the result is null.
     */
    public static AdInfo3 getAdFromIntent(Intent intent) {
        AdInfo3 adInfo;
        if (intent == null) {
            return null;
        }
        try {
            String adJson = intent.getStringExtra(StringDecryptor.decryptString(new byte[]{}, 69));
            if (!TextUtils.isEmpty(adJson)) {
                adInfo = AdParser.parse(new JSONObject(adJson));
                if (adInfo != null) {
                    return adInfo;
                }
            }
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 173), StringDecryptor.decryptString(new byte[]{}, 180), e);
        }
        String cacheKey = intent.getStringExtra(NativeDecoder.decodeString(new byte[]{}, 245));
        adInfo = AdObjectFactory.getObject(cacheKey, AdInfo3.class);
        if (adInfo != null) {
            return adInfo;
        }
        KeyValueStore store = CacheFactory.getStore(NativeDecoder.decodeString(new byte[]{}, 182));
        String decoded = Base64Utils.decode(store.getString(cacheKey, ""));
        try {
            if (!TextUtils.isEmpty(decoded)) {
                return AdParser.parse(new JSONObject(decoded));
            }
            com.bytedance.sdk.component.utils.Logger2.logWarning(NativeDecoder.decodeString(new byte[]{}, 4), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 79)).append(cacheKey).toString());
            return null;
        } catch (Exception e2) {
            com.bytedance.sdk.component.utils.Logger2.printThrowable(e2);
            com.bytedance.sdk.component.utils.Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 110), StringDecryptor.decryptString(new byte[]{}, 28), e2);
            return null;
        } finally {
            store.remove(cacheKey);
        }
    }

    /**
     * Returns true for an empty URL or null state, and false when state holds 1. Otherwise, URLs
     * starting with either of two prefixes give true, and so do URLs starting with neither of two
     * other prefixes. Those that do start with one are checked by host: the whitelist is loaded if
     * empty, and a missing host, a still empty list or a host equal to an entry, or ending in a
     * dot plus an entry, gives true. Entry b.c matches b.c and a.b.c but not ab.c. Only a host
     * matching no entry gives false.
     */
    public static boolean isBlockedUrl(String url, AtomicInteger state) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (state == null) {
            return true;
        }
        if (state.get() == 1) {
            return false;
        }
        if (url.startsWith(StringDecryptor.decryptString(new byte[]{}, 198)) || url.startsWith(NativeDecoder.decodeString(new byte[]{}, 125))) {
            return true;
        }
        boolean isBlockedUrl = url.startsWith(NativeDecoder.decodeString(new byte[]{}, 255)) || url.startsWith(StringDecryptor.decryptString(new byte[]{}, 232));
        if (!isBlockedUrl) {
            return true;
        }
        Set<String> exemptUrls = WebUrlFilter.exemptUrls;
        if (exemptUrls.isEmpty()) {
            loadIntentWhitelist();
        }
        Uri urlUri = Uri.parse(url);
        String urlHost = urlUri.getHost();
        if (TextUtils.isEmpty(urlHost)) {
            return true;
        }
        if (exemptUrls.isEmpty()) {
            return true;
        }
        for (String intentHost : exemptUrls) {
            if (!TextUtils.isEmpty(intentHost) && (urlHost.equals(intentHost) || urlHost.endsWith("." + intentHost))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1 maps to 2, 2 to 4, and 3, 4, 7 and 8 to 5; every other input, including 0, maps to 3.
     */
    public static int mapTypeCode(int n) {
        switch (n) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
            case 4:
            case 7:
            case 8:
                return 5;
            default:
                return 3;
        }
    }
    /**
     * Private and not assigned anywhere in this class, so getDeviceToken returns null.
     */
    private static String deviceToken;
    public static String getDeviceToken() {
        return deviceToken;
    }
    /**
     * Returns 0 whatever the argument.
     */
    public static long getLongFromUrl(String a0) {
        return 0;
    }
    public static Object getSlotId(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return null;
    }
    /**
     * Private and never assigned in this class, so getDeviceKey returns null; unrelated to the
     * public deviceKey field used by getUserAgentOrLoad.
     */
    private static String deviceKeyValue;
    public static String getDeviceKey() {
        return deviceKeyValue;
    }
    public static String getEventTag(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return null;
    }
    public static Object launchApp(android.content.Context a0, String a1) {
        return null;
    }
    public static String getDefaultTag(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return null;
    }
    /**
     * Returns false for any context.
     */
    public static boolean shouldReportClick(android.content.Context a0) {
        return false;
    }
    public static Object prepareIntent(android.content.Intent a0) {
        return null;
    }
    /**
     * Returns false without looking at its arguments; canOpenIntent is the method that actually
     * resolves intents.
     */
    public static boolean canHandleIntent(android.content.Context a0, android.content.Intent a1) {
        return false;
    }
    public static String mapAdTypeName(String a0) {
        return null;
    }
    public static org.json.JSONObject toClickJson(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return null;
    }
    public static String getTypeName(int a0) {
        return null;
    }

    /**
     * Null-safe; a null ad gives null.
     */
    public static String getCodeId(AdInfo3 adInfo) {
        return adInfo == null ? null : adInfo.getCodeId();
    }
}
