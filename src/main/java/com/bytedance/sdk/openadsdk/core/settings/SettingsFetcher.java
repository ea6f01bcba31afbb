/*
 * Fetches the SDK's remote settings on a background thread and applies them. fetchConfig throttles
 * requests against a static last-fetch timestamp, and markFetched records the time and queues this
 * runnable on ThreadPool. run builds a JSON body of device and app fields, sends it, and on
 * success applies the returned config through the callback, installs listed plugins and sets the
 * loaded flag; failures notify the callback and MainHandler. In multi-process mode, broadcasts
 * restricted to the app package carry the fetch time and a type-2 notice to each process's
 * ActionReceiver. getInstance creates one shared instance lazily.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.bridge2.ReportBridge;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.ReportManager;
import com.bytedance.sdk.openadsdk.core.meta.AppMeta;
import com.bytedance.sdk.openadsdk.core.scheduler.DelayedTask;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.device2.AdRequestHandler;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.preload.AdUtils;
import com.bytedance.sdk.openadsdk.core.config2.FieldConfig;
import com.bytedance.sdk.openadsdk.core.plugin.cache.PluginInstaller;
import com.bytedance.sdk.openadsdk.core.plugin2.KeyValueReader;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.config3.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.config5.AdConfigInitializer;
import com.bytedance.sdk.openadsdk.crash.AppInfoUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a NamedRunnable so that markFetched can hand the instance itself to ThreadPool, which
 * makes run() the body of every fetch.
 */
public class SettingsFetcher extends NamedRunnable{

    @SuppressLint("StaticFieldLeak")
    private static volatile SettingsFetcher instance;
    private final Context context;
    /**
     * Receives the results of a fetch; when the constructor gets null it uses the SDK-wide
     * callback from SdkContext instead.
     */
    private final ConfigCallback fallback;
    /**
     * Static epoch-millisecond time of the last fetch attempt, shared by both fetch paths and by
     * the broadcast receiver. It starts at 0, so the first non-forced call always passes the
     * 10-minute check, because now minus 0 is far above 600000.
     */
    private static final AtomicLong lastFetchTime = new AtomicLong(0L);
    private static boolean enabled = true;
    /**
     * Holds the single delayed forced fetch while it is posted on the handler; while it is
     * non-null, further forced calls are dropped.
     */
    private volatile Runnable pendingFetch;
    /**
     * Static and volatile so that any thread reading isConfigLoaded or isConfigReady sees the
     * value written after settings are applied.
     */
    private static volatile boolean isConfigFetched = false;
    private SettingsFetcher(ConfigCallback cb) {
        super(NativeDecoder.decodeString(new byte[]{}, 36));
        this.fallback = cb == null ? SdkContext.getConfigCallback() : cb;
        this.context = SdkContext.getContext();
        // In multi-process mode, registers a receiver with a permission and a handler, so
        // onReceive runs on that handler's thread. Registration errors are swallowed so that
        // construction still succeeds.
        if (MultiProcessUtils.isMultiProcess()){
            try {
                String name = StringDecryptor.decryptString(new byte[]{}, 197);
                IntentFilter filter = new IntentFilter(name);
                context.registerReceiver(new ActionReceiver(), filter,AdUtils2.getPackageScheme(), HandlerUtils.getHandler());
            }catch (Throwable ignored){
            }
        }
    }

    /**
     * True for a null or empty app id. Both fetchConfig and run stop early on it, so no request is
     * built without an app id.
     */
    private boolean checkAppIdIfEmpty() {
        return TextUtils.isEmpty(AdSdkManager.getInstance().getAppId());
    }
    /**
     * Handles the cross-process broadcasts. Type 1 copies a timestamp into lastFetchTime so this
     * process's throttle counts another process's fetch. Type 2 makes the fallback callback report
     * onFetchFailed. A missing type reads as -1 and does nothing.
     */
    public class ActionReceiver extends BroadcastReceiver {

        private ActionReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            Logger2.debug(StringDecryptor.decryptString(new byte[]{}, 79), NativeDecoder.decodeString(new byte[]{}, 115));
            int type = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 90),-1);
            if (type == 1){
                long time = intent.getLongExtra(NativeDecoder.decodeString(new byte[]{}, 118),-1);
                // Only positive times are stored; a missing extra reads as -1 and leaves the local
                // time unchanged.
                if (time > 0){
                    SettingsFetcher.getLastFetchTime().set(time);
                }
            }else {
                try {
                    // Errors thrown from the callback are swallowed so they do not escape
                    // onReceive.
                    if (type == 2 && SettingsFetcher.getFallback(SettingsFetcher.this) != null) {
                        SettingsFetcher.getFallback(SettingsFetcher.this).onFetchFailed();
                    }
                } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * Reads the same flag as isConfigReady.
     */
    public static boolean isConfigLoaded() {
        return isConfigFetched;
    }
    /**
     * Returns the value passed in, so a caller can assign and test in one expression.
     */
    public static boolean setConfigLoaded(boolean value) {
        isConfigFetched = value;
        return value;
    }

    public static boolean isConfigReady() {
        return isConfigFetched;
    }

    /**
     * Static accessor that the inner receiver and the response callback use to reach the
     * instance's callback.
     */
    public static ConfigCallback getFallback(SettingsFetcher fetcher) {
        return fetcher.fallback;
    }

    public static AtomicLong getLastFetchTime() {
        return lastFetchTime;
    }

    /**
     * Fills the request body field by field. One try encloses every put, so the first exception
     * stops filling and the partly built object is still returned.
     */
    public JSONObject buildRequestParams() {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecryptor.decryptString(new byte[]{89, 120, 77, 61, 10}, 93), DeviceInfo.getDeviceModel());
            body.put(StringDecryptor.decryptString(new byte[]{}, 157), DeviceInfo.getDeviceBrand());
            body.put(StringDecryptor.decryptString(new byte[]{}, 234), DeviceHelper.getDeviceId(false));
            body.put(StringDecryptor.decryptString(new byte[]{}, 249), AppInfoProvider.getAppInfo());
            body.put(NativeDecoder.decodeString(new byte[]{}, 43), NetworkUtils.getNetworkType(context));
            body.put(StringDecryptor.decryptString(new byte[]{}, 52), 1);
            body.put(NativeDecoder.decodeString(new byte[]{}, 113), 0);
            body.put(StringDecryptor.decryptString(new byte[]{}, 110), android.os.Build.VERSION.SDK_INT);
            body.put(NativeDecoder.decodeString(new byte[]{}, 242), String.valueOf(android.os.Build.VERSION.RELEASE));
            body.put(NativeDecoder.decodeString(new byte[]{}, 250), SdkVersion.sdkVersion);
            body.put(StringDecryptor.decryptString(new byte[]{}, 148), NativeDecoder.decodeString(new byte[]{}, 174));
            body.put(NativeDecoder.decodeString(new byte[]{}, 141), SdkVersion.isPluginSdk());
            body.put(StringDecryptor.decryptString(new byte[]{}, 24), true);
            body.put(NativeDecoder.decodeString(new byte[]{}, 17), AppMeta.getMetaInfo());
            body.put(StringDecryptor.decryptString(new byte[]{}, 63), AdUtils.getPreloadInfo());
            body.put(StringDecryptor.decryptString(new byte[]{}, 186), AdUtils2.getAppPackageName());
            boolean isSdkReady = AdUtils2.isSdkReady();
            body.put(StringDecryptor.decryptString(new byte[]{}, 40), isSdkReady ? 1 : 2);
            body.put(NativeDecoder.decodeString(new byte[]{}, 86), AdUtils2.getAppVersionName());
            body.put(NativeDecoder.decodeString(new byte[]{}, 217), AdUtils2.getAppVersionCode());
            body.put(NativeDecoder.decodeString(new byte[]{}, 56), android.os.Build.MANUFACTURER);
            body.put(NativeDecoder.decodeString(new byte[]{}, 164), AdSdkManager.getInstance().getAppId());
            // Seconds, not milliseconds. The same value is both sent and folded into the signature
            // below, so the server can recompute the signature.
            long ts = System.currentTimeMillis() / 1000L;
            body.put(StringDecryptor.decryptString(new byte[]{}, 202), ts);
            String sign = "";
            // The signature input joins the app id, the seconds timestamp and the SDK version
            // string. For example, app id "123" and ts 456 give "123456" followed by the version,
            // and that string is hashed by HashUtils.digest.
            if (AdSdkManager.getInstance().getAppId() != null) {
                sign = AdSdkManager.getInstance().getAppId().concat(String.valueOf(ts)).concat(SdkVersion.sdkVersion);
            }
            body.put(NativeDecoder.decodeString(new byte[]{}, 228), HashUtils.digest(sign));
            Logger2.debug(StringDecryptor.decryptString(new byte[]{}, 197),
                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 119))
                            .append(AdUtils2.getAppVersionName())
                            .append(StringDecryptor.decryptString(new byte[]{}, 159))
                            .append(android.os.Build.MANUFACTURER)
                            .toString());
            body.put(StringDecryptor.decryptString(new byte[]{}, 25), DeviceInfo.getLocale());
            body.put(NativeDecoder.decodeString(new byte[]{}, 25), SdkVersion.sdkBuild);
            body.put(NativeDecoder.decodeString(new byte[]{}, 73), ReportManager.getInstance().getReportState());
            body.put(NativeDecoder.decodeString(new byte[]{}, 204), AdSdkManager.getInstance().getExtraData());
            AppInfoUtils.putScreenSize(body);
            AppInfoUtils.putAppId(body);
            body.put(NativeDecoder.decodeString(new byte[]{}, 190), SdkVersion.getPluginVersion());
            // Cached plugin entries are added only when the SDK runs as a plugin.
            if (SdkVersion.isPluginSdk()) {
                body.put(StringDecryptor.decryptString(new byte[]{}, 215), getCachedConfig());
            }
            body.put(NativeDecoder.decodeString(new byte[]{}, 96), AppInfoProvider.getRuntimeInfo());
            body.put(StringDecryptor.decryptString(new byte[]{}, 196), 1);
            // Build.SUPPORTED_ABIS exists from API 21 on; its first entry is the device's
            // preferred ABI.
            if (Build.VERSION.SDK_INT >= 21) {
                body.put(StringDecryptor.decryptString(new byte[]{}, 251), Build.SUPPORTED_ABIS[0]);
            }
            // The optional fields that follow are added only when present: a non-empty extra UA, a
            // positive last-modified time and non-null extra params.
            String extraUa = AdSdkManager.getInstance().getExtraUa();
            if (!TextUtils.isEmpty(extraUa)) {
                body.put(NativeDecoder.decodeString(new byte[]{}, 90), extraUa);
            }
            long last = SdkContext.getConfigCallback().getLastModified();
            if (last > 0) {
                body.put(NativeDecoder.decodeString(new byte[]{}, 15), last);
            }
            JSONObject extra = SdkContext.getConfigCallback().getExtraParams();
            if (extra != null) {
                body.put(StringDecryptor.decryptString(new byte[]{}, 171), extra);
            }
            // Parses a stored string as a double. If parsing fails with NumberFormatException, -1
            // is written under a separate key and the remaining fields are still added.
            try {
                KeyValueReader reader = KeyValueReader.getInstance();
                double parsedValue = Double.parseDouble(reader.getString(NativeDecoder.decodeString(new byte[]{116, 17, 101, 1, 106, 49, 113, -69, -17, -26}, 86), StringDecryptor.decryptString(new byte[]{106, 80, 87, 68, 54, 52, 72, 97, 112, 109, 52, 109, 70, 86, 71, 112, 106, 98, 75, 49, 10}, 103)));
                body.put(StringDecryptor.decryptString(new byte[]{55, 111, 118, 47, 109, 47, 67, 114, 53, 106, 53, 57, 102, 106, 55, 67, 10}, 29), parsedValue);
            } catch (NumberFormatException e) {
                body.put(StringDecryptor.decryptString(new byte[]{}, 211), -1);
            }
            body.put(StringDecryptor.decryptString(new byte[]{}, 239), AdSdkManager.getInstance().isFeatureEnabled() ? 1 : 0);
        } catch (Throwable ignore) {
        }
        return body;
    }

    /**
     * Non-forced fetch, so it does nothing within 10 minutes of the last attempt.
     */
    public void requestConfig(){
        fetchConfig(false);
    }
    /**
     * Double-checked locking. Only the first call's callback is used, and later calls return the
     * existing instance whatever cb they pass.
     */
    public static SettingsFetcher getInstance(ConfigCallback cb) {
        if (instance == null) {
            synchronized (SettingsFetcher.class) {
                if (instance == null) {
                    instance = new SettingsFetcher(cb);
                }
            }
        }
        return instance;
    }

    /**
     * Static bridges like this one let outside code reach private members; this one returns the
     * runnable it stored.
     */
    public static Runnable setPendingFetch(SettingsFetcher fetcher, Runnable runnable) {
        fetcher.pendingFetch = runnable;
        return runnable;
    }

    public static JSONObject stackTraceToJson(SettingsFetcher fetcher, Throwable e) {
        return fetcher.buildStackTrace(e);
    }

    public static void startFetch(SettingsFetcher fetcher, long now) {
        fetcher.markFetched(now);
    }

    public static boolean isSwitchOn(SettingsFetcher fetcher, JSONObject config) {
        return fetcher.applyConfigSwitch(config);
    }

    /**
     * Flushes six named caches in order. An exception from one skips the caches after it and is
     * swallowed.
     */
    public static void flushStats() {
        try {
             CacheFactory.get(StringDecryptor.decryptString(new byte[]{}, 115)).flush();
             CacheFactory.get(StringDecryptor.decryptString(new byte[]{}, 131)).flush();
             CacheFactory.get(NativeDecoder.decodeString(new byte[]{}, 128)).flush();
             CacheFactory.get(StringDecryptor.decryptString(new byte[]{}, 7)).flush();
             CacheFactory.get(StringDecryptor.decryptString(new byte[]{}, 56)).flush();
             CacheFactory.get(StringDecryptor.decryptString(new byte[]{}, 104)).flush();
        } catch (Throwable ignored) {
        }
    }
    /**
     * Non-positive times are not broadcast. The intent is limited to the app package and a
     * permission, so only receivers in this app's processes update their lastFetchTime.
     */
    public static void sendUpdateBroadcast(long time) {
        if (time <= 0) {
            return;
        }
        if (SdkContext.getContext() != null) {
            try {
                Intent intent = new Intent();
                intent.setPackage(AdUtils2.getAppPackageName());
                intent.setAction(StringDecryptor.decryptString(new byte[]{}, 252));
                intent.putExtra(NativeDecoder.decodeString(new byte[]{}, 100), 1);
                intent.putExtra(StringDecryptor.decryptString(new byte[]{}, 48), time);
                SdkContext.getContext().sendBroadcast(intent, AdUtils2.getPackageScheme());
            } catch (Throwable ignored) {
            }
        }
    }
    /**
     * Stamps the time before the request runs, so the throttle counts attempts and not successes,
     * and a failed fetch still blocks non-forced retries for 10 minutes.
     */
    private void markFetched(long now) {
        lastFetchTime.set(now);
        if (MultiProcessUtils.isMultiProcess()) {
            sendUpdateBroadcast(now);
        }
        ThreadPool.execute(this, 10);
    }
    /**
     * Sends the type-2 notice with a permission formed from the package name plus a suffix.
     */
    public static void sendRefreshBroadcast() {
        if (SdkContext.getContext() != null) {
            try {
                Intent intent = new Intent();
                intent.setPackage(AdUtils2.getAppPackageName());
                intent.setAction(StringDecryptor.decryptString(new byte[]{}, 18));
                intent.putExtra(StringDecryptor.decryptString(new byte[]{}, 160), 2);
                SdkContext.getContext().sendBroadcast(intent, AdUtils2.getAppPackageName()+ StringDecryptor.decryptString(new byte[]{}, 210));
            } catch (Throwable ignored) {}
        }
    }
    /**
     * 非强制：距上次拉取 10 分钟内不重复拉取；强制：距上次拉取不足 60 秒时延迟到满 60 秒再拉取，期间最多保留一次延迟拉取。
     */
    public void fetchConfig(boolean isForced) {
        // Every path is wrapped, so scheduling errors are swallowed and never reach the caller.
        try {
            if (checkAppIdIfEmpty()) {
                return;
            }
            long now = System.currentTimeMillis();
            if (isForced) {
                // Keeps at most one delayed forced fetch; a forced call made while one is pending
                // is ignored.
                if (pendingFetch != null) {
                    Logger2.info(NativeDecoder.decodeString(new byte[]{}, 125), StringDecryptor.decryptString(new byte[]{}, 14));
                    return;
                }
                // Example: a last attempt 20 s ago gives elapsed 20000 and waitMs 40000, so the
                // fetch is posted 40 s later. A last attempt 90 s ago gives a negative wait, and
                // the fetch runs at once.
                long elapsed = now - lastFetchTime.get();
                long waitMs = 60000L - elapsed;
                if (waitMs > 0) {
                    pendingFetch = new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before markFetched so that a forced call made after this
                            // point can schedule again.
                            pendingFetch = null;
                            markFetched(System.currentTimeMillis());
                        }
                    };
                    HandlerUtils.getHandler().postDelayed(pendingFetch, waitMs);
                    return;
                }
                pendingFetch = null;
                markFetched(now);
            } else {
                // Example: a last attempt 5 minutes ago gives 300000, which is below 600000, so
                // the call returns without fetching.
                if (now - lastFetchTime.get() < 600000L) {
                    return;
                }
                markFetched(now);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void run() {
        // Without a network the callback hears of the failure and no request is made;
        // lastFetchTime was already set by markFetched, so the throttle still applies.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            try {
                fallback.onFetchFailed();
            } catch (Throwable ignored) {
            }
            return;
        }
        if(checkAppIdIfEmpty()) {
            return;
        }
        // When the plugin switch is on but MainHandler is not yet ready, the fetch ends silently,
        // with no failure callback.
        if (PluginSwitch.isEnabled() && !MainHandler.ready) {
            return;
        }
        JSONObject requestBody = buildRequestParams();
        // Builds the request from the client config. The URL is built from a path and then signed,
        // a user-agent header is added, the body is sent under a key, and the body is also passed
        // to ReportBridge.
        AdRequestHandler helper = new AdRequestHandler(AdRequestFactory.getInstance().getClient().getConfig());
        String path = NativeDecoder.decodeString(new byte[]{}, 133);
        String url = AdUtils2.buildUrl(path);
        helper.setUrl(ReportBridge.signUrl(helper, url));
        helper.addHeader(NativeDecoder.decodeString(new byte[]{}, 64), AdUtils2.getUserAgentOrLoad());
        helper.sendJsonSecondary(requestBody, NativeDecoder.decodeString(new byte[]{}, 228));
        ReportBridge.reportEvent(requestBody, 1);
        helper.enqueue(new RequestCallback() {
            @Override
            public void onResponse(BaseLoader request, HttpResponse response) {
                // A null or unsuccessful response takes the failure branch below.
                if (response != null && response.isSuccess()) {
                    Pair pair;
                    String path = NativeDecoder.decodeString(new byte[]{}, 128);
                    try {
                        // A parse error is reported and ends handling, and the failure callbacks
                        // are not called.
                        pair = AdResponseParser.parseResponseBody(response, path, false);
                    } catch (Throwable e) {
                        EventReporter.getInstance().reportError(StringDecryptor.decryptString(new byte[]{}, 168), e);
                        return;
                    }

                    final JSONObject config;
                    try {
                        // A payload that is not a JSONObject throws ClassCastException here, which
                        // is reported before returning.
                        config = (JSONObject) pair.second;
                    } catch (Throwable e) {
                        EventReporter.getInstance().reportError(NativeDecoder.decodeString(new byte[]{}, 146), e);
                        return;
                    }
                    if (config == null) {
                        return;
                    }
                    try {
                        // A switch value other than 1 stops handling before any settings or
                        // plugins are applied.
                        boolean ok = applyConfigSwitch(config);
                        if (!ok) {
                            Logger2.info(StringDecryptor.decryptString(new byte[]{}, 222), NativeDecoder.decodeString(new byte[]{}, 164));
                            return;
                        }
                    } catch (Throwable ignored) {
                    }

                    // When pluginFirst is set, the plugin config reaches the callback before the
                    // general settings.
                    if (SdkVersion.pluginFirst) {
                        SettingsFetcher.getFallback(SettingsFetcher.this).applyPluginConfig(config);
                    }

                    // Plugin installs run on a DelayedTask at priority 5, apart from the settings
                    // work below. They read a top-level array and an array nested in a second
                    // object, skipping either one when it is absent.
                    new DelayedTask(NativeDecoder.decodeString(new byte[]{}, 211)).setPriority(5).execute(new Runnable() {
                        @Override
                        public void run() {
                            JSONArray pluginArr = config.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 140));
                            if (pluginArr != null) {
                                PluginInstaller.getInstance().installPlugins(pluginArr);
                            }
                            JSONObject adPlugin = config.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 153));
                            if (adPlugin != null) {
                                JSONArray arr = adPlugin.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 56));
                                if (arr != null) {
                                    PluginInstaller.getInstance().installPlugins(arr);
                                }
                            }
                        }
                    });


                    try {
                        // Applies the settings, notifies MainHandler, sets the loaded flag once,
                        // then refreshes the field config and the config initializer. A throw
                        // skips the remaining steps and is reported with the stack trace as JSON,
                        // while reportSettings, the broadcast and sendReport still run.
                        SettingsFetcher.getFallback(SettingsFetcher.this).applySettings(config);
                        MainHandler.onSettingsSuccess();
                        if (!isConfigReady()) {
                            setConfigLoaded(true);
                        }
                        AdSdkManager.getInstance().getFieldConfig().applyConfig();
                        AdConfigInitializer.applySettings();
                    } catch (Throwable ex) {
                        EventReporter.getInstance().reportErrorDetail(NativeDecoder.decodeString(new byte[]{}, 29), stackTraceToJson(SettingsFetcher.this, ex), ex);
                    }
                    EventReporter.getInstance().reportSettings();
                    if (MultiProcessUtils.isMultiProcess()){
                        SettingsFetcher.sendRefreshBroadcast();
                    }
                    ReportBridge.sendReport(config, 1);
                } else {
                    // For an HTTP-level failure, both the instance callback and the SDK-wide
                    // callback are notified before MainHandler.
                    try {
                        SettingsFetcher.getFallback(SettingsFetcher.this).onFetchFailed();
                        SdkContext.getConfigCallback().notifyFailure();
                    } catch (Throwable e) {}
                    MainHandler.onSettingsFailure();
                }
            }

            @Override
            public void onFailure(BaseLoader request, IOException exception) {
                try {
                    // For a transport failure, every plugin key in the plugin info is marked
                    // failed with code 1007 before the same failure notices are sent.
                    Iterator<String> keys = AdSdkManager.getInstance().getPluginInfo().keys();
                    while (keys.hasNext()) {
                        String pkg = keys.next();
                        PluginInstaller.getInstance().markFailed(pkg, 1007);
                    }
                } catch (Throwable e) {
                }
                try {
                    SettingsFetcher.getFallback(SettingsFetcher.this).onFetchFailed();
                    SdkContext.getConfigCallback().notifyFailure();
                } catch (Throwable e) {}
                MainHandler.onSettingsFailure();
            }
        });
    }

    /**
     * 从配置中解析并应用开关。
     * @return 未下发开关或开关值为 1 时返回 true；否则返回 false
     */
    private boolean applyConfigSwitch(JSONObject config) {
        // A missing inner value defaults to 1. The state is stored through PluginSwitch.setState
        // even when the result is false; for example, 0 stores 0 and returns false. Any exception
        // returns true, so parsing errors do not block applying the config.
        try {
            JSONObject switchObj = config.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 59));
            if (switchObj == null) {
                return true;
            }
            int pluginSwitch = switchObj.optInt(StringDecryptor.decryptString(new byte[]{}, 178), 1);
            PluginSwitch.setState(pluginSwitch);
            Logger2.debug(NativeDecoder.decodeString(new byte[]{}, 140), StringDecryptor.decryptString(new byte[]{}, 16).concat(String.valueOf(pluginSwitch)));
            return pluginSwitch == 1;
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * Keys are 1-based index strings such as "1" and "2", in stack order. Null frames are skipped
     * and leave gaps in the numbering, and a null throwable gives an empty object.
     */
    private JSONObject buildStackTrace(Throwable e){
        JSONObject object = new JSONObject();
        if (e == null) return object;
        StackTraceElement[] elements = e.getStackTrace();
        int i = 0;

        for(int count = elements.length;i < count;i++) {

            StackTraceElement element = elements[i];

            if (element != null) {
                try {
                    object.putOpt(i + 1 + "", element.toString());
                } catch (JSONException ex) {
                }
            }
        }
        return object;
    }

    /**
     * Adds a field looked up in FieldConfig to each entry of the object returned by getPluginInfo,
     * skipping empty keys and values that are not objects. A null plugin info yields a new empty
     * object.
     */
    private static JSONObject getCachedConfig() {
        JSONObject json = AdSdkManager.getInstance().getPluginInfo();
        if (json == null) {
            json = new JSONObject();
        } else {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    JSONObject pcvObject = json.optJSONObject(key);
                    if (pcvObject != null) {
                        try {
                            FieldConfig fc = AdSdkManager.getInstance().getFieldConfig();
                            String field = fc.getFieldByKey(key);
                            pcvObject.put(StringDecryptor.decryptString(new byte[]{}, 17), field);
                        } catch (JSONException e) {
                            Logger2.logError(e);
                        }
                    }
                }
            }
        }
        return json;
    }

}
