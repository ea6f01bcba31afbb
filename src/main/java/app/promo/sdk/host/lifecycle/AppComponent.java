/*
 * Forwards Android application and activity lifecycle events to PromoManager and to a set of
 * optional plugin modules read from static fields of AdStatsSender. onAttachBaseContext and
 * onApplicationCreate each run at most once, guarded by flags. onApplicationCreate also loads a
 * keyword list from an asset and registers activity callbacks that route create, resume, pause and
 * destroy into the dispatch methods. Those four dispatch methods act only after initSdk has set
 * sdkReady, and only for activities whose class name passes the keyword filter. A resume that
 * arrives before initSdk is remembered and replayed as a create followed by a resume once initSdk
 * finishes. Each module is null-checked, so an absent plugin is skipped.
 */
package app.promo.sdk.host.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.Oo.o.Oo.NativeDecoder;
import com.ralvaren.EventReporter;

import logging.LogManager;
import app.promo.sdk.common.plugin.AdStatsSender;
import app.promo.sdk.common.plugin.CoreBridge;
import app.callback.DownloadFinishCallback;
import app.sdk.plugin.ActivityModule;
import app.sdk.plugin.AdModule;
import app.promo.sdk.common.plugin.module.BaseModule;
import app.sdk.plugin.BoxAdLifecycle;
import app.sdk.plugin.LifecycleModule;
import app.sdk.plugin.NetworkModule;
import app.sdk.plugin.PluginCallback;
import app.sdk.plugin.PluginCallbackLegacy;
import app.sdk.plugin.StatsModule;
import app.asset.cache.AdLogger;
import app.promo.host.PromoManager;
import app.promo.host.SdkLogger;
import app.promo.host.SdkOptions;
import app.asset.cache.FileUtils;
import app.asset.cache.ProcessUtils;
import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppComponent {
    /**
     * Set on the first onApplicationCreate call, so later calls do nothing and the activity
     * callbacks are registered only once.
     */
    private static boolean applicationInited = false;
    /**
     * One-shot guard for onAttachBaseContext, which also stops MultiDex.install and dispatchStart
     * from running twice.
     */
    private static boolean baseContextAttached = false;
    /**
     * Null until initSdk stores the options. initCoreModules reads it for isFlagE, so a null value
     * there means the stats module is not initialised.
     */
    private static SdkOptions initConfig;
    // Activity resumed before the SDK was initialised; replayed once initSdk runs.
    private static Activity pendingActivity;
    /**
     * Gates the create, resume, pause and destroy dispatchers. It becomes true near the start of
     * initSdk and is never reset.
     */
    private static boolean sdkReady = false;
    /**
     * Stays null unless loadKeywordConfig finds its key in the asset. While it is null,
     * isActivityAllowed lets every activity through.
     */
    private static JSONArray filterKeywords;

    private AppComponent() {
    }

    /**
     * Unlike the lifecycle dispatchers, this ignores sdkReady and the keyword filter, and forwards
     * to three modules whenever they are present.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AdModule module = AdStatsSender.createdAt;
        if (module != null) {
            module.onActivityResult(activity, requestCode, resultCode, data);
        }

        ActivityModule payModule = AdStatsSender.payModule;
        if (payModule != null) {
            payModule.onActivityResult(activity, requestCode, resultCode, data);
        }

        LifecycleModule lifecycleModule = AdStatsSender.mainHandler;
        if (lifecycleModule != null) {
            lifecycleModule.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * PromoManager is told first, then the modules in a fixed order that pause and resume also
     * follow. The same activity may be passed again from initSdk when it replays the pending
     * activity.
     */
    public static void dispatchActivityCreate(Activity activity) {
        if (sdkReady && activity != null && isActivityAllowed(activity.getLocalClassName())) {
            PromoManager.getInstance().activityOnCreate(activity);

            BoxAdLifecycle boxAdLifecycle = AdStatsSender.getInstanceLazy;
            if (boxAdLifecycle != null) {
                boxAdLifecycle.onActivityCreate(activity);
            }

            StatsModule statsModule = AdStatsSender.getItemValue;
            if (statsModule != null) {
                statsModule.onCreate(activity);
            }

            PluginCallback pluginCallback = AdStatsSender.messageResultData;
            if (pluginCallback != null) {
                pluginCallback.onStart(activity);
            }

            LifecycleModule lifecycleModule = AdStatsSender.mainHandler;
            if (lifecycleModule != null) {
                lifecycleModule.onActivityCreate(activity);
            }

            AdModule adModule = AdStatsSender.createdAt;
            if (adModule != null) {
                adModule.onActivityCreate(activity);
            }

            ActivityModule payModule = AdStatsSender.payModule;
            if (payModule != null) {
                payModule.onActivityCreate(activity);
            }

            NetworkModule networkModule = AdStatsSender.getMessageDataValue;
            if (networkModule != null) {
                networkModule.onActivityCreate(activity);
            }

            BaseModule baseModule = AdStatsSender.AppHolder;
            if (baseModule != null) {
                baseModule.onActivityCreate(activity);
            }
        }
    }

    /**
     * Called only from onAttachBaseContext, before that method's per-module attach calls. Modules
     * therefore receive their start or prepare call ahead of attachBaseContext. It has no sdkReady
     * gate, since it runs long before initSdk.
     */
    private static void dispatchStart() {
        BoxAdLifecycle boxAdLifecycle = AdStatsSender.getInstanceLazy;
        if (boxAdLifecycle != null) {
            boxAdLifecycle.onStart();
        }

        StatsModule statsModule = AdStatsSender.getItemValue;
        if (statsModule != null) {
            statsModule.prepare();
        }

        PluginCallback pluginCallback = AdStatsSender.messageResultData;
        if (pluginCallback != null) {
            pluginCallback.onStop();
        }

        LifecycleModule lifecycleModule = AdStatsSender.mainHandler;
        if (lifecycleModule != null) {
            lifecycleModule.onStart();
        }

        AdModule adModule = AdStatsSender.createdAt;
        if (adModule != null) {
            adModule.prepare();
        }

        ActivityModule payModule = AdStatsSender.payModule;
        if (payModule != null) {
            payModule.prepare();
        }

        NetworkModule networkModule = AdStatsSender.getMessageDataValue;
        if (networkModule != null) {
            networkModule.onStart();
        }

        BaseModule baseModule = AdStatsSender.AppHolder;
        if (baseModule != null) {
            baseModule.onStart();
        }
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    /**
     * Before initSdk, only the activity is stored, with no filter or null check. A later resume
     * overwrites an earlier one, so only the most recent activity is replayed. Inside the else
     * branch, sdkReady is already known to be true.
     */
    public static void dispatchActivityResume(Activity activity) {
        if (!sdkReady) {
            pendingActivity = activity;
        } else if (sdkReady && activity != null && isActivityAllowed(activity.getLocalClassName())) {
            PromoManager.getInstance().activityOnResume(activity);

            BoxAdLifecycle boxAdLifecycle = AdStatsSender.getInstanceLazy;
            if (boxAdLifecycle != null) {
                boxAdLifecycle.onResume(activity);
            }

            StatsModule statsModule = AdStatsSender.getItemValue;
            if (statsModule != null) {
                statsModule.onResume(activity);
            }

            PluginCallback pluginCallback = AdStatsSender.messageResultData;
            if (pluginCallback != null) {
                pluginCallback.onResume(activity);
            }

            LifecycleModule lifecycleModule = AdStatsSender.mainHandler;
            if (lifecycleModule != null) {
                lifecycleModule.onResume(activity);
            }

            AdModule adModule = AdStatsSender.createdAt;
            if (adModule != null) {
                adModule.onActivityResume(activity);
            }

            ActivityModule payModule = AdStatsSender.payModule;
            if (payModule != null) {
                payModule.onActivityResume(activity);
            }

            NetworkModule networkModule = AdStatsSender.getMessageDataValue;
            if (networkModule != null) {
                networkModule.onResume(activity);
            }

            BaseModule baseModule = AdStatsSender.AppHolder;
            if (baseModule != null) {
                baseModule.onResume(activity);
            }
        }
    }

    /**
     * Modules receive the application first. Then the keyword config is loaded, and only after
     * that are the callbacks registered, so the filter is in place before any callback from this
     * registration reaches isActivityAllowed. NetworkModule is not notified here.
     */
    public static void onApplicationCreate(Application application) {
        if (!applicationInited) {
            applicationInited = true;
            String propMessage = StringDecryptor.decryptString(new byte[]{}, 224) + application;
            AdLogger.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 132), propMessage);

            PromoManager.getInstance().applicationOnCreate(application);

            BoxAdLifecycle boxAdLifecycle = AdStatsSender.getInstanceLazy;
            if (boxAdLifecycle != null) {
                boxAdLifecycle.onApplicationCreate(application);
            }

            StatsModule statsModule = AdStatsSender.getItemValue;
            if (statsModule != null) {
                statsModule.onCreate(application);
            }

            PluginCallback pluginCallback = AdStatsSender.messageResultData;
            if (pluginCallback != null) {
                pluginCallback.attachApplication(application);
            }

            // If onAttachBaseContext already ran in the main process, this replaces the level 0 it
            // set there with level 1.
            if (ProcessUtils.isMainProcess(application)) {
                SdkLogger.setLogLevel(1);
            }

            LifecycleModule lifecycleModule = AdStatsSender.mainHandler;
            if (lifecycleModule != null) {
                lifecycleModule.onApplicationCreate(application);
            }

            AdModule adModule = AdStatsSender.createdAt;
            if (adModule != null) {
                adModule.onApplicationCreate(application);
            }

            ActivityModule payModule = AdStatsSender.payModule;
            if (payModule != null) {
                payModule.onApplicationCreate(application);
            }

            BaseModule baseModule = AdStatsSender.AppHolder;
            if (baseModule != null) {
                baseModule.onApplicationCreate(application);
            }

            PluginCallbackLegacy legacyPlugin = AdStatsSender.pluginCallbackLegacy;
            if (legacyPlugin != null) {
                legacyPlugin.attachApplication(application);
            }

            loadKeywordConfig(application);
            // Only created, resumed, paused and destroyed are routed. Started, stopped and
            // save-state are empty, and the public onActivityStart and onActivityStop hooks are
            // not called from here.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    AppComponent.dispatchActivityCreate(activity);
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    AppComponent.dispatchActivityDestroy(activity);
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    AppComponent.dispatchActivityPause(activity);
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    AppComponent.dispatchActivityResume(activity);
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }
            });
        }
    }

    /**
     * Reads the asset text and parses it as a JSON object. The array is stored only when the key
     * check passes. A JSONException from parsing or from getJSONArray is printed and leaves
     * filterKeywords unchanged, so filtering stays off.
     */
    private static void loadKeywordConfig(Context context) {
        String keywordJson = FileUtils.readAssetText(StringDecryptor.decryptString(new byte[]{}, 61), context);
        try {
            JSONObject obj = new JSONObject(keywordJson);
            if (obj.has(NativeDecoder.decodeString(new byte[]{}, 43))) {
                filterKeywords = obj.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 236));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null until initSdk has run.
     */
    public static SdkOptions getInitConfig() {
        return initConfig;
    }

    /**
     * Only four receivers get destroy. PromoManager and the lifecycle, ad, network and base
     * modules are not told.
     */
    public static void dispatchActivityDestroy(Activity activity) {
        if (sdkReady && activity != null && isActivityAllowed(activity.getLocalClassName())) {
            BoxAdLifecycle boxAdLifecycle = AdStatsSender.getInstanceLazy;
            if (boxAdLifecycle != null) {
                boxAdLifecycle.onDestroy(activity);
            }
            StatsModule statsModule = AdStatsSender.getItemValue;
            if (statsModule != null) {
                statsModule.onDestroy(activity);
            }

            PluginCallback pluginCallback = AdStatsSender.messageResultData;
            if (pluginCallback != null) {
                pluginCallback.onDestroy(activity);
            }

            ActivityModule payModule = AdStatsSender.payModule;
            if (payModule != null) {
                payModule.onActivityDestroy(activity);
            }
        }
    }

    /**
     * Entry point the legacy plugin's finish callback uses to start the core modules later,
     * outside initSdk.
     */
    public static void initFromContext(Context context) {
        initCoreModules(context);
    }

    /**
     * MultiDex.install runs before any other work, so classes in secondary dex files can be loaded
     * before PromoManager and the modules are touched. Order after that: PromoManager, CoreBridge,
     * the dispatchStart pass, then each module's attach call.
     */
    public static void onAttachBaseContext(Application application, Context context) {
        if (!baseContextAttached) {
            baseContextAttached = true;
            MultiDex.install(context);
            PromoManager.getInstance().applicationAttachBaseContext(application, context);
            CoreBridge.mainHandler.attachApplication(application);
            dispatchStart();

            BoxAdLifecycle boxAdLifecycle = AdStatsSender.getInstanceLazy;
            if (boxAdLifecycle != null) {
                boxAdLifecycle.onAttachBaseContext(application, context);
            }

            StatsModule statsModule = AdStatsSender.getItemValue;
            if (statsModule != null) {
                statsModule.attachBaseContext(application, context);
            }

            PluginCallback pluginCallback = AdStatsSender.messageResultData;
            if (pluginCallback != null) {
                pluginCallback.initApplication(application, context);
            }

            // Lifecycle attach and log level 0 are applied only in the main process. In other
            // processes the log level is left as it was.
            if (ProcessUtils.isMainProcess(application)) {
                LifecycleModule lifecycleModule = AdStatsSender.mainHandler;
                if (lifecycleModule != null) {
                    lifecycleModule.onAttachBaseContext(application, context);
                }

                SdkLogger.setLogLevel(0);
            }

            AdModule adModule = AdStatsSender.createdAt;
            if (adModule != null) {
                adModule.attachBaseContext(application, context);
            }

            ActivityModule payModule = AdStatsSender.payModule;
            if (payModule != null) {
                payModule.attachBaseContext(application, context);
            }

            BaseModule baseModule = AdStatsSender.AppHolder;
            if (baseModule != null) {
                baseModule.onAttachBaseContext(application, context);
            }
        }
    }

    /**
     * The gate and receiver order match dispatchActivityCreate, with PromoManager told before the
     * modules.
     */
    public static void dispatchActivityPause(Activity activity) {
        if (sdkReady && activity != null && isActivityAllowed(activity.getLocalClassName())) {
            PromoManager.getInstance().activityOnPause(activity);

            BoxAdLifecycle boxAdLifecycle = AdStatsSender.getInstanceLazy;
            if (boxAdLifecycle != null) {
                boxAdLifecycle.onPause(activity);
            }

            StatsModule statsModule = AdStatsSender.getItemValue;
            if (statsModule != null) {
                statsModule.onPause(activity);
            }

            PluginCallback pluginCallback = AdStatsSender.messageResultData;
            if (pluginCallback != null) {
                pluginCallback.onPause(activity);
            }

            LifecycleModule lifecycleModule = AdStatsSender.mainHandler;
            if (lifecycleModule != null) {
                lifecycleModule.onPause(activity);
            }

            AdModule adModule = AdStatsSender.createdAt;
            if (adModule != null) {
                adModule.onActivityPause(activity);
            }

            ActivityModule payModule = AdStatsSender.payModule;
            if (payModule != null) {
                payModule.onActivityPause(activity);
            }

            NetworkModule networkModule = AdStatsSender.getMessageDataValue;
            if (networkModule != null) {
                networkModule.onPause(activity);
            }

            BaseModule baseModule = AdStatsSender.AppHolder;
            if (baseModule != null) {
                baseModule.onPause(activity);
            }
        }
    }

    /**
     * Not gated by sdkReady or the keyword filter, and only the ad and pay modules receive the
     * intent.
     */
    public static void dispatchNewIntent(Activity activity, Intent intent) {
        AdModule module = AdStatsSender.createdAt;
        if (module != null) {
            module.onNewIntent(activity, intent);
        }

        ActivityModule payModule = AdStatsSender.payModule;
        if (payModule != null) {
            payModule.onNewIntent(activity, intent);
        }
    }

    /**
     * Empty hook, like onActivityStop and onActivityResume below. Calling it has no effect.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    /**
     * Runs once. sdkReady is set before any module is initialised, so lifecycle events arriving
     * during this method are dispatched rather than queued. The pending activity is handed to
     * PromoManager before its init so it has a current activity from the start.
     */
    public static void initSdk(final Context context, @NonNull SdkOptions config) {
        if (!sdkReady) {
            initConfig = config;
            sdkReady = true;
            // Only the force-log setting is guarded by the null check. The next call reads the
            // same flag again.
            if (config != null) {
                LogManager.getInstance().setForceLog(config.isFlagA());
            }

            PromoManager.getInstance().setLogEnabled(config.isFlagA());
            if (pendingActivity != null) {
                PromoManager.getInstance().setCurrentActivity(pendingActivity);
            }

            PromoManager.getInstance().init();

            BoxAdLifecycle boxAdLifecycle = AdStatsSender.getInstanceLazy;
            if (boxAdLifecycle != null) {
                boxAdLifecycle.init(context);
            }

            // When the legacy plugin exists, core module start is deferred until it reports
            // finish. Otherwise the core modules start right away, before the remaining modules
            // below are initialised.
            PluginCallbackLegacy legacyPlugin = AdStatsSender.pluginCallbackLegacy;
            if (legacyPlugin != null) {
                // Core modules start once the legacy plugin reports it has finished.
                legacyPlugin.setConfig(new DownloadFinishCallback() {
                    @Override
                    public void onFinish() {
                        AppComponent.initFromContext(context);
                    }
                });
                AdStatsSender.pluginCallbackLegacy.init(context);
            } else {
                initCoreModules(context);
            }

            LifecycleModule lifecycleModule = AdStatsSender.mainHandler;
            if (lifecycleModule != null) {
                lifecycleModule.init(context);
            }

            NetworkModule networkModule = AdStatsSender.getMessageDataValue;
            if (networkModule != null) {
                networkModule.init(context);
            }

            BaseModule baseModule = AdStatsSender.AppHolder;
            if (baseModule != null) {
                baseModule.init(context);
            }

            AdModule adModule = AdStatsSender.createdAt;
            if (adModule != null) {
                adModule.init(context);
            }

            ActivityModule payModule = AdStatsSender.payModule;
            if (payModule != null) {
                payModule.init(context);
            }

            // Replays the early activity as create then resume. Because sdkReady is now true,
            // dispatchActivityResume takes its dispatch branch instead of storing the activity
            // again. Clearing the field afterwards keeps it from being replayed twice.
            if (pendingActivity != null) {
                dispatchActivityCreate(pendingActivity);
                dispatchActivityResume(pendingActivity);
                pendingActivity = null;
            }
        }
    }

    public static void onActivityResume(Activity activity) {
    }

    /**
     * Debug mode is switched on every time this runs. The stats module initialises only when
     * initConfig is non-null and isFlagE is true. If the legacy path defers this, it runs after
     * initSdk has returned.
     */
    private static void initCoreModules(Context context) {
        PromoManager.getInstance().setDebugMode(true);
        initSecurityModule(context);
        if (initConfig != null && initConfig.isFlagE()) {
            StatsModule statsModule = AdStatsSender.getItemValue;
            if (statsModule != null) {
                statsModule.init(context);
            }
        }

        PluginCallback pluginCallback = AdStatsSender.messageResultData;
        if (pluginCallback != null) {
            pluginCallback.init(context);
        }
    }

    /**
     * Writes a log line, then makes sure EventReporter is initialised, which the core modules
     * depend on being started first.
     */
    private static void initSecurityModule(Context context) {
        AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 242), StringDecryptor.decryptString(new byte[]{}, 18));
        EventReporter.ensureInitialized();
    }

    // Activities whose class name matches a keyword from the asset config are excluded from dispatch.
    private static boolean isActivityAllowed(String className) {
        String propMessage = NativeDecoder.decodeString(new byte[]{}, 150) + className;
        AdLogger.logInfo(NativeDecoder.decodeString(new byte[]{}, 181), propMessage);
        // An empty name or a missing keyword list skips the loop and the activity is allowed.
        // Matching ignores case and succeeds when either string contains the other. For example, a
        // class name of ui.SplashActivity becomes ui.splashactivity, so the keyword Splash
        // (splash) is contained and the method returns false. A longer keyword such as
        // ui.splashactivity.extra also blocks it, because it contains the class name.
        if (!TextUtils.isEmpty(className) && filterKeywords != null) {
            for (int i = 0; i < filterKeywords.length(); ++i) {
                // A non-string or unreadable entry throws JSONException. The exception is printed
                // and the loop moves on to the next keyword rather than rejecting the activity.
                try {
                    className = className.toLowerCase();
                    String keyword = filterKeywords.getString(i).toLowerCase();
                    // Empty keywords are skipped. Without this, contains with an empty string
                    // would match every class name and block every activity.
                    if (!TextUtils.isEmpty(keyword) && (className.contains(keyword) || keyword.contains(className))) {
                        AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 185), StringDecryptor.decryptString(new byte[]{}, 71) + className);
                        return false;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // By this point className may already be lowercased by the loop, so the logged name can
        // differ in case from the one passed in.
        String allowMessage = StringDecryptor.decryptString(new byte[]{}, 123) + className;
        AdLogger.logInfo(NativeDecoder.decodeString(new byte[]{}, 21), allowMessage);
        return true;
    }
}
