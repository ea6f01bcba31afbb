/*
 * Shows a full-screen action bar on the splash ad when the ad info calls for it, and turns taps on
 * it into ad clicks through the shared splash controller. onCreate looks up the bar view, and
 * onBind later decides its visibility and attaches a click detector. The detector calls back into
 * this presenter for primary and secondary clicks, and the secondary path is gated by a flag read
 * during bind.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.view.View;

import com.kwad.components.ad.splashscreen.SplashAdController;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdStyleHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.widget.ViewClickCallback;
import com.kwad.sdk.widget.ViewClickDetector;
import com.Oo.o.Oo.NativeDecoder;

public final class SplashActionBarPresenter extends BasePresenter implements ViewClickCallback {

    private View fullScreenActionBar;

    /**
     * Read from the ad template in onBind; when false, secondary clicks on the bar are ignored,
     * but primary clicks still go through.
     */
    private boolean clickEnabled;

    @Override
    public final void onViewClick(final View v) {
        // Primary click is always forwarded; it differs from the secondary path only in passing 53
        // instead of 153.
        splashAdController.handleAdClick(1, v.getContext(), 53, 2);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // Without a controller there is no template to read, so the bar keeps its layout-default
        // visibility and gets no click detector.
        if (splashAdController == null) {
            return;
        }

        clickEnabled = AdStyleHelper.isClickEnabled(splashAdController.mAdTemplate);
        AdInfo info = AdTemplateHelper.getAdInfo(splashAdController.mAdTemplate);
        boolean visible = SplashAdController.shouldShowFullScreenActionBar(info);
        // GONE rather than INVISIBLE so a hidden bar takes no layout space.
        fullScreenActionBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // 为ActionBar注册点击监听
            new ViewClickDetector(fullScreenActionBar.getContext(), fullScreenActionBar, this);
        }
    }

    @Override
    public final void onSecondaryClick(final View v) {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 86),
                NativeDecoder.decodeString(new byte[]{}, 229) + clickEnabled);
        // A secondary click does nothing unless the template allowed clicks.
        if (!clickEnabled) {
            return;
        }

        splashAdController.handleAdClick(1, v.getContext(), 153, 2);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Must run before onBind, which dereferences this view without a null check.
        fullScreenActionBar = findViewById(R.id.ksad_splash_actionbar_full_screen);

    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }

}
