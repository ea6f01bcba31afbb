/*
 * Manages the click and playback controllers of a reward video activity: one main controller,
 * which init creates only when the ad's banner mode is 4, and a map of per-URL controllers that
 * bindController creates or reuses when a download starts. pause and release fan out to the main
 * controller and to every mapped one, and pause also queues a page-data report for the stored web
 * URL on a worker thread. setPlayStateListener wraps the main controller's playback callbacks so
 * that each one tells its listener whether enough time has passed to report it. setActionListener
 * and handleClick turn bridge commands and view clicks into listener events. init must run first,
 * because the other methods rely on adInfo, slotId and playerController being set.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.MultiProcessSettings;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.ConfigEntry;
import com.bytedance.sdk.openadsdk.core.multipro.state.ProcessFlags;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.preload.ClickHandlerFactory;
import com.bytedance.sdk.openadsdk.core.preload.bridge.handler.CommandHandler;
import com.bytedance.sdk.openadsdk.core.fc.common.AdPageController;
import com.bytedance.sdk.openadsdk.core.fc.common.AdUtils;
import com.bytedance.sdk.openadsdk.core.fc.common.BaseController;
import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;
import com.bytedance.sdk.openadsdk.core.preload.controller.PlayStateCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class RewardPlayController {

    /**
     * View handed to ActionListener.onClick when the matching command 1 arrives in
     * setActionListener; it is set back to null right after that call.
     */
    public View endCardView = null;

    /**
     * Controllers keyed by the id given to bindController, which DownloadHandler fills with the
     * download URL; the wrapper synchronizes each single put and get.
     */
    public final Map<String, AdExtraData> controllers = Collections.synchronizedMap(new HashMap<>());

    private String webUrl;
    private String slotId;

    private TTBaseVideoActivity activity;
    private AdInfo3 adInfo;
    /**
     * Main controller; it stays null unless adInfo's banner mode is 4, so most methods check it
     * before use.
     */
    public AdExtraData playerController;

    /**
     * Each playback callback keeps its own timestamp of the last call reported as sendable;
     * starting at 0 lets the first call of each kind pass the interval check.
     */
    private long lastShowTime = 0;
    private long lastVideoTime = 0;
    private long lastEndTime = 0;
    private long lastClickTime = 0;
    private long lastRewardTime = 0;
    private long lastRenderTime = 0;

    /**
     * Copied into each bound controller's loader as its direct-download flag.
     */
    private boolean enableDownload = true;
    private final DownloadHandler downloadListener = new DownloadHandler();
    /**
     * Makes init run once; later calls keep the first adInfo, slotId and webUrl.
     */
    private boolean initialized = false;

    public RewardPlayController(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    public DownloadHandler getDownloadListener() {
        return downloadListener;
    }

    public void refreshControllers() {
        // Only reads each entry; no call is made on the controllers.
        for (final Map.Entry<String, AdExtraData> entry : controllers.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue();
            }
        }
    }

    public boolean hasController() {
        return playerController != null;
    }

    /**
     * 释放
     */
    public void release() {
        // Detaches the main controller from the activity before releasing it, then releases each
        // mapped controller.
        if (playerController != null) {
            playerController.detach(activity);
            playerController.release();
        }
        for (final Map.Entry<String, AdExtraData> entry : controllers.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().release();
            }
        }
    }

    public AdExtraData getController() {
        return playerController;
    }

    public void init(AdInfo3 adInfo, String slotId, String webUrl) {
        if (initialized) return;
        initialized = true;
        this.adInfo = adInfo;
        this.slotId = slotId;
        // initController reads adInfo and slotId, so both must be assigned before this call;
        // webUrl is only read later, by pause.
        initController();
        this.webUrl = webUrl;
    }

    public void pause() {
        if (playerController != null) {
            playerController.pause();
        }
        for (final Map.Entry<String, AdExtraData> entry : controllers.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().pause();
            }
        }
        // The report is queued after all controllers are paused, and failures are only logged, so
        // a reporting error cannot stop pause from completing.
        try {
            reportEvent(webUrl);
        } catch (Throwable th) {
            Logger2.error(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 60), com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 81), th);
        }
    }

    public void ensureController() {
        // Lazy form of initController: it creates the main controller only if one is still
        // missing, so repeated calls never replace an existing controller.
        if (playerController == null && adInfo != null && adInfo.getBannerMode() == 4) {
            playerController = ClickHandlerFactory.create(activity, adInfo, slotId, false);
        }
    }

    private void initController() {
        if (adInfo != null && adInfo.getBannerMode() == 4) {
            playerController = ClickHandlerFactory.create(activity, adInfo, slotId, false);
        }
    }

    private void reportEvent(String url) {
        // Runs off the calling thread through the shared pool; errors inside the task are caught
        // and logged there, not thrown to the caller.
        ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 184)) {
            @Override
            public void run() {
                try {
                    getSettings(3).reportPageData(url, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 120), 0, 0, "", "");
                } catch (Throwable th) {
                    Logger2.error(StringDecryptor.decryptString(new byte[]{}, 207), StringDecryptor.decryptString(new byte[]{}, 121), th);
                }
            }
        }, 5);
    }

    public MultiProcessSettings getSettings(int type) {
        // Reads the stored config entry for the given type through the application context and
        // wraps it in a settings object.
        return MultiProcessSettings.Factory.create(ConfigEntry.getInstance(SdkContext.getContext()).getEntry(type));
    }

    public interface PlayStateListener {
        void onPlayStart(boolean report, long startTime, long endTime, String source, String message);

        void onPlayContinue(boolean report, long startTime, long endTime, String source, String message);

        void onPlayComplete(boolean report);

        void onPlayEnd(boolean report, String source, String message);

        void onPlayProgress(boolean report, long endTime, String source, String message);

        void onPlayError(boolean report, long startTime, long endTime, String source, String message);
    }

    public void setPlayStateListener(final PlayStateListener listener) {
        if (playerController == null) return;
        playerController.setPlayStateCallback(new PlayStateCallback() {
            @Override
            public void onPlayComplete() {
                // A call counts as sendable only when more than CALLBACK_INTERVAL ms have passed
                // since the last sendable call of the same kind, and only a sendable call moves
                // the timestamp. Were the interval 1000 ms, calls at 0, 400 and 1200 ms would
                // report true, false and true, because the 400 ms call leaves the timestamp at 0.
                boolean isSend = System.currentTimeMillis() - lastShowTime > NativeExpressView.CALLBACK_INTERVAL;
                if (isSend) {
                    lastShowTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onPlayComplete(isSend);
                }
            }

            @Override
            public void onPlayError(long startTime, long endTime, String source, String message) {
                boolean isSend = System.currentTimeMillis() - lastEndTime > NativeExpressView.CALLBACK_INTERVAL;
                if (isSend) {
                    lastEndTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onPlayError(isSend, startTime, endTime, source, message);
                }
            }

            @Override
            public void onPlayProgress(long startTime, String scenes, String playUrl) {
                boolean isSend = System.currentTimeMillis() - lastRewardTime > NativeExpressView.CALLBACK_INTERVAL;
                if (isSend) {
                    lastRewardTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    // Passes startTime, scenes and playUrl on as the listener's endTime, source
                    // and message arguments.
                    listener.onPlayProgress(isSend, startTime, scenes, playUrl);
                }
            }

            @Override
            public void onPlayStart(long startTime, long endTime, String source, String message) {
                boolean isSend = System.currentTimeMillis() - lastClickTime > NativeExpressView.CALLBACK_INTERVAL;
                if (isSend) {
                    lastClickTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onPlayStart(isSend, startTime, endTime, source, message);
                }
            }

            @Override
            public void onPlayContinue(long startTime, long endTime, String source, String message) {
                boolean isSend = System.currentTimeMillis() - lastVideoTime > NativeExpressView.CALLBACK_INTERVAL;
                if (isSend) {
                    lastVideoTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onPlayContinue(isSend, startTime, endTime, source, message);
                }
            }

            @Override
            public void onPlayEnd(String source, String message) {
                boolean isSend = System.currentTimeMillis() - lastRenderTime > NativeExpressView.CALLBACK_INTERVAL;
                if (isSend) {
                    lastRenderTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onPlayEnd(isSend, source, message);
                }
            }
        });
    }

    public void bindController(String id, final boolean showLandingPage) {
        // An id that is present but mapped to null is left as it is, and nothing is bound for it.
        if (controllers.containsKey(id)) {
            AdExtraData tempController = controllers.get(id);
            if (tempController != null) {
                if (showLandingPage) {
                    tempController.setClickAction(AdUtils.getClickAction(adInfo));
                }
                if (tempController instanceof AdPageController) {
                    ((AdPageController) tempController).getLoader().setDirectDownload(enableDownload);
                } else if (tempController instanceof BaseController) {
                    ((BaseController) tempController).getLoader().setDirectDownload(enableDownload);
                }
                // Reuse path: the existing controller is configured again and bound with fresh
                // extras from adInfo.
                tempController.bind(AdUtils2.getExtras(adInfo), false);
            }
        } else {
            // New path: creates a controller for this id and sets it up the same way as the reuse
            // path.
            final AdExtraData tempController = ClickHandlerFactory.createUrlController(activity, id, adInfo, slotId);
            if (showLandingPage) {
                tempController.setClickAction(AdUtils.getClickAction(adInfo));
            }
            if (tempController instanceof AdPageController) {
                ((AdPageController) tempController).getLoader().setDirectDownload(enableDownload);
            } else if (tempController instanceof BaseController) {
                ((BaseController) tempController).getLoader().setDirectDownload(enableDownload);
            }
            // The map entry is stored before binding, so the controller is registered even if bind
            // throws.
            controllers.put(id, tempController);
            tempController.bind(AdUtils2.getExtras(adInfo), false);
        }
    }

    public void setActionListener(final ActionListener listener) {
        // playerController is used directly here, so call this only after init or ensureController
        // has created it.
        playerController.registerHandler(1, new CommandHandler() {
            @Override
            public boolean handle(int cmd, String param, String extra1, String extra2, Object extra3) {
                switch (cmd) {
                    case 1:
                        // Commands with an empty param, extra1 or extra2 do nothing, and every
                        // path, including unknown commands, returns true.
                        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(extra1) && !TextUtils.isEmpty(extra2)) {
                            // The click fires only when extra1 is one of the first two values and
                            // extra2 equals the third; every other combination takes this branch
                            // instead.
                            if (!(extra1.equals(NativeDecoder.decodeString(new byte[]{}, 181)) || extra1.equals(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 201))) || !extra2.equals(StringDecryptor.decryptString(new byte[]{}, 84))) {
                                if (extra1.equals(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 110)) || extra1.equals(StringDecryptor.decryptString(new byte[]{}, 161))) {
                                    // c2 starts at 65535 to mean no match; the hash picks a
                                    // candidate and equals confirms it, so a string with a
                                    // colliding hash stays unmatched.
                                    char c2 = 65535;
                                    int hashCode = extra2.hashCode();
                                    if (hashCode != -1297985154) {
                                        if (hashCode == 1682049151 && extra2.equals(StringDecryptor.decryptString(new byte[]{}, 6))) {
                                            c2 = 0;
                                        }
                                    } else if (extra2.equals(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 39))) {
                                        c2 = 1;
                                    }
                                    // Cases 0 and 1 send an event for extra1 with different
                                    // labels, and an unmatched extra2 sends nothing.
                                    if (c2 == 0) {
                                        AdEventReporter2.sendEvent(adInfo, extra1, NativeDecoder.decodeString(new byte[]{}, 184), null);
                                        return true;
                                    } else if (c2 == 1) {
                                        AdEventReporter2.sendEvent(adInfo, extra1, StringDecryptor.decryptString(new byte[]{}, 13), null);
                                        return true;
                                    }
                                    return true;
                                }
                                return true;
                            }
                            // Passes the stored end card view with empty click info, then clears
                            // it so a repeated command hands over null.
                            listener.onClick(endCardView, new ClickEventInfo());
                            endCardView = null;
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    public void handleClick(View clickView, ActionListener listener, ClickEventInfo clickInfo) {
        // Without a main controller or without a view, the click goes straight to the listener
        // with the given click info.
        if (playerController == null || clickView == null) {
            listener.onClick(clickView, clickInfo);
            return;
        }
        // Otherwise only four view ids produce a named event, with null params, and any other id
        // calls nothing on the listener.
        if (clickView.getId() == 2114387615) {
            listener.onEvent(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 201), null);
        } else if (clickView.getId() == 2114387636) {
            listener.onEvent(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 127), null);
        } else if (clickView.getId() == 2114387881) {
            listener.onEvent(NativeDecoder.decodeString(new byte[]{}, 74), null);
        } else if (clickView.getId() == 2114387799) {
            listener.onEvent(NativeDecoder.decodeString(new byte[]{}, 225), null);
        }
    }

    public interface ActionListener {
        void onEvent(String eventName, JSONObject params);

        void onClick(View clickView, ClickEventInfo eventInfo);
    }

    public class DownloadHandler implements DownloadListener {
        /**
         * Starts true and is changed only through setEnableDownload.
         */
        private boolean isDownload = true;

        @Override
        public void onDownloadStart(String url, String mimeType, String contentDisposition, String charset, long length) {
            setEnableDownload(isDownload);
            // Binds or rebinds the controller keyed by the download URL with the ad's click action
            // set, then notifies the activity.
            bindController(url, true);
            activity.handleDownloadEvent(1);
        }

        public void setEnableDownload(boolean b) {
            isDownload = b;
        }
    }

    public void dispatchState(ProcessFlags.StateSource elementType) {
        if (playerController != null) {
            // Forwards the state only when a main controller exists, so calls made before it is
            // created are ignored.
            playerController.dispatchState(elementType);
        }
    }

}
