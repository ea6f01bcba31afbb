/*
 * Turns the splash ad's slide-combo area into a clickable control. Each time the presenter is
 * bound, it reads the slide settings from the ad template and inflates or finds the path view and
 * the combo views. A swipe on the path view whose length in dip reaches convertDistance fires a
 * logged click. A tap fires a click either when it lands inside the round button or when touch
 * clicks are enabled. Tasks posted to run after layout record where the path and round views sit
 * on screen and set pathReady/comboReady; the round-button test only runs once both flags are
 * true. onCreate must run before onBind, because the init duration is measured from mStartTime.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.splashscreen.SplashAdController;
import com.kwad.components.ad.splashscreen.listener.AdTemplateBinder;
import com.kwad.components.ad.splashscreen.widget.KsSlideHandView;
import com.kwad.components.ad.splashscreen.widget.KsSlideRoundView;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.webview.tachikoma.codes.CodeFilter;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

import app.common.text.StringDecryptor;

public final class SplashSlidePresenter extends BasePresenter {

    private KsSlideHandView handView;
    private TextView actionTextView;
    private KsSlideRoundView roundView;
    /**
     * Slide settings taken from the ad template in onBind; convertDistance and style are read from
     * here.
     */
    private AdMatrixInfo.SplashSlideInfo slideInfo;
    private KsSplashSlidePathView pathView;
    private ApkDownloadHelper apkDownloadHelper;
    private AdInfo mAdInfo;
    private AdTemplateBinder templateBinder;
    private View comboView;
    private double convertDistance;
    private long mStartTime;

    /**
     * Both flags stay false until the posted layout tasks have stored the screen positions, so
     * earlier taps skip the round-button test.
     */
    private boolean pathReady = false;
    private boolean comboReady = false;
    private float pathX;
    private float pathY;
    private float roundX;
    private float roundY;
    private float roundWidth;
    private float roundHeight;

    @Override
    public final void onBind() {
        super.onBind();
        if (splashAdController == null) {
            return;
        }
        mAdInfo = AdTemplateHelper.getAdInfo(splashAdController.mAdTemplate);
        apkDownloadHelper = splashAdController.mApkDownloadHelper;
        // Assumes the template carries the whole chain from adMatrixInfo down to slideInfo;
        // convertDistance is the swipe threshold in dip used by onSlide.
        slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
        convertDistance = slideInfo.convertDistance;
        // Once a ViewStub is inflated it is removed from the hierarchy, so on a later bind the
        // lookup falls back to the root id.
        final ViewStub pathStub = (ViewStub) findViewById(R.id.ksad_splash_slideTouchView);
        if (pathStub != null) {
            pathView = (KsSplashSlidePathView) pathStub.inflate();
        } else {
            pathView = (KsSplashSlidePathView) findViewById(R.id.ksad_splash_slideview_root);
        }
        if (pathView != null) {
            pathView.setOnSlideTouchListener(new KsSplashSlidePathView.OnSlideTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    // 触点落在圆形按钮区域内时触发点击
                    if (isComboReady() && isPathReady()
                            && motionEvent.getX() + pathX >= roundX
                            && motionEvent.getX() + pathX <= roundX + roundWidth
                            && motionEvent.getY() + pathY >= roundY
                            && motionEvent.getY() + pathY <= roundY + roundHeight) {
                        reportSlideEvent();
                    } else if (SplashAdController.isTouchClickEnabled(mAdInfo)) {
                        reportSlideEvent();
                    }
                }

                @Override
                public void onSlide(float x1, float y1, float x2, float y2) {
                    // Straight-line length of the swipe in pixels, for example (0,0) to (300,400)
                    // gives 500, converted to dip before the comparison.
                    double distance = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
                    final float dipDistance = ScreenUtils2.px2dip(getSafeContext(), (float) distance);
                    if (dipDistance >= convertDistance && splashAdController != null) {
                        splashAdController.handleAdClickWithLog(1, getSafeContext(),
                                153, 2, new SplashAdController.ActionLogCallback() {
                                    @Override
                                    public void fillLog(@NonNull AdLogParamsBuilder adLogParamsBuilder) {
                                        adLogParamsBuilder.setCurrentIndex(slideInfo.style)
                                                .setPosition((int) dipDistance);
                                    }
                                });
                    }
                }
            });
            // Runs after layout so getLocationOnScreen returns the laid-out position rather than
            // zeros.
            pathView.post(new Task() {
                @Override
                public void doTask() {
                    int[] location = new int[2];
                    getPathView().getLocationOnScreen(location);
                    pathX = location[0];
                    pathY = location[1];
                    pathReady = true;
                }
            });
        }
        // The duration is measured from the mStartTime set in onCreate; if onCreate has not run,
        // mStartTime is 0 and the value becomes the raw elapsedRealtime.
        ExceptionUtils.postOnUiThread(new Task() {
            @Override
            public void doTask() {
                // 记录从创建到绑定的耗时
                splashAdController.interactionInitDuration = SystemClock.elapsedRealtime() - getStartTime();
            }
        });
        initView();
        // Only download-type ads need a listener on the download helper.
        if (AdInfoHelper.isAdOperationDownload(mAdInfo)) {
            updateAdTemplate();
        }


        // initView must run first, because showComboLayout returns early while comboView is null.
        showComboLayout();
        stopSlideAnimations();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns the presenter context, falling back to comboView's context if getContext throws or
     * returns null; returns null if neither is available, for example before initView has set
     * comboView.
     */
    @Nullable
    public final Context getSafeContext() {
        Context context = null;
        try {
            context = getContext();
        } catch (Throwable e) {
            LogCenter.printStackTrace(e);
        }
        if (context == null && comboView != null) {
            context = comboView.getContext();
        }
        return context;
    }

    /**
     * Inflates or finds the combo layout, sets the action text and posts a task that records the
     * round button's screen bounds for the tap hit test in onTouch.
     */
    private void initView() {
        ViewStub comboStub = (ViewStub) findViewById(R.id.ksad_slide_combo_layout);
        if (comboStub != null) {
            comboView = comboStub.inflate();
        } else {
            comboView = findViewById(R.id.ksad_slide_combo_root);
        }

        handView = (KsSlideHandView) findViewById(R.id.ksad_slide_combo_slide_hand);
        actionTextView = (TextView) findViewById(R.id.ksad_slide_combo_action_sub_text);
        roundView = (KsSlideRoundView) findViewById(R.id.ksad_slide_combo_round_bg);
        // getActionText never returns from a thrown error; it falls back to fixed strings instead.
        actionTextView.setText(getActionText());

        roundView.post(new Task() {
            @Override
            public void doTask() {
                int[] location = new int[2];
                getRoundView().getLocationOnScreen(location);
                roundX = location[0];
                roundY = location[1];
                roundWidth = getRoundView().getWidth();
                roundHeight = getRoundView().getHeight();
                comboReady = true;
            }
        });
    }

    private void stopSlideAnimations() {
        if (handView != null) {
            handView.stopAnimation();
        }
        if (roundView != null) {
            roundView.stopAnimation();
        }
    }

    /**
     * Prefers the configured splash action-bar title; if reading it throws, returns the
     * NativeDecoder fallback; if it is empty, returns the StringDecryptor fallback.
     */
    private String getActionText() {
        String actionText = null;
        try {
            if (!TextUtils.isEmpty(
                    AdMatrixUtils.getSplashActionBarTitle(mAdInfo))) {
                actionText = AdMatrixUtils
                        .getSplashActionBarTitle(mAdInfo);
            }
        } catch (Exception e) {
            return NativeDecoder.decodeString(new byte[]{}, 68);
        }
        if (TextUtils.isEmpty(actionText)) {
            actionText = StringDecryptor.decryptString(new byte[]{}, 106);
        }
        return actionText;
    }

    /**
     * The first call creates the binder and registers it with the download helper; later calls
     * only swap its template, so the listener is never added twice.
     */
    private void updateAdTemplate() {
        if (templateBinder == null) {
            templateBinder = new AdTemplateBinder(getSafeContext(), splashAdController.mAdTemplate) {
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
     * Plain click with codes 53 and 2 and no extra log fields, unlike the swipe path, which uses
     * handleAdClickWithLog with 153.
     */
    private void reportSlideEvent() {
        if (splashAdController != null) {
            splashAdController.handleAdClick(1, getSafeContext(),
                    53, 2);
        }
    }

    /**
     * Shows the combo layout and reports action 243 both to AdLogReporter and to CodeFilter on the
     * UI thread.
     */
    private void showComboLayout() {
        if (comboView == null || splashAdController == null) {
            return;
        }
        comboView.setVisibility(View.VISIBLE);
        AdLogReporter.reportAction(splashAdController.mAdTemplate, 243, null);
        CodeFilter.getInstance().addCodeOnUiThread(243);
    }

    private long getStartTime() {
        return mStartTime;
    }

    private boolean isComboReady() {
        return comboReady;
    }

    private boolean isPathReady() {
        return pathReady;
    }

    private KsSlideRoundView getRoundView() {
        return roundView;
    }

    private KsSplashSlidePathView getPathView() {
        return pathView;
    }

}
