/*
 * Shows the origin live-stream card in a reward ad. inflateView picks one of two stubs by position
 * id and records shopMode, initView looks up the views and routes their taps to onClick, and
 * onBindData fills them from the ad template. For ads that are not live style 8, the description
 * is redrawn with a logo bitmap once that logo finishes loading. In landscape the card gets a
 * fixed width, and every tap is reported through the RewardPresenter with a code for each view.
 * inflateView must run before onBindData or onLayoutModeChanged, since both use the views it
 * binds.
 */
package com.kwad.components.ad.reward.livesubscribe;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.widget.KsAuthorIconView;
import com.kwad.components.core.widget.IconViewConfig;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.OrientationUtils;

public final class LiveOriginCard extends AbstractPageStub implements View.OnClickListener {
    /**
     * Set by inflateView; true when posId 8 inflated the shop stub, which has no origin relative
     * layout, so originRelativeLayout is looked up and resized only when this is false.
     */
    private boolean shopMode = false;
    private KsAuthorIconView authorIconView;
    private TextView nameView;
    private TextView descView;
    private TextView followButton;
    private RelativeLayout originRelativeLayout;
    private KsLogoView logoView;
    private KsLogoView shopLogoView;

    private RewardPresenter reporter;
    /**
     * Description kept for logoFallbackRunnable; it is set only on the non-shop-style path of
     * bindTemplate.
     */
    private String fallbackText;
    /**
     * Posted to descView once the logo has loaded. It draws the description together with the logo
     * bitmap, and if that throws, it logs the error and shows the plain description instead.
     */
    private Runnable logoFallbackRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                ScreenUtils2.setTextWithLogo(descView, fallbackText, KsLogoView.getLogoBitmap(logoView));
            } catch (Exception e) {
                LogCenter.printStackTraceOnly(e);
                descView.setText(fallbackText);
                descView.setVisibility(View.VISIBLE);
            }
        }
    };

    public LiveOriginCard(RewardPresenter clickListener) {
        this.reporter = clickListener;
    }

    /**
     * Fills the name, author icon and button text from the ad info. Live style 8 shows the shop
     * logo view and the plain description at once, while other styles build a KsLogoView and set
     * the description only from its load callback.
     */
    private void bindTemplate(AdTemplate mAdTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(mAdTemplate);
        nameView.setText(AdInfoHelper.getRawUserName(adInfo));
        IconViewConfig mVideoPlayConfig = new IconViewConfig();
        authorIconView.setVisibility(View.VISIBLE);
        authorIconView.bindAdTemplate(mAdTemplate);
        authorIconView.setIconConfig(mVideoPlayConfig);
        followButton.setText(AdInfoHelper.getAdActionDescription(adInfo));
        if (AdInfoHelper.getLiveStyle(adInfo) == 8) {
            shopLogoView.setVisibility(View.VISIBLE);
            shopLogoView.bindAdTemplate(mAdTemplate);
            descView.setText(AdInfoHelper.getAdDescription(adInfo));
        } else {
            fallbackText = AdInfoHelper.getAdDescription(adInfo);
            // The logo view is built in code rather than taken from the layout, and is used here
            // as the source of the bitmap drawn into the description.
            logoView = new KsLogoView(rootView.getContext(), false);
            logoView.setLogoLoadFinishListener(new KsLogoView.OnLogoLoadFinishListener() {
                @Override
                public void onLogoLoadFinish() {
                    // Posting to descView runs the text update on the UI thread, after the work
                    // already queued there.
                    descView.post(logoFallbackRunnable);
                }
            });
            logoView.bindAdTemplate(mAdTemplate);
            shopLogoView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Without an inflated root there is nothing to bind, so every view field stays null.
        if (rootView == null) {
            return;
        }
        authorIconView = rootView.findViewById(R.id.ksad_live_author_icon);
        nameView = rootView.findViewById(com.rkwh.ztztzs.R.id.lgn);
        descView = rootView.findViewById(com.rkwh.ztztzs.R.id.u3s);
        followButton = rootView.findViewById(R.id.ksad_live_actionbar_btn);
        shopLogoView = rootView.findViewById(R.id.ksad_reward_live_kwai_logo);
        // Only the base stub carries the origin relative layout.
        if (!shopMode) {
            originRelativeLayout = rootView.findViewById(R.id.ksad_reward_origin_live_relative);
        }

        // Children with their own listener consume their taps, so the root listener reports taps
        // elsewhere on the card.
        rootView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        authorIconView.setOnClickListener(this);
        descView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    @Override
    public void onLayoutModeChanged(boolean horizontalLayoutMode) {
        super.onLayoutModeChanged(horizontalLayoutMode);
        Context context = rootView.getContext();
        // Only landscape is adjusted; portrait keeps the layout's own sizes.
        if (!OrientationUtils.isOrientationPortrait()) {
            if (!shopMode) {
                // Base stub in landscape: show the extra base section and give both the card body
                // and the follow button the fixed horizontal width.
                rootView.findViewById(R.id.ksad_reward_origin_live_base1).setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = originRelativeLayout.getLayoutParams();
                //横屏设置卡片固定宽度
                layoutParams.width = context.getResources().
                        getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                originRelativeLayout.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = followButton.getLayoutParams();
                //横屏设置卡片固定宽度
                layoutParams1.width = context.getResources().
                        getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                followButton.setLayoutParams(layoutParams1);
            } else {
                // Shop stub in landscape: fix the whole root's width and pin it to the
                // bottom-right corner.
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                //横屏设置卡片固定宽度
                layoutParams.width = context.getResources().
                        getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                rootView.setLayoutParams(layoutParams);
                applyBottomEndLayout(rootView, Gravity.BOTTOM | Gravity.RIGHT);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Each child view passes its own code with 1 as the last argument; the root passes 53 and
        // 2.
        if (view.equals(followButton)) {
            reporter.handleClick(1, view.getContext(), 29, 1);
        } else if (view.equals(authorIconView)) {
            reporter.handleClick(1, view.getContext(), 30, 1);
        } else if (view.equals(descView)) {
            reporter.handleClick(1, view.getContext(), 32, 1);
        } else if (view.equals(nameView)) {
            reporter.handleClick(1, view.getContext(), 31, 1);
        } else if (view.equals(rootView)) {
            reporter.handleClick(1, view.getContext(), 53, 2);
        }
    }

    public void inflateView(ViewGroup container, int posId) {
        // Position 8 selects the shop stub and any other id selects the base stub; both use the
        // same root id.
        if (posId == 8) {
            super.inflateStub(container, R.id.ksad_reward_origin_live_shop_stub, R.id.ksad_reward_origin_live_root);
            shopMode = true;
        } else {
            super.inflateStub(container, R.id.ksad_reward_origin_live_base_stub, R.id.ksad_reward_origin_live_root);
            shopMode = false;
        }
        // Must follow inflateStub because initView reads rootView.
        initView();
    }

    @Override
    public void onBindData(CardBindParams data) {
        super.onBindData(data);
        AdTemplate adTemplate = data.getAdTemplate();
        bindTemplate(adTemplate);
    }

    /**
     * Acts only on FrameLayout params; with any other parent type the view is left unchanged. It
     * sets the given gravity and a 20dp bottom margin, converted to pixels for the device density.
     */
    private static void applyBottomEndLayout(View view, int gravity) {
        if (view == null) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            frameLayoutParams.gravity = gravity;
            frameLayoutParams.bottomMargin = ScreenUtils2.dip2px(view.getContext(), 20.0f);
            view.requestLayout();
        }
    }
}
