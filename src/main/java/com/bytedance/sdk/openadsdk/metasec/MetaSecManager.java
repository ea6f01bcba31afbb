/*
 * Keeps one process-wide wrapper around an external security bridge. The first creation builds the
 * bridge config from the app id, a scene code and privacy-gated headers, initialises the bridge
 * and opens a session delegate. setSessionData, updateToken and queryData forward to that delegate
 * only if initialisation succeeded; otherwise they do nothing or return an empty map. Tokens
 * reported by the bridge go into a static cache and are persisted through SettingsCache, and
 * getToken falls back to the persisted value.
 */
package com.bytedance.sdk.openadsdk.metasec;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.device2.DeviceHelper;
import com.bytedance.sdk.openadsdk.crash.SourceType;
import com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot;
import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.vendor.bridge.AdConfig;
import ads.vendor.bridge.HeaderDelegate;
import ads.vendor.bridge.SdkBridge;
import app.common.text.StringDecryptor;

/**
 * Sec SDK manager
 */
public class MetaSecManager {

    private static volatile MetaSecManager instance;
    private static volatile SourceType sdkConfig;
    private static volatile String cachedToken = "";

    private HeaderDelegate sessionClient;
    private volatile String token;
    /**
     * Starts at 99999 and is changed only in the constructor, before it is handed to the bridge
     * config.
     */
    private volatile int scene = 99999;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final String appId;
    private volatile boolean enabled;

    private MetaSecManager(String appName) {
        appId = AdSdkManager.getInstance().getAppId();
        final ConfigSnapshot settingsModel = AdSdkManager.getInstance().getConfigSnapshot();
        if (settingsModel != null) {
            // With all three settings enabled and strict mode off, the scene is 810. With all
            // enabled and strict mode on, it stays 99999. If any is disabled, it is 290. On
            // version code 4600 or later, a disabled new-scene setting forces 290 in every case.
            if (settingsModel.isCollectEnabled()
                    && settingsModel.isUploadEnabled() && settingsModel.isSignEnabled()) {
                if (!settingsModel.isStrictMode()) {
                    scene = 810;
                }
            } else {
                scene = 290;
            }
            if (SdkVersion.versionCode >= 4600) {
                if (!settingsModel.isNewSceneEnabled()) {
                    scene = 290;
                }
            }
        }
        token = null;
        // A failed setup leaves enabled false, which makes the three session methods no-ops for
        // the life of the instance.
        enabled = requestToken(appName);
    }

    private boolean requestToken(String appName) {
        try {
            Context context = SdkContext.getContext();
            String channel = StringDecryptor.decryptString(new byte[]{}, 124);
            String key = StringDecryptor.decryptString(new byte[]{}, 38);
            AdConfig.Builder builder = new AdConfig.Builder(
                    channel,
                    appId,
                    key,
                    scene
            );
            builder.setTokenObserver(new PglITokenObserver() {
                @Override
                public void onTokenLoaded(String token) {
                    // Every reported token replaces the static cache, even an empty one, but only
                    // a non-empty token is persisted, so getToken can still recover the last
                    // non-empty value.
                    MetaSecManager.cacheToken(token);
                    if (!TextUtils.isEmpty(token)) {
                        SettingsCache.getInstance().setSign(token);
                    }
                }
            });

            // If device info is disallowed, a header is added and the app name is never set. The
            // app name is set only when device info is allowed and the device id is not hidden.
            if (!AdSdkManager.getInstance().isDeviceInfoAllowed()) {
                builder.addHeader(StringDecryptor.decryptString(new byte[]{}, 159), StringDecryptor.decryptString(new byte[]{}, 28));
            } else if (!AdSdkManager.getInstance().isDeviceIdHidden()) {
                builder.setAppName(appName);
            }

            if (!AdSdkManager.getInstance().isExtendedInfoAllowed()) {
                String headerField = StringDecryptor.decryptString(new byte[]{}, 54);
                String headerValue = NativeDecoder.decodeString(new byte[]{}, 54);
                builder.addHeader(headerField, headerValue);
            }

            if (!AdSdkManager.getInstance().isEnvironmentInfoAllowed()) {
                builder.addHeader(StringDecryptor.decryptString(new byte[]{}, 79), NativeDecoder.decodeString(new byte[]{}, 167));
            }
            builder.setChannel(token);
            builder.setTimeout(1);

            SdkBridge.initialize(context, builder.build());
            String component = NativeDecoder.decodeString(new byte[]{}, 207);
            SdkBridge.release(component);
            ensureSession();
        } catch (Throwable e) {
            // Reached on any exception while building, initialising or opening the session.
            // Returning false disables the instance, since requestToken runs only from the
            // constructor.
            String tag = NativeDecoder.decodeString(new byte[]{}, 230);
            String msg = NativeDecoder.decodeString(new byte[]{}, 102);
            Logger2.logError(tag, msg, e);
            return false;
        }
        return true;
    }

    /**
     * Returns its argument so it can be used inline, and stores null or empty values as given.
     */
    public static String cacheToken(String token) {
        cachedToken = token;
        return token;
    }

    private static MetaSecManager createInstance(String appName) {
        // Double-checked locking on the volatile field. appName matters only for the first
        // creation; later calls return the existing instance and ignore it.
        if (instance == null) {
            synchronized (MetaSecManager.class) {
                if (instance == null) {
                    instance = new MetaSecManager(appName);
                }
            }
        }
        return instance;
    }

    /**
     * Never creates an instance and returns null until one has been created.
     */
    public static MetaSecManager getInstance() {
        return instance;
    }

    public void setSessionData(String data) {
        if (!enabled) {
            return;
        }
        ensureSession();
        if (sessionClient != null) {
            sessionClient.setSessionData(data);
        }
    }

    private void ensureSession() {
        // Created lazily. If createDelegate returns null, the field stays null and the next call
        // tries again, which is why callers check it afterwards.
        if (sessionClient == null) {
            String component = StringDecryptor.decryptString(new byte[]{}, 63);
            sessionClient = SdkBridge.createDelegate(component);
        }
    }

    public void updateToken(String token) {
        if (!enabled) {
            return;
        }
        ensureSession();
        // Empty tokens and repeats of the last accepted token are ignored. A token is recorded
        // only when a session exists to receive it.
        if (!TextUtils.isEmpty(token)
                && !token.equals(this.token)
                && sessionClient != null) {
            this.token = token;
            sessionClient.updateToken(token);
        }
    }

    public static String getToken() {
        // On an empty or null cache, the persisted sign is read and cached. If that is empty too,
        // it is read again on the next call.
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = SettingsCache.getInstance().getSign();
        }
        return cachedToken;
    }

    public Map<String, String> queryData(String data, byte[] data2) {
        if (!enabled) {
            return new HashMap<String, String>();
        }
        ensureSession();
        if (sessionClient != null) {
            return sessionClient.queryData(data, data2);
        }
        return new HashMap<>();
    }

    public static void setConfig(SourceType config) {
        MetaSecManager.sdkConfig = config;
        getInstanceOrCreate(true);
    }

    public static MetaSecManager getInstanceOrCreate(boolean forceCreate) {
        String appName = null;
        boolean manualDeleted = AdSdkManager.getInstance().isConfigRequired();

        // When the flag is false, creation goes ahead with a null app name and forceCreate is
        // ignored. When it is true, a stored config resolves the app name through DeviceHelper on
        // first creation. Without a config, only a forced call creates an instance, with a fixed
        // name.
        if (manualDeleted) {
            SourceType config = sdkConfig;
            if (config != null) {
                if (instance == null) {
                    appName = DeviceHelper.resolveDeviceId(config);
                    return createInstance(appName);
                }
                return instance;
            }
            // Without a config, an instance is only created when forced
            else if (forceCreate) {
                appName = StringDecryptor.decryptString(new byte[]{}, 30);
                return createInstance(appName);
            }
            return null;
        } else {
            return createInstance(appName);
        }
    }
}
