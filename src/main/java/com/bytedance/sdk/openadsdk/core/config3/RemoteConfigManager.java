/*
 * Holds one shared set of runtime configuration values: timeout, enabled switch, frequency, debug
 * and status flags, show count and domain. Each value is cached in memory and loaded on first
 * read. A getter sees a sentinel (Integer.MAX_VALUE, or an empty domain) and reads either through
 * the multi-process ProviderClient or through local SharedPreferences, chosen by remoteEnabled.
 * parseConfig fills the caches from a JSON payload and persists them to the same store unless the
 * app is read-only. scheduleFetch runs a background job that queues a request to a URL built from
 * the domain and, when enabled, runs device collection and module setup.
 */
package com.bytedance.sdk.openadsdk.core.config3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.apm.common.utility.Logger;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.prefs.provider.ProviderClient;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.frequency.SplashFrequencyControl;
import com.bytedance.sdk.openadsdk.core.device2.BoolValueCache;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.DeviceState;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.meta.AppMeta;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Runtime configuration values.
 *
 * <p>Values are read either from local shared preferences or through a
 * multi-process provider, and are updated from a remote JSON payload.</p>
 */
public final class RemoteConfigManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so another thread never
     * sees a partly constructed object.
     */
    private static volatile com.bytedance.sdk.openadsdk.core.config3.RemoteConfigManager instance;

    /**
     * Local preferences, resolved on first use by whichever getter, saver or parseConfig needs
     * them while provider mode is off.
     */
    private SharedPreferences prefs;

    /**
     * Set once loadRemoteFlag has read the stored flag, so later calls return remoteEnabled
     * without another provider read.
     */
    private volatile boolean initialized;

    /**
     * Selects the backing store for every read and write: true goes through ProviderClient, false
     * through prefs. It stays false until loadRemoteFlag or setRemoteEnabled runs.
     */
    private AtomicBoolean remoteEnabled = new AtomicBoolean(false);
    /**
     * Integer.MAX_VALUE here and in the other AtomicInteger caches means "not loaded yet"; the
     * matching getter reads storage only while this sentinel is present.
     */
    private AtomicInteger timeout = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger enabled = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger frequency = new AtomicInteger(Integer.MAX_VALUE);
    /**
     * Null or empty means not loaded; getDomain then reads storage and falls back to a default.
     */
    private volatile String domain = null;
    private AtomicInteger debugFlag = new AtomicInteger(Integer.MAX_VALUE);


    private AtomicInteger showCount = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger status = new AtomicInteger(Integer.MAX_VALUE);

    /**
     * Set by the scheduled runnable before fetchConfig runs; a run that finds it already set
     * returns without fetching.
     */
    private AtomicBoolean fetchStarted = new AtomicBoolean(false);


    /**
     * Private so the only instance comes from getInstance.
     */
    private RemoteConfigManager() {
    }


    // Triggers config fetching and associated background initialization
    private void fetchConfig() {
        // isEnabled is read once and reused for both guarded blocks, so the steps before and after
        // the request follow the same decision.
        boolean size = isEnabled();
        if (size) {
            SplashFrequencyControl.prepare();
             SettingsCache.getInstance();
            AdCacheStore.getInstance();
        }
        // Any failure while building or queuing the request is swallowed, so the device steps
        // below still run.
        try {
            // The request is skipped entirely when the network is restricted.
            if (!AppMeta.isNetworkRestricted()) {
                String url = buildUrl(StringDecryptor.decryptString(new byte[]{}, 227));
                // buildUrl returns null when no domain is available, and this check then stops the
                // request.
                if (!TextUtils.isEmpty(url)) {
                    UrlRequest request = AdRequestFactory.getInstance().getClient().newRequest();
                    request.setUrl(url);
                    request.enqueue(new RequestCallback() {
                        @Override
                        public void onFailure(BaseLoader baseLoader, IOException ex) {
                        }

                        @Override
                        public void onResponse(BaseLoader baseLoader, HttpResponse response) {
                        }
                    });
                }
            }
        } catch (Throwable e) {
            /* suppress error */
        }
        // Runs after the request has been queued: device info is built and collected, device state
        // refreshed, modules initialised, then cached bool values are loaded.
        if (size) {
            DeviceInfo.buildDeviceJson(3);
            DeviceInfoCollector.collectInfo(SdkContext.getContext(), 3);
            DeviceState.refresh();
            int callCount = AdEventReporter2.callCount;
            LogAdapter logAdapter = LogAdapter.INSTANCE;
            initModules();
            BoolValueCache.getAll(259200000L);
        }
    }

    /**
     * Static bridge that lets the anonymous runnable in scheduleFetch call the private
     * fetchConfig.
     */
    public static void triggerFetch(RemoteConfigManager manager) {
        manager.fetchConfig();
    }

    /**
     * Exposes the shared once-flag to the runnable in scheduleFetch.
     */
    public static AtomicBoolean getFetchStarted(RemoteConfigManager manager) {
        return manager.fetchStarted;
    }

    /**
     * One PermissionRequest is created and passed through the AppInfoProvider steps in a fixed
     * order, ending with finish.
     */
    private void initModules() {
        com.bytedance.sdk.openadsdk.core.permission.PermissionRequest permissionRequest = new com.bytedance.sdk.openadsdk.core.permission.PermissionRequest();
        AppInfoProvider.init(permissionRequest);
        AppInfoProvider.loadInfo();
        AppInfoProvider.attach(permissionRequest);
        AppInfoProvider.register(permissionRequest);
        AppInfoProvider.prepare(permissionRequest);
        AppInfoProvider.check(permissionRequest);
        AppInfoProvider.finish();
    }

    /**
     * Resolves the preferences through PluginDirUtils with the SDK context and mode 0; callers
     * invoke it only when prefs is still null.
     */
    private SharedPreferences getPreferences() {
           Context ctx = SdkContext.getContext();
       return PluginDirUtils.getSharedPreferences(ctx,
                 NativeDecoder.decodeString(new byte[]{}, 129), 0);
    }


    /**
     * Clears all stored values and resets runtime state.
     */
    public void clear() {
        // Both stores are cleared first. Then enabled, timeout and frequency are set to 0, 7 and
        // 0, so their getters return these values without reading storage. The other caches keep
        // whatever they hold. If clearing throws, the cache resets are skipped.
        try {
            ProviderClient.clear(NativeDecoder.decodeString(new byte[]{}, 110));
            SharedPreferences p = getPreferences();
            SharedPreferences.Editor editor = p.edit();
            editor.clear().apply();
            enabled.set(0);
            timeout.set(7);
            frequency.set(0);
        } catch (Throwable e) {
            /* no-op */
        }
    }

    /**
     * @return Timeout value (default: 7)
     */
    public int getTimeout() {
        try {

            // The first call loads from the provider or prefs with default 7 and caches the
            // result; later calls return the cache. If a read throws, 7 is returned and the
            // sentinel stays, so the next call tries again.
            if (timeout.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    int v = ProviderClient.getInt(StringDecryptor.decryptString(new byte[]{}, 45),
                            NativeDecoder.decodeString(new byte[]{}, 164), 7);
                    timeout.set(v);
                } else {
                    if (prefs == null) {
                        prefs = getPreferences();
                    }
                    int t = prefs.getInt(NativeDecoder.decodeString(new byte[]{}, 34), 7);
                    timeout.set(t);
                }
            }

            return timeout.get();
        } catch (Throwable e) {
            /* no-op */
        }
        return 7;
    }

    /**
     * @return Whether the debug flag is enabled (default: false)
     */
    public boolean isDebugFlagOn() {
        try {

            // Only a stored value of exactly 1 counts as on; for example 2 or the default 0 gives
            // false, as does any exception.
            if (debugFlag.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    int v = ProviderClient.getInt(StringDecryptor.decryptString(new byte[]{}, 47),
                            NativeDecoder.decodeString(new byte[]{}, 77), 0);
                    debugFlag.set(v);
                } else {
                    if (prefs == null) {
                        prefs = getPreferences();
                    }

                    int t = prefs.getInt(NativeDecoder.decodeString(new byte[]{}, 117), 0);
                    debugFlag.set(t);
                }
            }
            if (debugFlag.get() == 1) {
                return true;
            }

        } catch (Throwable e) {
            /* no-op */
        }
        return false;
    }

    /**
     * Fetches config on a background thread.
     * Background behavior: network request, device collection,
     * module initialization, etc.
     *
     * <p>The fetch runs only once per runtime lifecycle.</p>
     */
    public void scheduleFetch() {
        // scheduleFetch returns at once; the named runnable does the work on a pool thread.
        String name = StringDecryptor.decryptString(new byte[]{}, 14);
        NamedRunnable runnable = new NamedRunnable(name) {
            @Override
            public void run() {
                try {
                    AtomicBoolean b = getFetchStarted(RemoteConfigManager.this);
                    if (b.get()) {
                        // already executed & triggered
                        return;
                    }
                    // The flag is set before triggerFetch, so a later run returns early even if
                    // this fetch throws.
                    b.set(true);
                    triggerFetch(RemoteConfigManager.this);
                } catch (Throwable e) {
                    /* Prevent unexpected crash */
                }

            }
        };
        ThreadPool.submit(runnable, 10);
    }

    /**
     * @return Whether the config feature is enabled (default: true)
     */
    public boolean isEnabled() {
        try {
            // The storage default is 1, so with nothing stored the feature counts as enabled.
            // After clear() sets 0, false is returned without any storage read.
            if (enabled.get() == Integer.MAX_VALUE) {

                if (remoteEnabled.get()) {
                    int f = ProviderClient.getInt(StringDecryptor.decryptString(new byte[]{}, 166),
                            NativeDecoder.decodeString(new byte[]{}, 192), 1);
                    enabled.set(f);
                } else {
                    if (prefs == null) {
                        prefs = getPreferences();
                    }
                    int f = prefs.getInt(NativeDecoder.decodeString(new byte[]{}, 40), 1);
                    enabled.set(f);
                }

            }
            if (enabled.get() == 1) {
                return true;
            }
        } catch (Throwable e) {
            /* no-op */
        }
        return false;
    }

    /**
     * @return The cached domain, read from storage when not cached,
     * or the default domain when none is stored.
     */
    public String getDomain() {
        try {
            // The cache test is emptiness rather than a sentinel, so an empty or missing stored
            // value leads to a read on every call until the fallback below fills the cache.
            if (TextUtils.isEmpty(domain)) {

                if (remoteEnabled.get()) {
                    String d = ProviderClient.getString(NativeDecoder.decodeString(new byte[]{}, 10),
                            NativeDecoder.decodeString(new byte[]{}, 76), StringDecryptor.decryptString(new byte[]{}, 21));
                    domain = d;
                } else {
                    if (prefs == null) {
                        prefs = getPreferences();
                    }
                    String d = prefs.getString(NativeDecoder.decodeString(new byte[]{}, 25)
                            , NativeDecoder.decodeString(new byte[]{}, 99));
                    domain = d;

                }

            }
        } catch (Throwable e) {
        }

        // The fallback is written into the cache, so once used, storage is not read again until
        // parseConfig assigns a new domain.
        domain = TextUtils.isEmpty(domain) ? NativeDecoder.decodeString(new byte[]{}, 221)
                : domain;
        return domain;
    }

    /**
     * @return Frequency value (default: 1)
     */
    public int getFrequency() {
        try {
            // The storage default is 1. This block catches only Exception, and on failure 0 is
            // returned, which makes evaluate answer false.
            if (frequency.get() == Integer.MAX_VALUE) {
                if (remoteEnabled.get()) {
                    int f = ProviderClient.getInt(NativeDecoder.decodeString(new byte[]{}, 211),
                            StringDecryptor.decryptString(new byte[]{}, 26), 1);
                    frequency.set(f);
                } else {
                    if (prefs == null) {
                        prefs = getPreferences();
                    }
                    int f = prefs.getInt(StringDecryptor.decryptString(new byte[]{}, 226), 1);
                    frequency.set(f);
                }
            }
            return frequency.get();
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * @return Whether status is enabled (default: false)
     */
    public boolean isStatusOn() {
        try {
            if (status.get() == Integer.MAX_VALUE) {

                // Loads the flag once from the selected store with default 0; only 1 is treated as
                // on.
                if (remoteEnabled.get()) {
                    int s = ProviderClient.getInt(NativeDecoder.decodeString(new byte[]{}, 74), StringDecryptor.decryptString(new byte[]{}, 36), 0);
                    status.set(s);
                } else {
                    if (prefs == null) {
                        prefs = getPreferences();
                    }
                    int s = prefs.getInt(StringDecryptor.decryptString(new byte[]{}, 248), 0);
                    status.set(s);
                }
                // Logs the loaded value only on the loading path, not on cached reads.
                Logger.i(NativeDecoder.decodeString(new byte[]{}, 59), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 92)).append(status.get()).toString());
            }
            if (status.get() == 1) {
                return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * @return Show count value (default: 1)
     */
    public int getShowCount() {
        try {
            // Loaded once with default 1; a failure also yields 1.
            if (showCount.get() == Integer.MAX_VALUE) {

                if (remoteEnabled.get()) {
                    int c = ProviderClient.getInt(NativeDecoder.decodeString(new byte[]{}, 114), StringDecryptor.decryptString(new byte[]{}, 253), 1);
                    showCount.set(c);
                } else {
                    if (prefs == null) {
                        prefs = getPreferences();
                    }
                    int c = prefs.getInt(StringDecryptor.decryptString(new byte[]{}, 16), 1);
                    showCount.set(c);
                }
            }

            return showCount.get();
        } catch (Throwable e) {
        }

        return 1;
    }

    /**
     * The outer null check avoids locking once the instance exists; the inner one stops two
     * threads that both passed it from creating two instances.
     */
    public static com.bytedance.sdk.openadsdk.core.config3.RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (com.bytedance.sdk.openadsdk.core.config3.RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new com.bytedance.sdk.openadsdk.core.config3.RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads, once, whether values are read through the
     * multi-process provider instead of local shared preferences.
     *
     * @return Remote availability state
     */
    public boolean loadRemoteFlag() {
        // Reads the stored flag with default 2; only 1 selects provider mode, so an unset flag
        // means local prefs. After the first call, the current remoteEnabled is returned,
        // including any change made through setRemoteEnabled.
        if (!initialized) {
            int i = ProviderClient.getInt(StringDecryptor.decryptString(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 110), 2);
            boolean isOnProvider = i == 1;
            remoteEnabled.set(isOnProvider);
            initialized = true;
        }
        boolean onProvider = remoteEnabled.get();
        return onProvider;
    }

    /**
     * Switches remote config mode and stores the option when it is enabled.
     *
     * @param availableOnProvider Whether to depend on multi-process provider
     */
    public void setRemoteEnabled(boolean availableOnProvider) {
        // Set before saveInt, which checks remoteEnabled, so the stored 1 goes through the
        // provider. Passing false only changes memory; nothing is written.
        remoteEnabled.set(availableOnProvider);
        if (availableOnProvider) {
            saveInt(StringDecryptor.decryptString(new byte[]{}, 167), 1);
        }
    }

    /**
     * Writes to the provider in provider mode, otherwise to prefs with apply. Errors are
     * swallowed, so a failed write leaves no trace.
     */
    private void saveInt(String key, int value) {
        try {
            if (remoteEnabled.get()) {
                ProviderClient.putInt(NativeDecoder.decodeString(new byte[]{}, 97), key, value);
                return;
            }
            if (prefs == null) {
                prefs = getPreferences();
            }
            SharedPreferences.Editor e = prefs.edit();
            e.putInt(key, value);
            e.apply();
        } catch (Throwable e) {
        }
    }

    /**
     * Same routing as saveInt, for string values.
     */
    private void saveString(String key, String value) {
        try {
            if (remoteEnabled.get()) {
                ProviderClient.putString(StringDecryptor.decryptString(new byte[]{}, 32), key, value);
                return;
            }
            if (prefs == null) {
                prefs = getPreferences();
            }
            SharedPreferences.Editor e = prefs.edit();
            e.putString(key, value);
            e.apply();
        } catch (Throwable e) {
        }
    }

    /**
     * Uses the singleton's domain, including its fallback, and formats it together with source;
     * null is returned only when getDomain yields an empty value.
     */
    public static String buildUrl(String source) {

        com.bytedance.sdk.openadsdk.core.config3.RemoteConfigManager instance = getInstance();
        String domain = instance.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        return String.format(NativeDecoder.decodeString(new byte[]{}, 87), domain, source);
    }


    /**
     * Parses the remote JSON configuration, updates the cached values
     * and persists them.
     *
     * @param json Remote payload
     */
    public void parseConfig(JSONObject json) {
        try {
            // The domain cache is replaced before anything else, so it updates even when the
            // config object is missing or the app is read-only.
            String deviceUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 58), NativeDecoder.decodeString(new byte[]{}, 125));
            domain = deviceUrl;

            JSONObject config = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 135));
            // Without a config object only the domain is persisted, and a read-only app skips even
            // that.
            if (config == null) {
                if (AppMeta.isReadOnly()) {
                    return;
                }

                saveString(NativeDecoder.decodeString(new byte[]{}, 219), deviceUrl);
                return;
            }
            // Defaults when a key is absent: onSwitch 1, timeout 7, frequency 0, debug false,
            // status 0. The enabled, timeout, frequency and status caches take the new values at
            // once. The collection timer and debug flag are only persisted, so isDebugFlagOn sees
            // the new debug value only while its cache is still at the sentinel.
            int timerOfDeviceInfoCollect = config.optInt(StringDecryptor.decryptString(new byte[]{}, 196), 1);
            int onSwitch = config.optInt(NativeDecoder.decodeString(new byte[]{}, 23), 1);
            enabled.set(onSwitch);
            int requestTimeout = config.optInt(NativeDecoder.decodeString(new byte[]{}, 89), 7);
            timeout.set(requestTimeout);
            int requestFrequency = config.optInt(NativeDecoder.decodeString(new byte[]{}, 93), 0);
            frequency.set(requestFrequency);
            boolean isDebugOpen = config.optBoolean(StringDecryptor.decryptString(new byte[]{}, 50), false);
            // Stored as 1 or 0 to match the int test in isDebugFlagOn.
            int debugInt = isDebugOpen ? 1 : 0;
            int sStatus = config.optInt(NativeDecoder.decodeString(new byte[]{}, 25), 0);
            status.set(sStatus);

            // For a read-only app the in-memory caches are updated but nothing is persisted.
            if (AppMeta.isReadOnly()) {
                return;
            }
            // Provider mode writes each value with a separate call.
            if (remoteEnabled.get()) {
                ProviderClient.putInt(NativeDecoder.decodeString(new byte[]{}, 18), StringDecryptor.decryptString(new byte[]{}, 238), timerOfDeviceInfoCollect);
                ProviderClient.putInt(StringDecryptor.decryptString(new byte[]{}, 203), NativeDecoder.decodeString(new byte[]{}, 255), onSwitch);
                ProviderClient.putInt(StringDecryptor.decryptString(new byte[]{}, 218), NativeDecoder.decodeString(new byte[]{}, 62), requestTimeout);
                ProviderClient.putInt(NativeDecoder.decodeString(new byte[]{}, 179), NativeDecoder.decodeString(new byte[]{}, 147), requestFrequency);
                ProviderClient.putInt(StringDecryptor.decryptString(new byte[]{}, 11), StringDecryptor.decryptString(new byte[]{}, 80), debugInt);
                ProviderClient.putString(NativeDecoder.decodeString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 168), deviceUrl);
                ProviderClient.putInt(NativeDecoder.decodeString(new byte[]{}, 119), NativeDecoder.decodeString(new byte[]{}, 74), sStatus);
            } else {
                if (prefs == null) {
                    prefs = getPreferences();
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(StringDecryptor.decryptString(new byte[]{}, 147), timerOfDeviceInfoCollect);
                editor.putInt(StringDecryptor.decryptString(new byte[]{}, 10), onSwitch);
                editor.putInt(NativeDecoder.decodeString(new byte[]{}, 228), requestTimeout);
                editor.putInt(NativeDecoder.decodeString(new byte[]{}, 42), requestFrequency);
                editor.putInt(StringDecryptor.decryptString(new byte[]{}, 150), debugInt);
                editor.putString(StringDecryptor.decryptString(new byte[]{}, 228), deviceUrl);
                editor.putInt(StringDecryptor.decryptString(new byte[]{}, 106), sStatus);
                // commit writes synchronously, unlike the apply used in saveInt, so all seven
                // values are on disk when this returns.
                editor.commit();
            }

        } catch (Throwable ex) {
        }
    }


    /**
     * Evaluates whether an ad should be shown
     * based on remote feature control.
     *
     * @param provider feature
     * @return Whether it should be displayed
     */
    public boolean shouldShow(int provider) {
        // A non-positive feature code returns false before frequency is read.
        if (provider <= 0) {
            return false;
        }
        int frequency = getFrequency();
        return evaluate(provider, frequency);
    }

    /**
     * Frequency 0 never shows and 1 always shows. With 3, every feature except 5 shows: frequency
     * 3 with feature 2 gives true, with feature 5 false. Any other frequency, such as 2, gives
     * false.
     */
    private boolean evaluate(int feature, int frequency1) {
        if (frequency1 == 0) {
            return false;
        } else if (frequency1 == 1) {
            return true;
        } else if (frequency1 == 3 && feature != 5) {
            return true;
        }
        return false;
    }
}
