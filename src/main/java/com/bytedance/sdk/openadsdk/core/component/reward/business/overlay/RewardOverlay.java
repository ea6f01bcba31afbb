/*
 * Manages an offer to load one more reward ad on top of the current one, marking the loaded
 * request as a replay before handing it back to the host. A user action enters through
 * handleAction. Actions 1 and 3 go straight to loadAd; action 2 goes through showDialog, whose
 * confirm callback then calls loadAd. The loader's results are posted to the main thread, where
 * they configure the request and notify the Host. The atomic flags and the fields count,
 * rewardFlag and enabled are shared between UI callbacks and pool tasks. checkReward refreshes
 * enabled and the reward texts through a cross-process settings call, and toJson and restoreState
 * save and reload that state as JSON.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.load.listener.base.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.MultiProcessSettings;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.reward.business.incentive.DialogRewardStrategy;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdRequest;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.AdLoader;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardLoadListener;
import com.bytedance.sdk.openadsdk.core.component.reward.videocache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.config.ConfigBundle;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.api.ad.model.AdResponse;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.ui.MainThread;
import com.bytedance.sdk.openadsdk.widget.TTProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class RewardOverlay implements ConfigEntry {
    private final Host host;
    /**
     * Set to true when a load starts and reset only on failure; a successful load leaves it true,
     * so handleAction rejects every later action.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set to true once a loaded request has been configured; after that the dialog callbacks
     * return without doing anything.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private int rewardAmount;
    /**
     * Play count sent to the loader as is; the loaded request gets count + 1, and checkReward asks
     * the settings service about count + 1.
     */
    private int count = 0;
    private boolean rewardFlag;
    /**
     * Gate checked by handleAction; rewritten by checkReward, restoreFromBundle and restoreState.
     */
    private boolean enabled = true;
    private String rewardTitle = "";
    private String rewardDesc = "";
    private String extraData = "";
    private String extraInfo = "";
    /**
     * Filled only from the settings response in restoreFromBundle, and passed to the dialog as its
     * extra info.
     */
    private String dialogConfig = "";
    private RewardDialogBase dialog;

    public RewardOverlay(Host host) {
        this.host = host;
    }

    /**
     * Fire-and-forget call on a pool thread to the settings binder for the host's scene; any
     * failure, including a missing binder, is swallowed.
     */
    private void notifyServer() {
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decrypt(new byte[]{}, 117)) {
            @Override
            public void run() {
                try {
                    MultiProcessSettings settings = MultiProcessSettings.Factory.create(BinderPool.getInstance(SdkContext.getContext()).queryBinder(5));
                    settings.call(ConfigBundle.getSettingsKey(host.getScene()), NativeDecoder.decode(new byte[]{}, 229), null);
                } catch (Throwable ignored) {
                }
            }
        }, 5);
    }

    /**
     * Returns false when the ad's config turns the dialog off, so handleAction reports the action
     * as not handled. Otherwise it builds a new dialog each time and returns whether showing it
     * succeeded.
     */
    private boolean showDialog() {
        if (!ConfigBundle.isDialogEnabled(host.getAd())) {
            return false;
        }
        if (loading.get()) {
            return true;
        }

        RewardCallback callback = new RewardCallback() {
            @Override
            public void onConfirm() {
                // A tap that arrives after a successful load would otherwise start a second load
                // or close the host.
                if (finished.get()) {
                    return;
                }
                if (dialog != null) {
                    // The dialog stays open with its loading state on; onError in loadAd calls
                    // hideLoading to undo this.
                    dialog.showLoading();
                }
                loadAd();
                AdEventReporter2.sendMessageEvent(host.getAd(), StringDecryptor.decrypt(new byte[]{}, 78), StringDecryptor.decrypt(new byte[]{}, 188), NativeDecoder.decode(new byte[]{}, 10));
            }

            @Override
            public void onCancel() {
                if (finished.get()) {
                    return;
                }
                AdEventReporter2.sendMessageEvent(host.getAd(), NativeDecoder.decode(new byte[]{}, 58), StringDecryptor.decrypt(new byte[]{}, 184), (String) null);
                host.onClose();
            }
        };

        // The dialog field is replaced before it is shown, so isReady and destroy always act on
        // the most recent dialog.
        dialog = new DialogRewardStrategy(host.getActivity(), host.getAd());
        dialog.setRewardTitle(rewardTitle);
        dialog.setRewardDesc(rewardDesc);
        dialog.setExtraInfo(dialogConfig);

        // Host preparation runs before the dialog is shown, not after the user confirms.
        host.prepare();

        return dialog.showDialog(callback).isSuccess();
    }

    /**
     * Resolves a cache key, fetches the cached ad data and starts the loader with the current
     * count. The listener may run off the UI thread, so each result is posted to the main thread
     * before it touches views or state.
     */
    private void loadAd() {
        try {
            loading.set(true);
            String rewardId = ConfigBundle.getNextCodeId(host.getAd());
            // If the configured next code id is empty, the reward amount's decimal text becomes
            // the key, e.g. rewardAmount 50 gives "50".
            if (TextUtils.isEmpty(rewardId)) {
                rewardId = String.valueOf(rewardAmount);
            }
            if (TextUtils.isEmpty(rewardId)) {
                rewardId = String.valueOf(AdUtils2.getCodeId(host.getAd()));
            }
            AdData data = RewardCacheManager.getInstance().getCachedAd(rewardId);
            String posId = ConfigBundle.getPosition(host.getAd());
            AdLoader.getInstance().load(data, posId, count, new RewardLoadListener(new AdLoadListener(null) {
                @Override
                public void onAdLoaded(AdResponse response) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a RewardAdRequest can be configured for replay. Any other
                            // response is treated as a failure: a toast is shown and loading is
                            // cleared so the user can try again.
                            if (response instanceof RewardAdRequest) {
                                RewardAdRequest request = (RewardAdRequest) response;
                                request.setPlayAgain(true);
                                request.setRewardAmount(rewardAmount);
                                // With count 0 the new request gets play count 1, so each replay
                                // carries one more than the play that started it.
                                request.setPlayAgainCount(count + 1);
                                request.setScene(host.getScene());
                                // Title and description are copied only as a pair; if either is
                                // empty, the request keeps its own texts.
                                if (!TextUtils.isEmpty(rewardTitle) && !TextUtils.isEmpty(rewardDesc)) {
                                    request.setRewardDesc(rewardDesc);
                                    request.setRewardTitle(rewardTitle);
                                }
                                request.setRewardFlag(rewardFlag);
                                request.setActivity(host.getActivity());
                                // The host is told before finished is set, but both happen in the
                                // same main-thread task, so the dialog callbacks cannot run in
                                // between.
                                host.onAdReady();
                                finished.set(true);
                            } else {
                                showToast(StringDecryptor.decrypt(new byte[]{}, 241));
                                loading.set(false);
                            }
                            // The spinner is removed after both the success and the wrong-type
                            // outcome.
                            host.setProgressView(View.GONE, null);
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(StringDecryptor.decrypt(new byte[]{}, 122));
                            loading.set(false);
                            if (dialog != null) {
                                dialog.hideLoading();
                            }
                            host.setProgressView(View.GONE, null);
                        }
                    });
                }

                @Override
                public void onAdCached(AdResponse response) {
                }

                @Override
                public void onVideoCached() {
                }
            }));
        } catch (Throwable ignored) {
            // A synchronous failure while starting the load clears loading so the action can be
            // retried.
            loading.set(false);
            showToast(StringDecryptor.decrypt(new byte[]{}, 146));
        }
    }

    @Override
    public void setStarted(boolean starded) {
        started.set(starded);
    }

    @Override
    public boolean isStarted() {
        return started.get();
    }

    @Override
    public void setCount(int num) {
        this.count = num;
    }

    @Override
    public void setRewardFlag(boolean rewarded) {
        this.rewardFlag = rewarded;
    }

    @Override
    public void setRewardAmount(int amount) {
        this.rewardAmount = amount;
    }

    @Override
    public boolean isFinished() {
        return finished.get();
    }

    @Override
    public boolean isReady() {
        // Returns false until showDialog has created a dialog at least once.
        if (dialog == null) {
            return false;
        }
        return dialog.isReady();
    }

    // 1 and 3 load the ad right away, 2 asks the user first through a dialog
    @Override
    public boolean handleAction(int which) {
        // Every rejection here returns false; the order of checks does not change the result.
        if (host == null || host.getActivity() == null || host.getAd() == null) {
            return false;
        }

        if (loading.get()) {
            return false;
        }

        if (!enabled) {
            return false;
        }

        if (which == 2) {
            return showDialog();
        } else if (which == 3) {
            host.setProgressView(View.VISIBLE, createProgressBar(host.getActivity()));
            loadAd();
            AdEventReporter2.sendMessageEvent(host.getAd(), StringDecryptor.decrypt(new byte[]{}, 139), StringDecryptor.decrypt(new byte[]{}, 128), StringDecryptor.decrypt(new byte[]{}, 203));
        } else if (which == 1) {
            host.setProgressView(View.VISIBLE, createProgressBar(host.getActivity()));
            loadAd();
            AdEventReporter2.sendMessageEvent(host.getAd(), StringDecryptor.decrypt(new byte[]{}, 193), StringDecryptor.decrypt(new byte[]{}, 122), NativeDecoder.decode(new byte[]{}, 109));
        }
        return true;
    }

    @Override
    public void checkReward() {
        if (host == null || host.getActivity() == null || host.getAd() == null) {
            return;
        }

        if (!ConfigBundle.isFeatureEnabled(host.getAd())) {
            return;
        }

        if (!rewardFlag) {
            // Without a reward the offer stays available only on the first play, e.g. count 0
            // enables it and count 2 disables it.
            enabled = count == 0;
            host.updateReward(enabled, null, null);
        } else {
            enabled = false;
            host.updateReward(false, rewardTitle, rewardDesc);

            // Captured before the task is queued, so a later setCount cannot change the value that
            // is sent.
            int nextCount = count + 1;
            ThreadPool.execute(new NamedRunnable(StringDecryptor.decrypt(new byte[]{}, 110)) {
                @Override
                public void run() {
                    try {
                        MultiProcessSettings settings = MultiProcessSettings.Factory.create(BinderPool.getInstance(SdkContext.getContext()).queryBinder(5));
                        Bundle data = new Bundle();
                        data.putInt(NativeDecoder.decode(new byte[]{}, 97), nextCount);
                        Bundle resp = settings.call(ConfigBundle.getSettingsKey(host.getScene()), StringDecryptor.decrypt(new byte[]{}, 34), data);
                        // A null response makes restoreFromBundle throw, and the catch below
                        // swallows it, leaving the disabled state in place.
                        restoreFromBundle(resp);
                    } catch (Throwable ignored) {
                    }
                }
            }, 5);
        }
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    @Override
    public String getExtraData() {
        return extraData;
    }

    @Override
    public void setExtraData(String data) {
        this.extraData = data;
    }

    @Override
    public String toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decrypt(new byte[]{}, 67), started.get());
            data.put(StringDecryptor.decrypt(new byte[]{}, 209), rewardAmount);
            data.put(NativeDecoder.decode(new byte[]{}, 55), count);
            data.put(NativeDecoder.decode(new byte[]{}, 208), rewardFlag);
            data.put(NativeDecoder.decode(new byte[]{}, 21), enabled);
            data.put(NativeDecoder.decode(new byte[]{}, 78), rewardTitle);
            data.put(NativeDecoder.decode(new byte[]{}, 170), rewardDesc);
            data.put(StringDecryptor.decrypt(new byte[]{}, 95), extraData);
            data.put(NativeDecoder.decode(new byte[]{}, 25), extraInfo);
        } catch (Exception ignored) {
        }
        return data.toString();
    }

    @Override
    public void restoreState(String json) {
        try {
            JSONObject data = new JSONObject(json);
            // started is read first with getBoolean, so if that key is missing or not a boolean
            // the exception skips every field and none changes. The later opt reads fall back to
            // 0, false or an empty string.
            started.set(data.getBoolean(StringDecryptor.decrypt(new byte[]{}, 73)));
            rewardAmount = data.optInt(NativeDecoder.decode(new byte[]{}, 24));
            count = data.optInt(StringDecryptor.decrypt(new byte[]{}, 66));
            rewardFlag = data.optBoolean(NativeDecoder.decode(new byte[]{}, 191));
            enabled = data.optBoolean(StringDecryptor.decrypt(new byte[]{}, 244));
            rewardTitle = data.optString(NativeDecoder.decode(new byte[]{}, 191));
            rewardDesc = data.optString(NativeDecoder.decode(new byte[]{}, 38));
            extraData = data.optString(StringDecryptor.decrypt(new byte[]{}, 78));
            extraInfo = data.optString(NativeDecoder.decode(new byte[]{}, 178));
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on the pool thread of checkReward. enabled takes the response's reward flag, and the
     * host UI is updated on the main thread only when that flag is true.
     */
    private void restoreFromBundle(Bundle data) {
        boolean isReward = data.getBoolean(NativeDecoder.decode(new byte[]{}, 5));
        rewardTitle = data.getString(StringDecryptor.decrypt(new byte[]{}, 49));
        rewardDesc = data.getString(NativeDecoder.decode(new byte[]{}, 105));
        dialogConfig = data.getString(StringDecryptor.decrypt(new byte[]{}, 240));
        enabled = isReward;
        if (isReward) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    host.updateReward(true, rewardTitle, rewardDesc);
                }
            });
        }
    }

    /**
     * Does nothing when the host or its activity is null; otherwise posts, so it can be called
     * from pool threads and from the catch in loadAd.
     */
    private void showToast(final String message) {
        if (host == null || host.getActivity() == null) {
            return;
        }

        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(host.getActivity(), message, 0);
            }
        });
    }

    @Override
    public void destroy() {
        if (dialog != null) {
            dialog.onStart();
        }
        notifyServer();
    }

    /**
     * Builds a 240 by 240 pixel spinner centred in a FrameLayout, with a 2 dp rounded background
     * and 10 dp of padding on every side.
     */
    private TTProgressBar createProgressBar(Context context) {
        TTProgressBar pb = new TTProgressBar(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(240, 240);
        params.gravity = Gravity.CENTER;
        pb.setLayoutParams(params);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(NativeDecoder.decode(new byte[]{}, 249)));
        drawable.setCornerRadius(ScreenUtils2.dpToPx(context, 2.0f));

        pb.setBackground(drawable);
        int pad = ScreenUtils2.dpToPx(context, 10.0f);
        pb.setPadding(pad, pad, pad, pad);
        pb.setIndeterminateDrawable(ResourceUtils.getDrawable(context, StringDecryptor.decrypt(new byte[]{}, 246)));
        return pb;
    }
}
