/*
 * Shows the title-style slide prompt of the splash ad and turns swipes on its path view into ad
 * clicks. onCreate inflates the slide layout, finds the title, subtitle and image views, and
 * attaches a listener. That listener turns a tap into a click only when touch clicks are enabled.
 * It turns a swipe whose dip length reaches convertDistance into a click logged with the slide
 * style. onBind posts the init-duration measurement and loads the ad info; initView then sets
 * slideInfo, the threshold, the animated drawable and both texts, and download ads get a template
 * binder. The listener reads slideInfo and convertDistance, which are set only in onBind, so
 * onCreate must be followed by onBind before swipes are handled.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.splashscreen.SplashAdController;
import com.kwad.components.ad.splashscreen.SplashButtonTextHelper;
import com.kwad.components.ad.splashscreen.listener.AdTemplateBinder;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.components.ad.splashscreen.widget.SlideRoundDrawable;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.webview.tachikoma.codes.CodeFilter;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

public final class SplashSlideTitlePresenter extends BasePresenter {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView slideImage;
    private KsSplashSlidePathView pathView;
    private ApkDownloadHelper apkDownloadHelper;
    private AdInfo mAdInfo;
    /**
     * Animated drawable built from the slide style; it is started only after the image view has
     * been laid out.
     */
    private SlideRoundDrawable slideDrawable;
    private AdTemplateBinder templateBinder;
    private AdMatrixInfo.SplashSlideInfo slideInfo;
    private long mStartTime;

    /**
     * Stays 0 until initView runs, so before binding any swipe length passes the threshold check.
     */
    private double convertDistance;

    @Override
    public final void onBind() {
        super.onBind();
        if (splashAdController == null) {
            return;
        }
        // Elapsed time since onCreate set mStartTime, posted to the UI thread and stored on the
        // controller.
        ExceptionUtils.postOnUiThread(new Task() {
            @Override
            public void doTask() {
                // 记录从创建到绑定的耗时
                splashAdController.interactionInitDuration = SystemClock.elapsedRealtime() - getStartTime();
            }
        });

        mAdInfo = AdTemplateHelper.getAdInfo(splashAdController.mAdTemplate);
        apkDownloadHelper = splashAdController.mApkDownloadHelper;
        initView();
        if (AdInfoHelper.isAdOperationDownload(mAdInfo)) {
            updateAdTemplate();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mStartTime = SystemClock.elapsedRealtime();
        // The stub exists only on the first call; after inflation the views are found directly by
        // id.
        ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_slide_layout);
        if (viewStub != null) {
            viewStub.inflate();
        }
        titleView = (TextView) findViewById(R.id.ksad_splash_slide_title);
        subtitleView = (TextView) findViewById(R.id.ksad_splash_slide_actiontext);
        slideImage = (ImageView) findViewById(R.id.ksad_splash_slideView);
        ViewStub pathStub = (ViewStub) findViewById(R.id.ksad_splash_slideTouchView);
        if (pathStub != null) {
            pathView = (KsSplashSlidePathView) pathStub.inflate();
        } else {
            pathView = (KsSplashSlidePathView) findViewById(R.id.ksad_splash_slideview_root);
        }
        if (pathView != null) {
            pathView.setOnSlideTouchListener(new KsSplashSlidePathView.OnSlideTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    // Unlike the combo presenter, there is no hit test on a button, so taps only
                    // click when touch clicks are enabled for this ad.
                    if (SplashAdController.isTouchClickEnabled(mAdInfo) && splashAdController != null) {
                        splashAdController.handleAdClick(1, getClickContext(),
                                53, 2);
                    }
                }

                @Override
                public void onSlide(float x1, float y1, float x2, float y2) {
                    // Euclidean swipe length in pixels, for example (0,0) to (300,400) gives 500,
                    // converted to dip with the current context before comparing it to
                    // convertDistance.
                    final double distance = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
                    final float dipDistance = ScreenUtils2.px2dip(getDensityContext(), (float) distance);
                    if (dipDistance >= convertDistance && splashAdController != null) {
                        splashAdController.handleAdClickWithLog(1, getReportContext(),
                                153, 2, new SplashAdController.ActionLogCallback() {
                                    @Override
                                    public void fillLog(@NonNull AdLogParamsBuilder adLogParamsBuilder) {
                                        // slideInfo is assigned in initView, so this callback
                                        // depends on onBind having run.
                                        adLogParamsBuilder.setCurrentIndex(slideInfo.style)
                                                .setPosition((int) dipDistance);
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Depends on onCreate having found slideImage, titleView and subtitleView, and on onBind
     * having set mAdInfo.
     */
    private void initView() {
        slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
        convertDistance = slideInfo.convertDistance;
        int slideStyle = slideInfo.style;
        slideDrawable = new SlideRoundDrawable(getContext(), slideStyle);
        slideImage.setImageDrawable(slideDrawable);
        // Posted so the style report and the animation start happen after the image view is laid
        // out.
        slideImage.post(new Task() {
            @Override
            public void doTask() {
                postReportSlideStyle();
                if (getSlideDrawable() != null) {
                    getSlideDrawable().start();
                }
            }
        });

        // A configured title wins; otherwise styles 0, 1 and 2 each get their own fallback, and
        // any other style leaves the title as it is.
        if (!TextUtils.isEmpty(slideInfo.title)) {
            titleView.setText(slideInfo.title);
        } else {
            switch (slideStyle) {
                case 0:
                    titleView.setText(NativeDecoder.decodeString(new byte[]{}, 208));
                    break;
                case 1:
                    titleView.setText(NativeDecoder.decodeString(new byte[]{}, 236));
                    break;
                case 2:
                    titleView.setText(NativeDecoder.decodeString(new byte[]{}, 220));
                    break;
            }
        }

        // Subtitle order: configured subtitle, then for download ads button text computed from the
        // current download status, then a fixed fallback.
        if (!TextUtils.isEmpty(slideInfo.subtitle)) {
            subtitleView.setText(slideInfo.subtitle);
        } else if (AdInfoHelper.isAdOperationDownload(mAdInfo)) {
            final String textResult =
                    SplashButtonTextHelper.getButtonText(
                            splashAdController.mAdTemplate, mAdInfo, apkDownloadHelper.getDownloadStatus(), 0);
            subtitleView.setText(textResult);
        } else {
            subtitleView.setText(NativeDecoder.decodeString(new byte[]{}, 84));
        }
    }

    /**
     * Creates the binder and adds it as a download listener once; later calls only rebind the
     * template, so no duplicate listener is registered.
     */
    private void updateAdTemplate() {
        if (templateBinder == null) {
            templateBinder = new AdTemplateBinder(getContext(), splashAdController.mAdTemplate) {
                @Override
                public void onDownloadStart() {
                    super.onDownloadStart();
                }
            };
            apkDownloadHelper.addListener(templateBinder);
        } else {
            templateBinder.setAdTemplate(splashAdController.mAdTemplate);
        }
    }

    /**
     * Reports sub-style 190 with the slide style as current index, and adds code 190 to
     * CodeFilter; does nothing when slideInfo is null.
     */
    private void postReportSlideStyle() {
        if (slideInfo != null) {
            AdLogParamsBuilder adLogParamsBuilder = (new AdLogParamsBuilder())
                    .setCurrentIndex(slideInfo.style)
                    .setSubStyle(190);
            AdLogReporter.reportActionWithParams(splashAdController.mAdTemplate, null, adLogParamsBuilder);
            CodeFilter.getInstance().addCodeOnUiThread(190);
        }
    }

    /**
     * The report, click and density contexts each return getContext at present.
     */
    private Context getReportContext() {
        return getContext();
    }

    private Context getClickContext() {
        return getContext();
    }

    private Context getDensityContext() {
        return getContext();
    }

    private long getStartTime() {
        return mStartTime;
    }

    private SlideRoundDrawable getSlideDrawable() {
        return slideDrawable;
    }

}
