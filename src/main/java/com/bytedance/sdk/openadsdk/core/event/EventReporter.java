/*
 * Records and reports what happens after an ad interaction. reportAsync stamps a start time and
 * registers a listener with a new ActivityLifecycleTracker. Each callback passes an event string
 * to dispatch, which sends an ad event on the ThreadPool; for non-video ads it also records the ad
 * through report. report and sendReport write the latest time, ad JSON and event string into the
 * AppConfig key-value store, overwriting the values stored before. The listener's skipSend flag,
 * set by onFlagChanged, blocks handleAction in later callbacks.
 */
package com.bytedance.sdk.openadsdk.core.event;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.core.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;


import org.json.JSONObject;

import java.util.HashMap;

public class EventReporter {

    private static volatile EventReporter sInstance;

    private EventReporter() {

    }

    /**
     * Does nothing for a null ad or an empty event. The timestamp is written before toJson is
     * called, so a null JSON still stores a new time next to the ad data and event stored earlier.
     */
    private static void sendReport(final AdInfo3 adInfo, final String systemUiVisibilityEvent) {
        if (adInfo == null || TextUtils.isEmpty(systemUiVisibilityEvent)) {
            return;
        }
        final KeyValueStore store = AppConfig.getInstance();
        store.putLong(StringDecryptor.decrypt(new byte[]{}, 247), System.currentTimeMillis());
        final JSONObject adJson = adInfo.toJson();
        if (adJson == null) {
            return;
        }
        final String adDataString = adJson.toString();
        store.putString(NativeDecoder.decode(new byte[]{}, 125), adDataString);
        store.putString(NativeDecoder.decode(new byte[]{}, 194), systemUiVisibilityEvent);
    }

    public static void report(AdInfo3 adInfo, String flag) {
        sendReport(adInfo, flag);
    }

    /**
     * Creates the single instance lazily with double-checked locking; the volatile field makes the
     * finished object visible to threads that skip the lock.
     */
    public static EventReporter getInstance() {
        if (sInstance == null) {
            synchronized (EventReporter.class) {
                if (sInstance == null) {
                    sInstance = new EventReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns without registering a listener for a null ad or an empty flag. outTime is the start
     * point for every elapsed value the callbacks send; for example, a resume 3000 ms after this
     * call reports 3000.
     */
    public void reportAsync(final AdInfo3 adInfo, final String flag, final boolean isVideo) {
        if (adInfo == null || TextUtils.isEmpty(flag)) {
            return;
        }
        final long outTime = System.currentTimeMillis();
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        tracker.register(new ActivityLifecycleTracker.LifecycleListener() {

            // Once onFlagChanged sets this to true, handleAction does nothing in any later
            // callback until onFlagChanged(false) clears it.
            private boolean skipSend = false;

            // Calls AdActionHelper.handle only when isNotClickable is false, a playable config
            // exists and is not enabled, and its weight is 1 or 2; a weight of 0 or 3 does
            // nothing.
            private void handleAction(String event) {
                if (adInfo == null || skipSend) {
                    return;
                }
                boolean clickable = adInfo.isNotClickable();
                final AdConfigItem config = adInfo.getPlayableInfo();
                if (config == null) {
                    return;
                }
                if (config.isEnabled()) {
                    return;
                }
                int times = config.getWeight();
                if (!clickable && (times == 1 || times == 2)) {
                    AdActionHelper.handle(adInfo, event);
                }
            }

            // Runs on the ThreadPool so the lifecycle callback returns at once. Video ads send
            // only a simple event whose label depends on skip. Other ads send both switch states,
            // the event and the ms elapsed since outTime, then store the ad through report.
            private void dispatch(final boolean skip, String event) {
                ThreadPool.execute(new NamedRunnable(StringDecryptor.decrypt(new byte[]{}, 93)) {
                    @Override
                    public void run() {
                        if (isVideo) {
                            String label;
                            if (skip) {
                                label = StringDecryptor.decrypt(new byte[]{}, 67);
                            } else {
                                label = StringDecryptor.decrypt(new byte[]{}, 152);
                            }
                            AdEventReporter2.sendSimpleEvent(adInfo, flag, label);
                            return;
                        }
                        String label;
                        if (skip) {
                            label = NativeDecoder.decode(new byte[]{}, 134);
                        } else {
                            label = NativeDecoder.decode(new byte[]{}, 98);
                        }
                        final HashMap<String, Object> datas = new HashMap<>();
                        boolean bSwitchOn = AdSdkManager.getInstance().isSwitchOn();
                        boolean bGlobalOn = AdSdkManager.getInstance().isSwitchOn(true);
                        datas.put(StringDecryptor.decrypt(new byte[]{}, 200), bGlobalOn);
                        datas.put(StringDecryptor.decrypt(new byte[]{}, 172), bSwitchOn);
                        datas.put(NativeDecoder.decode(new byte[]{}, 10), event);
                        datas.put(StringDecryptor.decrypt(new byte[]{}, 37), System.currentTimeMillis() - outTime);
                        AdEventReporter2.sendWithCommonParams(adInfo, flag, label, datas);
                        if (adInfo != null) {
                            EventReporter.report(adInfo, flag);
                        }
                    }
                }, 5);

            }

            // Besides dispatching, this writes true to the store and sends the ms elapsed since
            // reportAsync as a long extra.
            @Override
            public void onResumed() {
                dispatch(false, NativeDecoder.decode(new byte[]{}, 89));
                if (!isVideo) {
                    handleAction(flag);
                }
                AppConfig.getInstance().putBoolean(NativeDecoder.decode(new byte[]{}, 117), true);
                AdEventReporter2.sendLongExtraEvent(adInfo, flag, NativeDecoder.decode(new byte[]{}, 84), System.currentTimeMillis() - outTime);

            }

            @Override
            public void onMessage(String systemUiVisibilityEvent) {
                dispatch(false, systemUiVisibilityEvent);
            }

            @Override
            public void onFlagChanged(boolean newFlag) {
                // Set before dispatch so that later callbacks see the new value. handleAction runs
                // here only when the flag is false, so this call is never blocked by the flag it
                // just set.
                skipSend = newFlag;
                dispatch(newFlag, StringDecryptor.decrypt(new byte[]{}, 57));
                if (!newFlag && !isVideo) {
                    handleAction(flag);
                }
                AppConfig.getInstance().putBoolean(StringDecryptor.decrypt(new byte[]{}, 167), false);
            }
        });
    }
}
