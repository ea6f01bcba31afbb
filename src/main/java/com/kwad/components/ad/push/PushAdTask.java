/*
 * Handles one push ad tied to one ad template, from fetching its page to showing it once.
 * requestPushData prefetches a single ad for the template's scene and, if the first result has a
 * push template, builds a PushAdPage. A show is posted on the main looper either after the ad's
 * push delay with what 1000001 via scheduleForPresenter, or 500 ms later with what 1000002 via
 * scheduleRetry, which skips posting while a 1000001 message is pending. run waits until
 * AdDisplayQueue is not showing, then showPush checks the manager's canPush, the one-time shown
 * flag and the page. The static requesting flag is shared by all tasks, so only one prefetch runs
 * at a time.
 */
package com.kwad.components.ad.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.display.listener.AdShowListener;
import com.kwad.components.core.display.queue.AdDisplayListener;
import com.kwad.components.core.display.queue.AdDisplayQueue;
import com.kwad.components.core.internal.api.AdComponent;
import com.kwad.components.core.prefetch.AdCacheItem;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileUtils;

import java.util.List;

import app.common.text.StringDecryptor;

/**
 * 推送展示的业务逻辑
 * 包括对AdInfo数据的解析，以及延时显示操作
 */
public final class PushAdTask implements Runnable {

    /**
     * Static, so every task posts to the same main-thread handler, and hasMessages sees messages
     * posted by any task.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Shared by all tasks; it is cleared on a failed, empty or push-less result, or in showPush
     * once canPush passes, and stays true after a successful fetch until then.
     */
    private static volatile boolean requesting = false;
    /**
     * 推送的延时时间
     */
    private final long delayTime;
    /**
     * 当前推送对应关联的广告数据信息
     */
    private final AdTemplate adTemplate;

    /**
     * Set just before showing so repeated runs, such as retries, show the page at most once.
     */
    private boolean shown = false;

    /**
     * 拉取到的素材数据后的页面对象
     */
    @Nullable
    private PushAdPage pushPage;

    /**
     * 新增广告被推送任务通知
     *
     * @param presenter 广告组件
     */
    public PushAdTask(@NonNull final AdComponent presenter) {
        adTemplate = presenter.getAdTemplate();
        // The delay is read once here, from the ad info's push show-after time in milliseconds.
        delayTime = AdInfoHelper.getAdPushShowAfterTimeMs(AdTemplateHelper.getAdInfo(adTemplate));
        LogCenter.debug(StringDecryptor.decode(new byte[]{}, 122), NativeDecoder.decode(new byte[]{}, 120) + adTemplate.hashCode() + StringDecryptor.decode(new byte[]{}, 141) + delayTime);
    }

    @MainThread
    private void showPush() {

        // When blocked, requesting is left unchanged and shown stays false, so a later retry can
        // still show.
        if (!PushAdManager.getInstance().canPush()) {
            LogCenter.debug(NativeDecoder.decode(new byte[]{}, 120), StringDecryptor.decode(new byte[]{}, 82));
            return;
        }
        // Clearing the shared flag lets later requestPushData calls from any task start a new
        // fetch.
        requesting = false;
        if (shown == true) {
            return;
        }
        // pushPage is still null if the fetch has not returned or yielded no push template;
        // nothing is shown then, and a later run may try again.
        if (pushPage != null && pushPage.canShow()) {
            shown = true;
            pushPage.show(new AdShowListener() {
                @Override
                public final void onShow() {
                    FileUtils.savePushShowTime(System.currentTimeMillis());
                    PushAdTracker.getInstance().onPushShown();
                }

                @Override
                public final void onDismiss() {
                    LogCenter.debug(StringDecryptor.decode(new byte[]{}, 145), NativeDecoder.decode(new byte[]{}, 106));
                    PushAdTracker.getInstance().onPushDismissed();
                    // Leaving the manager's list ends further retries for this task.
                    PushAdManager.getInstance().removeTask(PushAdTask.this);
                }
            });
        }
    }

    /**
     * 组件对应当前任务的广告时，按推送时间延时安排推送
     *
     * @param presenter 广告组件
     */
    public final void scheduleForPresenter(AdComponent presenter) {
        final AdTemplate adTemplate = presenter.getAdTemplate();
        // Tasks for other templates return here, so only the matching task schedules a show.
        if (!adTemplate.equals(this.adTemplate)) {
            LogCenter.debug(StringDecryptor.decode(new byte[]{}, 31), NativeDecoder.decode(new byte[]{}, 215));
            return;
        }
        LogCenter.debug(NativeDecoder.decode(new byte[]{}, 173), NativeDecoder.decode(new byte[]{}, 55) + delayTime + StringDecryptor.decode(new byte[]{}, 148) + adTemplate.hashCode());
        if (presenter.supportPushAd()) {
            // Tagged 1000001 so scheduleRetry can tell that a push-delay show is pending.
            postDelayed(1000001, this, delayTime);
        }
    }

    public final void requestPushData() {
        LogCenter.w(StringDecryptor.decode(new byte[]{}, 14), StringDecryptor.decode(new byte[]{}, 224) + requesting);
        // Any task's fetch in flight blocks this call entirely; it is not queued for later.
        if (requesting) {
            return;
        }
        // Without a scene, no request is made and requesting is left as is.
        if (adTemplate.mAdScene != null) {
            requesting = true;
            AdPrefetcher.requestSingle(adTemplate.mAdScene, new AdPrefetcher.Callback2() {
                @Override
                public final void onAdsLoaded(@Nullable List<AdCacheItem> list) {
                    LogCenter.debug(StringDecryptor.decode(new byte[]{}, 240), NativeDecoder.decode(new byte[]{}, 145) + list);
                    if ((list != null) && list.size() > 0) {
                        // Only the first returned item is used.
                        final AdTemplate adTemplate = list.get(0).getAdTemplate();
                        boolean hasPush = AdInfoHelper.hasPushTemplate(AdTemplateHelper.getAdInfo(adTemplate));
                        if (!hasPush) {
                            requesting = false;
                            LogCenter.debug(NativeDecoder.decode(new byte[]{}, 33), StringDecryptor.decode(new byte[]{}, 155));
                            return;
                        }
                        LogCenter.debug(StringDecryptor.decode(new byte[]{}, 42), StringDecryptor.decode(new byte[]{}, 221));
                        final Context context = ServiceProvider.getContext();
                        // On success requesting stays true, which blocks other fetches until
                        // showPush passes canPush.
                        pushPage = new PushAdPage(context, adTemplate);
                        return;
                    }
                    requesting = false;
                }

                @Override
                public final void onError(int code, String msg) {
                    LogCenter.debug(NativeDecoder.decode(new byte[]{}, 55), NativeDecoder.decode(new byte[]{}, 43) + msg);
                    requesting = false;
                }

                @Override
                public final void onRequestResult(int code) {
                }
            });
        }
    }

    public final void scheduleRetry() {
        LogCenter.debug(NativeDecoder.decode(new byte[]{}, 72), NativeDecoder.decode(new byte[]{}, 26));
        // 已有按推送时间安排的展示时，不再额外安排
        if (!MAIN_HANDLER.hasMessages(1000001)) {
            LogCenter.debug(StringDecryptor.decode(new byte[]{}, 254), NativeDecoder.decode(new byte[]{}, 79));
            // Retries are not deduplicated among themselves; several refreshes may post several
            // 1000002 messages, and the shown flag stops a second show.
            postDelayed(1000002, this, 500L);
        }
    }

    @Override
    public final void run() {
        // If another ad is on screen, the show waits; the listener removes itself so it fires only
        // once.
        if (AdDisplayQueue.getInstance().isShowing()) {
            AdDisplayQueue.getInstance().addListener(new AdDisplayListener() {
                @Override
                public final void onDisplayFinished() {
                    AdDisplayQueue.getInstance().removeListener(this);
                    showPush();
                }
            });
        } else {
            showPush();
        }
    }

    private static void postDelayed(int what, Runnable runnable, long delayMillis) {
        // Binding the runnable makes the handler run it when the message arrives, and what tags it
        // for hasMessages.
        Message message = Message.obtain(MAIN_HANDLER, runnable);
        message.what = what;
        MAIN_HANDLER.sendMessageDelayed(message, delayMillis);
    }

}
