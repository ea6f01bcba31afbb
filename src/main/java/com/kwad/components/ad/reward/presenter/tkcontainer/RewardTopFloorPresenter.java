/*
 * Runs a TK-rendered top-floor overlay on the reward page and drives the page's lifecycle from the
 * caller's play-state callbacks. On bind it registers for play-state, action-bar, play-end-page
 * and manager events; on unbind it sends hide and destroy to the page before removing those
 * registrations. The view becomes visible only after a successful render. The first visible state
 * after a handler is set sends show and visible, later ones send resume, and hiding sends pause.
 * Height queries from the page are answered with the action bar's height in dp.
 */
package com.kwad.components.ad.reward.presenter.tkcontainer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.listener.ActionBarModel;
import com.kwad.components.ad.reward.listener.PlayEndInfo;
import com.kwad.components.ad.reward.listener.PlayEndPageAdapter;
import com.kwad.components.ad.reward.listener.Prioritized;
import com.kwad.components.ad.reward.listener.TkPageListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarShowListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.components.core.webview.jshandler.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.handler.HeightHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.util.display.ScreenUtils2;

public final class RewardTopFloorPresenter extends TopFloorBasePresenter implements TkPageListener, ActionBarShowListener {
    /**
     * Becomes true after the first show/visible pair, so later visible states send resume instead;
     * it is never reset in this class.
     */
    private boolean tkInitialized;
    /**
     * Set on pre-show and show, cleared on pre-hide and hide; updateTkState does nothing while it
     * is false.
     */
    private boolean isVisible;
    private TkJsHandler tkJsHandler;
    @Nullable
    private View actionBarView;
    /**
     * True from a successful render until a failed one; onPageRestored and onPageCovered change
     * the view only while it is true.
     */
    private boolean isShowing = false;

    private Prioritized mPlayEndPageListener = new PlayEndPageAdapter() {
        @Override
        public final void onPlayEndPageShow() {
            // isShowing stays true here, so a later onPageRestored can show the overlay again.
            topFloorView.setVisibility(View.GONE);
        }
    };

    private RewardPresenter.PlayStateListener rewardStateListener = new RewardPresenter.PlayStateListener() {
        @Override
        public final void onPreShow() {
            isVisible = true;
        }

        @Override
        public final void onShow() {
            isVisible = true;
            updateTkState();
        }

        @Override
        public final void onHide() {
            // Hiding only pauses the page and keeps tkInitialized, so the next onShow resumes it
            // instead of starting it again.
            isVisible = false;
            if (tkJsHandler != null) {
                tkJsHandler.notifyPagePause();
            }
        }

        @Override
        public final void onPreHide() {
            isVisible = false;
        }
    };
    
    @Override
    public final void onBind() {
        super.onBind();
        this.callerContext.addPlayStateListener(this.rewardStateListener);
        this.callerContext.actionBarControl.addListener(this);
        this.callerContext.addPlayEndPageListener(this.mPlayEndPageListener);
        RewardManager.getInstance().register(this);
    }
    
    @Override
    public final void onUnbind() {
        TkJsHandler jsHandler = this.tkJsHandler;
        if (jsHandler != null) {
            // The page gets hide and destroy before the base unbind and before the listeners are
            // removed.
            jsHandler.notifyPageHide();
            this.tkJsHandler.notifyPageDestroy();
        }
        super.onUnbind();
        this.callerContext.removePlayStateListener(this.rewardStateListener);
        this.callerContext.actionBarControl.removeListener(this);
        this.callerContext.removePlayEndPageListener(this.mPlayEndPageListener);
        RewardManager.getInstance().unregister(this);
        // Clears the caller's TK state listener so no status is forwarded after unbind.
        this.callerContext.setTkStateListener((com.kwad.components.core.webview.tachikoma.listener.TkStateListener) null);
    }
    
    // Starts the page on the first visible state, resumes it afterwards
    private void updateTkState() {
        // Both a handler and a visible play state are needed. For example, if the render succeeds
        // before onShow, nothing is sent then, and the later onShow sends show and visible.
        if (this.tkJsHandler != null && this.isVisible) {
            if (!this.tkInitialized) {
                this.tkJsHandler.notifyPageShow();
                this.tkJsHandler.notifyPageVisible();
                this.tkInitialized = true;
                return;
            }
            this.tkJsHandler.notifyPageResume();
        }
    }
    
    @Override
    public final void onAdTemplateChanged(AdTemplate adTemplate) {
    }
    
    @Override
    public final int getTkViewId() {
        return R.id.ksad_js_topfloor;
    }

    @Override
    public final void registerJsHandlers(ComponentHost provider, JsWebContext jsWebContext) {
        super.registerJsHandlers(provider, jsWebContext);
        provider.add(new HeightHandler(createTkSizeProvider()));
    }

    @Override
    public final String getTkTemplateId() {
        return AdMatrixUtils.getTopFloorTKTemplateId(((AdPresenter) this.callerContext).mAdTemplate);
    }

    @Override
    public final String getTKReaderScene() {
        return NativeDecoder.decodeString(new byte[]{}, 86);
    }

    @Override
    public final void onPlayableShow(PlayableSource playableSource, @Nullable PlayEndInfo playEndInfo) {
    }
    
    @Override
    public final void onTkRenderSuccess() {
        super.onTkRenderSuccess();
        // Starts the page now if the play state is already visible; otherwise the next onShow
        // starts it.
        updateTkState();
        isShowing = true;
        topFloorView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onPageRestored() {
        if (isShowing) {
            topFloorView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public final void onPageCovered() {
        if (isShowing) {
            topFloorView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final void setTkJsHandler(TkJsHandler jsHandler) {
        super.setTkJsHandler(jsHandler);
        this.tkJsHandler = jsHandler;
    }
    
    @Override
    public final void onActionBarShown(RewardActionBarControl.ShowActionBarResult showActionBarResult, View view) {
        this.actionBarView = view;
    }

    // Screen size in dp
    @Override
    public final void fillScreenSize(JsAdHandler.SizeInfo sizeInfo) {
        float density = ScreenUtils2.getDensity(getContext());
        float screenHeight = ScreenUtils2.getScreenHeight(getContext());
        // Adding 0.5 before truncating rounds to the nearest dp: a 1080 px wide screen at density
        // 2.75 gives 392.7 + 0.5, so the width is 393.
        sizeInfo.width = (int) ((((float) ScreenUtils2.getScreenWidth(getContext())) / density) + 0.5f);
        sizeInfo.height = (int) ((screenHeight / density) + 0.5f);
    }

    @Override
    public final void onTkRenderFailed(TKRenderFailReason tKRenderFailReason) {
        TkJsHandler jsHandler = this.tkJsHandler;
        if (jsHandler != null) {
            jsHandler.notifyPageHide();
            this.tkJsHandler.notifyPageDestroy();
        }
        // Clearing isShowing keeps onPageRestored from bringing back an overlay that failed to
        // render.
        isShowing = false;
        topFloorView.setVisibility(View.GONE);
    }

    private HeightHandler.HeightProvider createTkSizeProvider() {
        return new HeightHandler.HeightProvider() {
            @Override
            public final int getHeight() {
                // Prefers the caller's action bar model. Otherwise it uses the shown action bar
                // view's height plus its bottom margin when it has margin params, e.g. 150 px plus
                // 15 px at density 3 gives about 55 dp. It returns 0 when neither is available
                // yet.
                ActionBarModel actionBarModel = callerContext.actionBarModel;
                if (actionBarModel != null) {
                    return ScreenUtils2.px2dip(getContext(), actionBarModel.getActionBarHeight());
                }
                if (actionBarView != null) {
                    ViewGroup.LayoutParams layoutParams = actionBarView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        return ScreenUtils2.px2dip(getContext(), actionBarView.getHeight() + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin);
                    }
                    return ScreenUtils2.px2dip(getContext(), actionBarView.getHeight());
                }
                return 0;
            }
        };
    }
}
