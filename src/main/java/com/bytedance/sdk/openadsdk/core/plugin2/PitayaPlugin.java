/*
 * Initializes an external plugin and then relays events, key requests and foreground changes to
 * the function that SdkContext holds under key 10003. init checks that this function exists and
 * that the plugin is not yet ready. It then builds a settings JSON, a bridge that serves key-value
 * get and put calls, and a result handler, and passes all of them to the caller's own callback as
 * a method 1001 request. The result handler sets the initialized flag and answers the callback
 * with method 0 or -1. On success it also registers this instance for foreground changes, and it
 * reports the elapsed time in either case. Once setup has started, a later init that finds the
 * plugin not ready returns without calling back.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.cache.item.CacheItem;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATS;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.analytics.ReportDispatcher;
import com.bytedance.sdk.openadsdk.core.config4.ConfigUtils;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.bridge.CacheRequest;
import com.bytedance.sdk.openadsdk.bridge.ConfigEntry;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import app.common.text.StringDecryptor;
import shared.bridge.values.builder.impl.ValueSetBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the plugin contract and the foreground listener, so notifyListener can register
 * this same instance with the lifecycle tracker.
 */
@ATS(single = true, value = "pitaya")
public class PitayaPlugin implements ActivityLifecycleTracker.ForegroundListener, PluginService {

    /**
     * Set by compareAndSet in init and never cleared, so the setup block runs at most once per
     * instance, even when init is called from several threads.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Written only by the result handler, from adState.isSuccess(). It is read through isReady,
     * which gates init's early reply and getPluginFunction.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Created lazily by ensureBridgeFunction and handed to the plugin under key 38, so the plugin
     * can call back into this side.
     */
    private Function<SparseArray<Object>, Object> bridgeFunction;

    /**
     * Not synchronized; its only caller sits inside init's compareAndSet block, so one thread at
     * most reaches it.
     */
    private void ensureBridgeFunction() {
        if (bridgeFunction == null) {
            bridgeFunction = new BaseInvokeHandler() {
                @Override
                public <T> T applyFunction(int method, PluginValueSet params, Class<T> retType) {
                    // Arguments arrive as a SparseArray under key -99999979 and are wrapped in
                    // ConfigEntry; request fields are then read from params() under key 10 as a
                    // JSONObject.
                    SparseArray<Object> cacheValue = params.objectValue(-99999979,
                            SparseArray.class);
                    ConfigEntry configEntry = new ConfigEntry(cacheValue);
                    try {
                        switch (method) {
                            // Store request: reads the namespace, key and value strings, saves
                            // them in KeyValueReader, and answers with a JSON object holding one
                            // true flag under key 37.
                            case 1: {
                                JSONObject nameSpaceObj = configEntry.params().objectValue(10,
                                        JSONObject.class);
                                String namespace = nameSpaceObj.optString(
                                        NativeDecoder.decodeString(new byte[]{}, 0));
                                String string = nameSpaceObj.optString(
                                        StringDecryptor.decryptString(new byte[]{}, 96));
                                String string1 = nameSpaceObj.optString(
                                        NativeDecoder.decodeString(new byte[]{}, 122));
                                KeyValueReader.getInstance().put(namespace, string, string1);
                                JSONObject resultJson = new JSONObject();
                                resultJson.put(NativeDecoder.decodeString(
                                        new byte[]{}, 202),
                                        true);
                                return (T) RequestBuilder.builder()
                                        .param(37, resultJson)
                                        .build();
                            }
                            // Read request: looks up one key in a namespace and answers under key
                            // 37 with a JSON object that maps the key name to the stored value; if
                            // the lookup yields null, JSONObject.put leaves the key out.
                            case 2: {
                                JSONObject nameSpaceObj = configEntry.params().objectValue(10,
                                        JSONObject.class);
                                String namespace = nameSpaceObj.optString(
                                        StringDecryptor.decryptString(new byte[]{}, 59));
                                String string = nameSpaceObj.optString(
                                        StringDecryptor.decryptString(new byte[]{}, 134));
                                String value = KeyValueReader.getInstance()
                                        .getString(namespace, string);
                                JSONObject resultJson = new JSONObject();
                                resultJson.put(string, value);
                                return (T) RequestBuilder.builder()
                                        .param(37, resultJson)
                                        .build();

                            }
                            // Any other method code goes to the BaseInvokeHandler default.
                            default: {
                                return super.applyFunction(method, params, retType);
                            }
                        }
                    } catch (JSONException e) {
                        // The exception is logged and control falls through to the empty reply
                        // below, so a JSON failure in case 1 or 2 still gives the caller a result
                        // under key 37.
                        Logger2.error(e);
                    }
                    return (T) RequestBuilder.builder()
                            .param(37, new JSONObject())
                            .build();
                }
            };
        }
    }

    /**
     * Answers through callback with method -1 on failure or 0 when already ready. Otherwise it
     * sends the setup to that same callback as method 1001, and the outcome arrives later through
     * the handler stored under key 1.
     */
    @ATSMethod(1)
    @Override
    public void init(final Context context, final Function<SparseArray<Object>, Object> callback) {
        // Taken before any check, so the reported duration runs from this call until the result
        // handler fires.
        final long startTime = System.currentTimeMillis();
        // Without the plugin function under key 10003, init fails at once with method -1.
        if (SdkContext.getFunction(10003) == null) {
            if (callback != null) {
                callback.apply(RequestBuilder
                        .builder()
                        .method(-1)
                        .returns(Void.class)
                        .build());
            }
            return;
        }

        // An instance that is already initialized answers with method 0 and skips setup.
        if (isReady()) {
            if (callback != null) {
                callback.apply(RequestBuilder
                        .builder()
                        .method(0)
                        .returns(Void.class)
                        .build());
            }
            return;
        }

        try {
            // Only the first caller gets past here; a caller that loses the race does nothing and
            // gets no callback.
            if (initStarted.compareAndSet(false, true)) {
                // The settings sent under key 21 carry fixed flags, the app id and name, two
                // numeric values of 2, and the current session id from ReportDispatcher.
                final JSONObject pitayaSettings = new JSONObject();
                pitayaSettings.put(NativeDecoder.decodeString(new byte[]{}, 198),
                        NativeDecoder.decodeString(new byte[]{}, 185));
                pitayaSettings.put(StringDecryptor.decryptString(new byte[]{},
                        156), SdkVersion.appId);
                pitayaSettings.put(StringDecryptor.decryptString(new byte[]{},
                        89), SdkVersion.appName);
                pitayaSettings.put(NativeDecoder.decodeString(new byte[]{}, 81),
                        StringDecryptor.decryptString(new byte[]{}, 43));
                pitayaSettings.put(NativeDecoder.decodeString(new byte[]{}, 187), false);
                pitayaSettings.put(NativeDecoder.decodeString(new byte[]{}, 215), true);

                pitayaSettings.put(NativeDecoder.decodeString(new byte[]{}, 131), 2);
                pitayaSettings.put(NativeDecoder.decodeString(new byte[]{}, 217), 2);

                pitayaSettings.put(StringDecryptor.decryptString(new byte[]{}, 111), true);
                pitayaSettings.put(StringDecryptor.decryptString(new byte[]{}, 124),
                        ReportDispatcher.sdkSessionId);

                // Must run before key 38 is filled, or a null bridge would be handed to the
                // plugin.
                ensureBridgeFunction();

                // The request carries settings (21), context (22), bridge (38), result handler (1)
                // and thread pool (13).
                ValueSetBuilder builder = ValueSetBuilder.builder();
                builder.put(21, pitayaSettings);
                builder.put(22, context);
                builder.put(38, bridgeFunction);
                builder.put(1, new BaseInvokeHandler() {
                    @Override
                    public PluginValueSet handleRequestCall(int method,
                                                            AdStateHolder adState) {
                        // The flag is set before the callback runs, so a callback that calls
                        // isReady already sees the new state.
                        getInitializedFlag(PitayaPlugin.this)
                                .set(adState.isSuccess());
                        // The error is logged only when one is present; the failure reply is sent
                        // either way.
                        if (!adState.isSuccess()) {
                            if (adState.getError() != null) {
                                Logger2.info(NativeDecoder.decodeString(new byte[]{}, 28),
                                        new StringBuilder
                                        (StringDecryptor.decryptString(new byte[]{}, 53))
                                        .append(adState.getError().toString())
                                        .toString());
                            }
                            if (callback != null) {
                                callback.apply(RequestBuilder
                                        .builder()
                                        .method(-1)
                                        .returns(Void.class)
                                        .build());
                            }
                        } else {
                            if (callback != null) {
                                callback.apply(RequestBuilder
                                        .builder()
                                        .method(0)
                                        .returns(Void.class)
                                        .build());
                            }
                            // Registration for foreground changes happens only after success,
                            // because forwarding needs the plugin to be ready.
                            onInitSuccess(PitayaPlugin.this);
                        }
                        // Reported on both outcomes; for example, init at 1000 ms and this handler
                        // at 1250 ms report a duration of 250.
                        reportResultFor(PitayaPlugin.this, System.currentTimeMillis() - startTime,
                                adState);
                        return super.handleRequestCall(method, adState);
                    }
                });
                builder.put(13, ThreadPool.getInstance());
                // The plugin receives its setup through the caller's callback as method 1001; init
                // itself never calls the 10003 function.
                callback.apply(RequestBuilder
                        .from(builder.build().sparseArray())
                        .method(1001)
                        .returns(Void.class)
                        .build());
            }
        } catch (Throwable e) {
            // Any throwable during setup is logged and reported as method -1, but initStarted
            // stays true.
            Logger2.info(StringDecryptor.decryptString(new byte[]{}, 122),
                    new StringBuilder(
                    StringDecryptor.decryptString(new byte[]{}, 186))
                    .append(e.getMessage())
                    .toString());
            if (callback != null) {
                callback.apply(RequestBuilder
                        .builder()
                        .method(-1)
                        .returns(Void.class)
                        .build());
            }
        }
    }

    /**
     * Requires SdkVersion support, VERSION_CODE of at least 5003 and API level 28 or higher, and
     * it rejects API 29 on vendors matched by isSpecialVendor. For example, such a vendor on API
     * 29 gets false, while on API 30 it goes on to ConfigUtils.check of the settings.
     */
    @Override
    @ATSMethod(2)
    public boolean isSupported() {
        if (!SdkVersion.isSupported()) return false;
        if (SdkVersion.VERSION_CODE < 5003) return false;
        if (Build.VERSION.SDK_INT < 28) return false;
        if (isSpecialVendor() && Build.VERSION.SDK_INT == 29) return false;
        return ConfigUtils.check(SdkContext.getInstance().getSettings());
    }

    /**
     * Lowercases the manufacturer name and checks it for either of two decoded substrings; an
     * empty or null name gives false.
     */
    public boolean isSpecialVendor() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.toLowerCase().contains(
                    StringDecryptor.decryptString(new byte[]{}, 140))
                    || manufacturer.toLowerCase().contains(
                    StringDecryptor.decryptString(new byte[]{}, 209));
        }
        return false;
    }

    @Override
    @ATSMethod(3)
    public boolean isReady() {
        // Reflects only the latest result written by init's result handler.
        return initialized.get();
    }

    @Override
    @ATSMethod(4)
    public void sendEvent(String eventName, JSONObject eventData, Function<SparseArray<Object>,
            Object> callback) {
        // Unlike the lifecycle forwarding, this does not require isReady, only that the plugin
        // function exists.
        Function<SparseArray<Object>, Object> pluginFunction = SdkContext.getFunction(10003);
        if (pluginFunction == null) {
            if (callback != null) {
                // The failure reply carries code -6 and success false, with the event name under
                // key 5 in its extra, wrapped under -99999979 and sent as method 8.
                SparseArray<Object> cacheItem = CacheRequest.create().setCode(-6)
                        .setSuccess(false).key(
                                StringDecryptor.decryptString(new byte[]{}, 228))
                        .setExtra(RequestBuilder.builder().param(5, eventName).build()).build();
                callback.apply(RequestBuilder
                        .builder()
                        .method(8)
                        .returns(Void.class)
                        .param(-99999979, cacheItem)
                        .build());
            }
            return;
        }

        // If the timestamp cannot be added, the event is still sent with whatever extInfo holds.
        JSONObject extInfo = new JSONObject();
        try {
            extInfo.put(NativeDecoder.decodeString(new byte[]{},
                    42), System.currentTimeMillis());
        } catch (JSONException e) {
            Logger2.error(e);
        }
        // Sent as method 1003 with the name (25), data (26), caller callback (1) and timestamp
        // info (37); the callback is passed on as given, even when null.
        pluginFunction.apply(RequestBuilder
                .builder()
                .method(1003)
                .returns(Void.class)
                .param(25, eventName)
                .param(26, eventData)
                .param(1, callback)
                .param(37, extInfo)
                .build());
    }

    @Override
    @ATSMethod(5)
    public void registerListener(String eventName, CacheItem handler) {
    }

    /**
     * Sends the key (25) and callback (1) to the plugin as method 1004; when the plugin function
     * is missing, the callback is never called.
     */
    @Override
    @ATSMethod(6)
    public void requestWithKey(String key, Function<SparseArray<Object>, Object> callback) {
        Function<SparseArray<Object>, Object> pluginFunction = SdkContext.getFunction(10003);
        if (pluginFunction != null) {
            ValueSetBuilder builder = ValueSetBuilder.builder();
            builder.put(1, callback);
            builder.putString(25, key);
            pluginFunction.apply(RequestBuilder
                    .from(builder.build().sparseArray())
                    .method(1004)
                    .returns(Void.class)
                    .build());
        }
    }

    /**
     * Returns null unless the plugin function exists and init has succeeded.
     */
    private Function<SparseArray<Object>, Object> getPluginFunction() {
        Function<SparseArray<Object>, Object> function = SdkContext.getFunction(10003);
        if (function == null) return null;
        if (!isReady()) return null;
        return function;
    }

    /**
     * Sends method 1008 with state 0 under key 36. It is skipped while the SDK is disabled, and
     * exceptions are logged rather than rethrown.
     */
    @Override
    public void onEnterForeground() {
        try {
            if (AdSdkManager.getInstance().isDisabled()) return;
            Function<SparseArray<Object>, Object> function = getPluginFunction();
            if (function != null) {
                function.apply(RequestBuilder
                        .builder()
                        .method(1008)
                        .returns(Void.class)
                        .param(36, 0)
                        .build());
            }
        } catch (Throwable e) {
            Logger2.error(e);
        }
    }

    /**
     * Same as onEnterForeground, but sends state 1 under key 36.
     */
    @Override
    public void onEnterBackground() {
        try {
            if (AdSdkManager.getInstance().isDisabled()) return;
            Function<SparseArray<Object>, Object> function = getPluginFunction();
            if (function != null) {
                function.apply(RequestBuilder
                        .builder()
                        .method(1008)
                        .returns(Void.class)
                        .param(36, 1)
                        .build());
            }
        } catch (Throwable e) {
            Logger2.error(e);
        }
    }

    /**
     * With no lifecycle tracker, nothing is registered and foreground changes are not forwarded.
     */
    private void notifyListener() {
        ActivityLifecycleTracker lifecycleTracker = AdSdkManager.getInstance()
                .getLifecycleTracker();
        if (lifecycleTracker != null) {
            lifecycleTracker.addForegroundListener(this);
        }
    }

    private void reportResult(long duration, AdStateHolder adState) {
        EventReporter.getInstance().reportSessionState(duration, adState);
    }

    /**
     * Static helpers let the anonymous handler inside init reach private members through
     * PitayaPlugin.this.
     */
    public static void onInitSuccess(PitayaPlugin plugin) {
        plugin.notifyListener();
    }

    public static AtomicBoolean getInitializedFlag(PitayaPlugin plugin) {
        return plugin.initialized;
    }

    public static void reportResultFor(PitayaPlugin plugin, long duration, AdStateHolder adState) {
        plugin.reportResult(duration, adState);
    }

}
