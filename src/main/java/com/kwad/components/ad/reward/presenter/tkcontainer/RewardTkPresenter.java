/*
 * Hosts a TK-rendered card inside the reward ad page. It finds its FrameLayout on create, shows it
 * on bind unless a render has already failed, and copies that outcome into the caller's showTkCard
 * flag. When the prefetcher delivers cached ads, it builds a list with the current ad first and
 * pushes it to the loaded page, through the template-list handler if one exists or by storing it
 * on the load controller. Selections coming back from the page either close the ad or switch to a
 * matching cached ad. It also registers the JS handlers the page calls for reward events, status,
 * back press, reward data and orientation.
 */
package com.kwad.components.ad.reward.presenter.tkcontainer;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.interaction.RewardDataJsHandler;
import com.kwad.components.ad.reward.interaction.RewardEvent;
import com.kwad.components.ad.reward.interaction.RewardEventListener;
import com.kwad.components.ad.reward.listener.PlayEndInfo;
import com.kwad.components.ad.reward.listener.PlayEventHandler;
import com.kwad.components.ad.reward.listener.TkPageListener;
import com.kwad.components.ad.reward.model.RewardInfo;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardPlayController;
import com.kwad.components.ad.reward.tk.DialogDismisser;
import com.kwad.components.ad.reward.jshandler.TemplateListJsHandler;
import com.kwad.components.ad.reward.tk.loader.TkLoadController;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.prefetch.AdCacheItem;
import com.kwad.components.core.prefetch.AdPrefetcher.Callback2;
import com.kwad.components.core.webview.jshandler.OrientationCallback;
import com.kwad.components.core.webview.jshandler.OrientationJsHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkBackPressHandler;
import com.kwad.components.core.webview.tachikoma.TkStatusHandler;
import com.kwad.components.core.webview.tachikoma.TkWebViewJsHandler;
import com.kwad.components.core.webview.tachikoma.listener.TkStateListener;
import com.kwad.components.core.webview.tachikoma.model.TachikomaConfig;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.local.LocalAdCache;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.function.ResultConsumer;
import com.kwad.sdk.mvp.AdPresenter;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class RewardTkPresenter extends TkContainerPresenter implements TkPageListener, Callback2 {
    /**
     * Created in registerJsHandlers and null until then; tkStateListener checks for null, so state
     * changes before registration are not forwarded.
     */
    private TkStatusHandler tkStatusHandler;
    /**
     * Holds the last non-empty list from onAdsLoaded; onTemplateSelected looks up cached ads here
     * by creative id.
     */
    private List<AdCacheItem> cardList;
    public FrameLayout tkContainer;
    /**
     * Set by onTKRenderFail and never cleared in this class; once true, onBind, onPageRestored and
     * onPlayableShow leave the container hidden, and showTkCard is kept false.
     */
    private boolean renderFailed = false;
    /**
     * Pushes the caller's statusEnabled flag to the page as 1 or 0 on every state change, the same
     * encoding createTkStatusProvider returns when the page asks directly.
     */
    private final TkStateListener tkStateListener = new TkStateListener() {
        @Override
        public final void onStateChanged() {
            if (tkStatusHandler != null) {
                TachikomaConfig tachikomaConfig = new TachikomaConfig();
                tachikomaConfig.status = callerContext.statusEnabled ? 1 : 0;
                tkStatusHandler.sendStatus(tachikomaConfig);
            }
        }
    };
    
    /**
     * Logs the requested state, then sets the container to 0 (View.VISIBLE) or 8 (View.GONE); does
     * nothing if onCreate has not yet found the container.
     */
    private void setContainerVisible(boolean visible) {
        String tag = StringDecryptor.decryptString(new byte[]{}, 216);
        int goneValue = 8;
        LogCenter.debug(tag, new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 225)).append(visible).toString());
        FrameLayout container = this.tkContainer;
        if (container == null) {
            return;
        }
        container.setVisibility(visible ? 0 : goneValue);
    }
    
    /**
     * Runs the base handler, then answers the page call with the current reward data taken from
     * RewardInfo.
     */
    private TkWebViewJsHandler createTkDataProvider() {
        return new TkWebViewJsHandler() {
            @Override
            public final void handleJsCall(String s, @NonNull ResultCallback jsResult) {
                super.handleJsCall(s, jsResult);
                TachikomaInfo infoObtainedFromJs = new TachikomaInfo();
                infoObtainedFromJs.data = RewardInfo.getRewardData();
                jsResult.onSuccess(infoObtainedFromJs);
            }
        };
    }
    
    @Override
    public final void onBind() {
        super.onBind();
        // A card whose render already failed stays hidden when bound again.
        if (!renderFailed) {
            setContainerVisible(true);
        }
        RewardPresenter rewardPresenter = this.callerContext;
        // showCard ends up as the inverse of renderFailed: true on a normal bind, false after a
        // failed render.
        boolean showCard = true;
        if (renderFailed) {
            showCard = false;
        }

        rewardPresenter.showTkCard = showCard;
        // Registers for prefetch results so onAdsLoaded can forward cached ads; onUnbind removes
        // this and the manager registration.
        this.callerContext.addPrefetchCallback((Callback2) this);
        RewardManager.getInstance().register(this);
    }
    
    @Override
    public final void onPageRestored() {
        // Shows the card again after onPlayableShow hid it, but only if rendering did not fail and
        // the container exists.
        if (!renderFailed && this.tkContainer != null) {
            this.tkContainer.setVisibility(View.VISIBLE);
        }
    }
    
    @IdRes
    public int getContainerViewId() {
        return R.id.ksad_js_reward_card;
    }
    
    /**
     * Delegates to the load controller; before it exists the press is reported as NOT_HANDLED,
     * leaving the caller to deal with it.
     */
    public final BackPressHandleResult handleBackPress() {
        TkLoadController backPressManager = this.tkLoadController;
        if (backPressManager == null) {
            return BackPressHandleResult.NOT_HANDLED;
        }
        return backPressManager.onBackPressed();
    }
    
    @Override
    public FrameLayout getTKContainer() {
        return tkContainer;
    }
    
    @Override
    public String getTKReaderScene() {
        return StringDecryptor.decryptString(new byte[]{}, 15);
    }
    
    @Override
    public String getTkTemplateId() {
        return AdMatrixUtils.getNeoTKTemplateId(((AdPresenter) this.callerContext).mAdTemplate);
    }
    
    // The current ad comes first, followed by the prefetched ones
    private static List<AdTemplate> buildTemplateList(List<AdCacheItem> cacheList, AdTemplate adTemplate) {
        // For example, with two cached items the result has three templates: the current ad at
        // index 0, then the cached ones in the order toAdTemplates returns.
        List<AdTemplate> templates = new ArrayList<>();
        templates.add(adTemplate);
        templates.addAll(AdCacheItem.toAdTemplates(cacheList));
        return templates;
    }
    
    @Override
    public final void onCreate() {
        super.onCreate();
        // tkContainer stays null until this lookup, so visibility changes requested earlier are
        // skipped.
        this.tkContainer = (FrameLayout) findViewById(getContainerViewId());
    }
    
    @Override
    public final void onUnbind() {
        super.onUnbind();
        this.callerContext.removePrefetchCallback((Callback2) this);
        RewardManager.getInstance().unregister(this);
    }

    @Override
    public final void onTemplateSelected(@Nullable TemplateParams params) {
        // A null selection, or one whose creative id and ad style already appear in the proceed
        // template list, ends the ad. A selection with no template of its own, or marked as from
        // the cache, switches to the cached ad with the same creative id, and nothing happens if
        // none is found. Any other selection also closes the ad.
        if (params == null || AdTemplateHelper.containsTemplate(this.callerContext.mAdResultData.getProceedTemplateList(), params.creativeId, params.adStyle)) {
            this.callerContext.playEventHandler.closeAd();
        } else if (params.adTemplate == null || params.fromCache) {
            AdCacheItem item = RewardPresenter.findCacheItem(cardList, params.creativeId);
            if (item != null) {
                callerContext.selectCacheItem(item);
            }
        } else {
            this.callerContext.playEventHandler.closeAd();
        }
    }

    @Override
    public final void onPlayableShow(PlayableSource playableSource, @Nullable PlayEndInfo playEndInfo) {
        // Hides the card while a playable is shown; onPageRestored makes it visible again.
        if (!renderFailed && this.tkContainer != null) {
            this.tkContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSkipToEnd(TkSkipInfo skipInfo) {
        // Logs the skip time in seconds from the page.
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 1), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 203)).append(skipInfo.skipSeconds).toString());
        if (this.callerContext != null) {
            PlayEventHandler handler = this.callerContext.playEventHandler;
            if (handler != null) {
                // Converts seconds to milliseconds, e.g. 5 becomes 5000; the cast to long comes
                // before the multiplication, so large values do not overflow int.
                handler.onVideoSkipToEnd(((long) skipInfo.skipSeconds) * 1000);
            }
        }
        // The skip counts as an ad click; afterwards every dialog in the caller's dismisser list
        // is dismissed.
        RewardPlayController.handleAdClick(this.callerContext);
        RewardPresenter.forEach(this.callerContext.dialogDismissers, new ResultConsumer() {
            private static void dismissDialog(DialogDismisser dialogDismisser) {
                dialogDismisser.dismiss();
            }

            @Override
            public final void accept(Object item) {
                dismissDialog((DialogDismisser) item);
            }
        });
    }

    @Override
    public final void onWebClose(WebCloseStatus status) {
        super.onWebClose(status);
    }
    
    @Override
    public final void onAdsLoaded(@Nullable List<AdCacheItem> cacheItems) {
        // Null or empty results, and results that arrive before the load controller exists, are
        // ignored, and cardList keeps its previous value.
        if (cacheItems != null && cacheItems.size() != 0 && this.tkLoadController != null) {
            cardList = cacheItems;
            List<AdTemplate> templateList = buildTemplateList(cacheItems, ((AdPresenter) this.callerContext).mAdTemplate);
            JsWebContext context = this.tkLoadController.getJsWebContext();
            if (context != null) {
                context.setAdTemplateList(templateList);
            }
            // When the page's template-list handler is already available, the list is sent at
            // once; otherwise it is stored on the controller instead.
            TemplateListJsHandler jsHandler = this.tkLoadController.getTemplateListHandler();
            if (jsHandler != null) {
                jsHandler.sendTemplates(templateList);
            } else {
                this.tkLoadController.setTemplateList(templateList);
            }
        }
    }
    
    @Override
    public final void onTKRenderFail(TKRenderFailReason reason) {
        super.onTKRenderFail(reason);
        RewardMonitor.reportTKRenderFail(this.mAdTemplate, reason);
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 129), NativeDecoder.decodeString(new byte[]{}, 146));
        // Recorded before hiding, so later onBind, onPageRestored and onPlayableShow calls keep
        // the card hidden; the caller's showTkCard flag is cleared as well.
        renderFailed = true;
        this.callerContext.showTkCard = false;
        setContainerVisible(false);
    }
    
    @Override
    public final void registerJsHandlers(ComponentHost provider, JsWebContext jsWebContext) {
        super.registerJsHandlers(provider, jsWebContext);
        // Reward events from the page are logged with their type and handed to handleRewardEvent.
        provider.add(new RewardDataJsHandler(new RewardEventListener() {
            @Override
            public final void onEvent(RewardEvent rewardEvent) {
                LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 242), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 49)).append(rewardEvent.getType()).toString());
                RewardTkPresenter.this.handleRewardEvent(rewardEvent);
            }
        }));
        // The status handler is created before the state listener is installed, so the first state
        // change already has a handler to send through.
        tkStatusHandler = createTkStatusProvider();
        callerContext.setTkStateListener(tkStateListener);
        provider.add(tkStatusHandler);
        provider.add(new TkBackPressHandler(new TkBackPressHandler.Callback() {
            @Override
            public final void onBackPressed() {
                // A back press raised by the page is passed to RewardInfo with the caller's
                // context.
                RewardInfo.notifyBackPressed(RewardTkPresenter.this.callerContext.mContext);
            }
        }));
        provider.add(createTkDataProvider());
        provider.add(new OrientationJsHandler(new OrientationCallback() {
            @Override
            public final void onRequest(OrientationJsHandler handler, String s) {
                // For one request key the page gets true only when RewardPresenter.isAvailable
                // accepts the ad's video shake subtitle, local ad caching is enabled and
                // mScreenOrientation is 0; other keys get no reply.
                if (TextUtils.equals(s, NativeDecoder.decodeString(new byte[]{}, 151))) {
                    handler.sendResult(RewardPresenter.isAvailable(AdTemplateHelper.getNeoVideoShakeSubtitle(((AdPresenter) callerContext).mAdTemplate)) && LocalAdCache.isCacheEnabled() && callerContext.mScreenOrientation == 0);
                }
            }
        }));
    }
    
    /**
     * Answers direct status queries with statusEnabled encoded as 1 or 0, after the base handler
     * has run.
     */
    private TkStatusHandler createTkStatusProvider() {
        return new TkStatusHandler() {
            @Override
            public final void handleJsCall(String s, @NonNull ResultCallback jsResult) {
                super.handleJsCall(s, jsResult);
                TachikomaConfig tachikomaConfig = new TachikomaConfig();
                tachikomaConfig.status = callerContext.statusEnabled ? 1 : 0;
                jsResult.onSuccess(tachikomaConfig);
            }
        };
    }

    /**
     * Covering the page leaves the card as it is; only onPlayableShow and a failed render hide it.
     */
    @Override
    public final void onPageCovered() {
    }

    @Override
    public final void onAdTemplateChanged(AdTemplate adTemplate) {
    }

    @Override
    public final void onRequestResult(int resultCode) {
    }
    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
