/*
 * Drives one monitored preload round on a shared handler thread. refreshForType checks whether the
 * last recorded time for the type's group is older than the configured interval, then starts an
 * EventMonitor and posts message 1. Message 1 attaches a listener and schedules message 2 after
 * the configured threshold. Whichever comes first, the listener's event (state 1) or the timeout
 * (state 3), is recorded through saveRecord into ManufacturerStrategy. The loader field is shared
 * between the caller's thread and the handler thread.
 */
package com.bytedance.sdk.openadsdk.core.preload2;

import android.os.Message;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.CallbackHandler;
import com.bytedance.sdk.component.utils.EventMonitor;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.strategy.ManufacturerStrategy;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PreloadHandler extends PreloadScheduler implements CallbackHandler.Callback {

    private final CallbackHandler handler =
        new CallbackHandler(HandlerUtils.getHandlerThread().getLooper(), this);

    private EventMonitor loader;

    /**
     * Types 0 and 1 compare against the stored start time, types 2 and 3 against the stored end
     * time; any other type does nothing.
     */
    public void refreshForType(JSONObject settings, int type) {
        int intervalMs = getIntervalMillis(type);

        if (isPrimaryType(type)) {
            refreshIfExpired(settings,
                ManufacturerStrategy.getInstance().getStartTime(),
                intervalMs);
        } else if (isSecondaryType(type)) {
            refreshIfExpired(settings,
                ManufacturerStrategy.getInstance().getEndTime(),
                intervalMs);
        }
    }

    private void refreshIfExpired(JSONObject settings,
                                  long lastTime,
                                  long intervalMs) {

        // Example: a last time 10,000 ms ago with an interval of 5,000 ms counts as expired. An
        // interval of 0 or -1 treats any past time as expired.
        boolean expired =
            (System.currentTimeMillis() - lastTime) > intervalMs;

        if (!expired) return;

        loader = loadCache();
        // Clearing the queue first drops any start or timeout message still pending from an
        // earlier round.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(1);
    }

    private EventMonitor loadCache() {
        EventMonitor loader = new EventMonitor(
            SdkContext.getContext(),
            1,
            AdSdkManager.getInstance().getMonitorConfig()
        );

        // On failure the round is recorded as state 0 with the current time as start, and null is
        // returned, so message 1 later exits early.
        boolean success = loader.start(0);

        Logger2.info(
            StringDecryptor.decryptString(new byte[] {}, 181),
            NativeDecoder.decodeString(new byte[] {}, 156)
                .concat(String.valueOf(success))
        );

        if (!success) {
            saveRecord(
            /*state*/ 0,
            /*start*/ System.currentTimeMillis(),
            /*end*/   0L
        );
            loader.stop(0);
            loader = null;
        }
        return loader;
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {

            case 1: {
                if (loader == null) return;

                loader.setListener(new EventMonitor.Listener() {
                    @Override
                    public void onEvent() {
                        saveRecord(
                        /*state*/ 1,
                        /*start*/ System.currentTimeMillis(),
                        /*end*/   0L
                    );

                        if (handler != null) {
                            // Removing all messages cancels the pending timeout, so state 3 is not
                            // written after state 1.
                            handler.removeCallbacksAndMessages(null);
                        }
                        if (loader != null) {
                            loader.stop(0);
                        }
                    }
                });

                // dynamic timeout from settings
                JSONObject preloadCfg = SdkContext.getSettings().getPreloadConfig();
                // The timeout defaults to 200 ms when the config or its key is absent.
                handler.sendEmptyMessageDelayed(2, getThreshold(preloadCfg));
                break;
            }

            case 2: {
                if (loader != null) {
                    loader.stop(0);
                }
                saveRecord(
                /*state*/ 3,
                /*start*/ 0L,
                /*end*/   System.currentTimeMillis()
            );
                break;
            }
        }
    }
}
