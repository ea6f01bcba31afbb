/*
 * Hosts a reward-page card rendered by a Tachikoma template inside a FrameLayout, feeding it
 * reward data and relaying its video, skip and back events to the shared rewardPresenter. onCreate
 * must run before the container is touched, since it resolves the view from getRootViewId.
 * registerJsHandlers installs the data provider, back-press and playback bridges; playback
 * callbacks update the ad template's current play time and forward to playEventHandler and the
 * monitors. A render failure hides the container and sets a flag that keeps onShow from showing it
 * again.
 */
package com.kwad.components.ad.reward.presenter.tkcontainer;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.RewardInfo;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.monitor.RewardMonitorCard;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardPlayController;
import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.components.core.webview.jshandler.JsVideoPlayHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkBackPressHandler;
import com.kwad.components.core.webview.tachikoma.TkWebViewJsHandler;
import com.kwad.components.core.webview.tachikoma.model.ErrorInfo;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.util.display.ScreenUtils2;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

public class RewardCardPresenter extends TkContainerPresenter {
    private FrameLayout tkContainer;
    /**
     * Set only by onTKRenderFail and never cleared in this class, so after one failure the card
     * stays hidden on every later onShow.
     */
    private boolean renderFailed = false;

    /**
     * GONE rather than INVISIBLE, so the hidden card takes no layout space; needs onCreate to have
     * assigned tkContainer first.
     */
    private void setContainerVisible2(boolean visible) {
        tkContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onShow() {
        super.onShow();

        // 重新展示时，如果加载没有失败，让广告可见
        if (!renderFailed) {
            setContainerVisible2(true);
        }
    }

    @IdRes
    public int getRootViewId() {
        return R.id.ksad_js_reward_card;
    }

    /**
     * Delegates to the template's load controller; while none exists, the press is reported as
     * NOT_HANDLED.
     */
    public final BackPressHandleResult handleBackPress() {
        return tkLoadController == null ? BackPressHandleResult.NOT_HANDLED
                : tkLoadController.onBackPressed();
    }

    @Override
    public FrameLayout getTKContainer() {
        return tkContainer;
    }

    @Override
    public String getTkTemplateId() {
        return AdMatrixUtils.getVideoLiveTKTemplateId(((AdPresenter) rewardPresenter).mAdTemplate);
    }

    @Override
    public String getTKReaderScene() {
        return StringDecryptor.decrypt(new byte[]{}, 86);
    }

    @Override
    public final void onTemplateUpdate(AdTemplate template) {

    }

    @Override
    public final boolean isRewardCardEnabled() {
        return true;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // getTKContainer and setContainerVisible2 both depend on this lookup, so neither can be
        // used before onCreate has run.
        tkContainer = (FrameLayout) findViewById(getRootViewId());
    }

    @Override
    public final void registerJsHandlers(ComponentHost host, JsWebContext context) {
        super.registerJsHandlers(host, context);

        // 数据提供
        host.add(createTkDataProvider());

        // 返回按钮
        host.add(new TkBackPressHandler(() ->
                RewardInfo.notifyBackPressed(rewardPresenter.mContext)
        ));

        // 播放进度
        host.add(new JsVideoPlayHandler() {

            @Override
            public final void onPlayStart(ErrorInfo params) {
                super.onPlayStart(params);
                // 视频播放开始事件
                rewardPresenter.playEventHandler.onVideoPlayStart();
                RewardMonitorCard.reportPlayStart(rewardPresenter.adInfo,
                        ((AdPresenter) rewardPresenter).mAdTemplate,
                        rewardPresenter.mPageEnterTime);
            }

            @Override
            public final void onPlayError(ErrorInfo params) {
                super.onPlayError(params);
                // The reason arrives as a long; the play-event handler receives it narrowed to
                // int, while the monitor report keeps the full long value.
                long errorReason = params.getErrorReasonValue();
                // 播放异常
                rewardPresenter.playEventHandler.onVideoPlayError(params.errorCode, (int) errorReason);
                RewardMonitorCard.reportPlayError(rewardPresenter.adInfo,
                        ((AdPresenter) rewardPresenter).mAdTemplate,
                        rewardPresenter.playParam, params.errorCode, errorReason);
                // This report uses this presenter's own mAdTemplate, whereas the calls above use
                // the reward presenter's template.
                RewardMonitor.reportVideoError(rewardPresenter.adInfo, RewardCardPresenter.this.mAdTemplate);
            }

            @Override
            public final void onPlayEnd(ErrorInfo params) {
                super.onPlayEnd(params);
                // 视频播放结束事件
                rewardPresenter.playEventHandler.onVideoPlayEnd();
                ((AdPresenter) rewardPresenter).mAdTemplate.setmCurPlayTime(-1);
                // After the video ends, the stored play time is reset to -1 and the same click
                // handling as onSkipToEnd runs, so ending and skipping lead to the same follow-up.
                RewardPlayController.handleAdClick(rewardPresenter);
            }

            @Override
            public final void onPlayProgress(ErrorInfo params) {
                // The position stored as current play time is taken from params.pageCount on each
                // progress event.
                super.onPlayProgress(params);
                // 视频播放进度事件
                ((AdPresenter) rewardPresenter).mAdTemplate.setmCurPlayTime(params.pageCount);
            }
        });
    }

    @Override
    public final void onSkipToEnd(final TkSkipInfo tkSkipInfo) {
        LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 7),
                NativeDecoder.decode(new byte[]{}, 161) + tkSkipInfo.skipSeconds);
        // The skip work is posted to the UI thread rather than run on the thread that delivered
        // the callback.
        ExceptionUtils.postOnUiThread(new Task() {
            @Override
            public final void doTask() {
                if (rewardPresenter != null && rewardPresenter.playEventHandler != null) {
                    // Converts seconds to milliseconds, e.g. skipSeconds 5 becomes 5000; the 1000L
                    // keeps the product in long arithmetic.
                    long skipTime = tkSkipInfo.skipSeconds * 1000L;
                    rewardPresenter.playEventHandler.onVideoSkipToEnd(skipTime);
                }
                // Runs even when the null check above skips the play-event call.
                RewardPlayController.handleAdClick(rewardPresenter);
            }
        });
    }

    @Override
    public final void onTKRenderFail(TKRenderFailReason reason) {
        super.onTKRenderFail(reason);
        RewardMonitor.reportTKRenderFail(mAdTemplate, reason);
        // The flag is set together with hiding, so a later onShow leaves the container GONE.
        renderFailed = true;
        setContainerVisible2(false);
    }

    @Override
    public final void onConfigureSize(JsAdHandler.SizeInfo data) {
        // Reports the full screen size in density-independent units rounded to nearest: a
        // 1080x2340 px screen at density 3.0 gives 360 + 0.5 truncated to 360 wide and 780 + 0.5
        // truncated to 780 high.
        final float density = ScreenUtils2.getDensity(getContext());
        float screenHeight = ScreenUtils2.getScreenHeight(getContext());
        data.width = (int) (ScreenUtils2.getScreenWidth(getContext()) / density + 0.5f);
        data.height = (int) (screenHeight / density + 0.5f);
    }

    private TkWebViewJsHandler createTkDataProvider() {
        return new TkWebViewJsHandler() {
            @Override
            public final void handleJsCall(String params, @NonNull ResultCallback jsResult) {
                super.handleJsCall(params, jsResult);
                TachikomaInfo info = new TachikomaInfo();
                // A fresh TachikomaInfo is built on every JS call, so the template receives the
                // reward data as read at call time.
                info.data = RewardInfo.getRewardData();
                jsResult.onSuccess(info);
            }
        };
    }

}
