/*
 * Runs a combined slide-and-shake splash ad interaction. onBind reads the slide rules from the
 * ad's matrix info and wires the slide path view. A drag whose straight-line length in dp reaches
 * convertDistance fires a slide click. A touch fires a touch click if it lands on the shake button
 * or if touch clicks are enabled for the ad. initView inflates the combo layout and records the
 * shake button's screen bounds after layout; those bounds and the slide view's screen origin are
 * compared only once both located flags are set. A ShakeDetector, configured in prepareAdInfo and
 * stopped by pauseSplash or onInteractionStop, turns a shake into an animated, vibrating click.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.splashscreen.SplashActionListener;
import com.kwad.components.ad.splashscreen.SplashAdController;
import com.kwad.components.ad.splashscreen.SplashButtonTextHelper;
import com.kwad.components.ad.splashscreen.widget.KsButtonBorderSpreadView;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.ad.splashscreen.widget.KsSlideArrowView;
import com.kwad.components.ad.splashscreen.widget.KsSlidePopUpView;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.components.core.webview.tachikoma.codes.CodeFilter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.core.sensor.ShakeCallback;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

import app.common.text.StringDecryptor;

public final class SplashSlideShakePresenter extends SplashBasePresenter implements View.OnClickListener, SplashActionListener, ShakeCallback {
	/**
	 * Created lazily in prepareAdInfo; the start and stop paths null-check it.
	 */
	private ShakeDetector sensorHelper;
	private long mStartTime;
	/**
	 * Cached in onBind and read by the touch handler to decide whether touch clicks count.
	 */
	private AdInfo mAdInfo;

	@Override
	public final void onBind() {
		// Taken before super.onBind so the measured render time includes the base binding.
		mStartTime = SystemClock.elapsedRealtime();
		super.onBind();

		// Without a controller or root view, neither the action listener nor the slide handling is
		// set up.
		if (splashAdController == null) {
			return;
		}
		View rootView = getRootView();
		if (rootView == null) {
			return;
		}
		rootView.post(new Task() {
			@Override
			public final void doTask() {
				if (splashAdController != null) {
					splashAdController.renderCostTime = SystemClock.elapsedRealtime() - mStartTime;
				}
			}
		});
		splashAdController.addActionListener(this);
		mAdInfo = AdTemplateHelper.getAdInfo(((AdPresenter) splashAdController).mAdTemplate);
		// Any link in the slide-info chain may be missing. The resulting exception is logged and
		// leaves the slide gestures unwired, while the shake path keeps working.
		try {
			slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
			convertDistance = slideInfo.convertDistance;
			ViewStub stub = (ViewStub) findViewById(R.id.ksad_splash_slideTouchView);
			if (stub != null) {
				slidePathView = (KsSplashSlidePathView) stub.inflate();
			} else {
				slidePathView = (KsSplashSlidePathView) findViewById(R.id.ksad_splash_slideview_root);
			}
			if (slidePathView != null) {
				slidePathView.setOnSlideTouchListener(new KsSplashSlidePathView.OnSlideTouchListener() {
					@Override
					public final void onSlide(float startX, float startY, float endX, float endY) {
						// Straight-line drag length in pixels, converted to dp so the threshold
						// does not depend on screen density. For example, a drag from (100,200) to
						// (400,600) gives dx 300 and dy 400, so 500 px; at density 2 that is about
						// 250 dp. It therefore fires when convertDistance is 100.
						float slideDistance = (float) Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
						float slideDistanceDp = ScreenUtils2.px2dip(getActivityContext(), slideDistance);
						if (slideDistanceDp >= convertDistance) {
							SplashAdController adController = splashAdController;
							if (adController != null) {
								adController.handleAdClickWithLog(1, SplashSlideShakePresenter.this.getActivityContext(), 153, 2, new SplashAdController.ActionLogCallback() {
									@Override
									public final void fillLog(@NonNull AdLogParamsBuilder params) {
										// The slide style and the distance, truncated to whole dp,
										// go into the click log.
										params.setCurrentIndex(slideInfo.style);
										params.setPosition((int) slideDistanceDp);
									}
								});
							}
						}
					}

					@Override
					public final void onTouch(MotionEvent event) {
						// Adding the slide view's screen origin to the event coordinates places
						// the touch in the same screen space as the button rectangle. For example,
						// origin (0,300) and touch (150,500) give (150,800). That is inside a
						// button spanning x 100–400 and y 700–820.
						if (shakeButtonLocated && slidePathLocated) {
							float touchScreenX = event.getX() + slidePathX;
							float touchScreenY = event.getY() + slidePathY;

							if (touchScreenX >= shakeButtonX && touchScreenX <= (shakeButtonX + shakeButtonWidth) &&
									touchScreenY >= shakeButtonY && touchScreenY <= (shakeButtonY + shakeButtonHeight)) {
								reportTouchAd();
								// Returning here keeps a touch on the button from being reported a
								// second time through the touch-click check below.
								return;
							}
						}
						// Touches outside the button, or before both positions are known, count
						// only when touch clicks are enabled for this ad.
						if (SplashAdController.isTouchClickEnabled(mAdInfo)) {
							reportTouchAd();
						}
					}
				});

				// The screen position is read after layout; until this runs, onTouch skips the
				// button test.
				slidePathView.post(new Task() {
					@Override
					public final void doTask() {
						int[] location = new int[2];
						slidePathView.getLocationOnScreen(location);
						slidePathX = location[0];
						slidePathY = location[1];
						slidePathLocated = true;
					}
				});
			}
		} catch (Exception e) {
			LogCenter.printStackTrace(e);
		}
	}

	@Override
	public final void reportShow() {
		AdLogReporter.reportAdShow(((AdPresenter) splashAdController).mAdTemplate);
	}

	/**
	 * 汇报点击行为
	 */
	private void reportTouchAd() {
		SplashAdController adController = splashAdController;
		if (adController != null) {
			// Touch clicks are reported with code 53 and type 2.
			adController.handleAdClick(1, getActivityContext(), 53, 2);
		}
	}

	@Override
	public final void onUnbind() {
		super.onUnbind();
		LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 146), StringDecryptor.decrypt(new byte[]{}, 254));
		SplashAdController adController = splashAdController;
		if (adController != null) {
			adController.removeActionListener(this);
		}
		KsShakeView shakeIconView = shakeView;
		if (shakeIconView != null) {
			shakeIconView.stopAnimation();
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();
	}

	@Override
	public final void initView() {
		// May still be null if neither getContext nor the combo layout yields one, in which case
		// no vibrator is obtained.
		Context context = getActivityContext();
		if (context != null) {
			vibrator = (Vibrator) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 5));
		}
		// The stub disappears once inflated, so later calls fall back to the inflated root's id.
		ViewStub comboShakeLayoutTemp = (ViewStub) findViewById(R.id.ksad_shake_combo_layout);
		if (comboShakeLayoutTemp != null) {
			shakeComboLayout = comboShakeLayoutTemp.inflate();
		} else {
			shakeComboLayout = findViewById(R.id.ksad_shake_combo_root);
		}
		slidePopUpView = (KsSlidePopUpView) findViewById(R.id.ksad_shake_combo_slide_popup_view);
		shakeMainText = (TextView) findViewById(R.id.ksad_shake_combo_shake_main_text);
		shakeSubText = (TextView) findViewById(R.id.ksad_shake_combo_sub_text);
		shakeView = (KsShakeView) findViewById(R.id.ksad_shake_combo_shake_icon);
		topSlideArrow = (KsSlideArrowView) findViewById(R.id.ksad_shake_combo_slide_arrow_top);
		bottomSlideArrow = (KsSlideArrowView) findViewById(R.id.ksad_shake_combo_slide_arrow_bottom);
		buttonBorderSpreadView = (KsButtonBorderSpreadView) findViewById(R.id.ksad_shake_combo_button_spread);
		buttonBackground = (ImageView) findViewById(R.id.ksad_shake_combo_button_background);

		// Width and height are zero before layout, so the bounds are captured in a posted task and
		// flagged as located only then.
		buttonBackground.post(new Task() {
			@Override
			public final void doTask() {
				int[] location = new int[2];
				buttonBackground.getLocationOnScreen(location);
				shakeButtonX = location[0];
				shakeButtonY = location[1];
				shakeButtonWidth = buttonBackground.getWidth();
				shakeButtonHeight = buttonBackground.getHeight();
				shakeButtonLocated = true;
			}
		});

		// Both arrows get a 500 ms animation delay.
		topSlideArrow.setAnimationDelayTime(500);
		bottomSlideArrow.setAnimationDelayTime(500);
	}

	@Override
	public final void setupViews() {
		AdTemplate adTemplate = ((AdPresenter) splashAdController).mAdTemplate;
		AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
		buttonTextHelper = SplashButtonTextHelper.create(adTemplate, adInfo, splashAdController.mApkDownloadHelper, 9);

		if (shakeMainText != null) {
			// The title comes from the ad's matrix info; the sub text uses the button helper's
			// action text.
			shakeMainText.setText(AdMatrixUtils.getShakeTitle(adInfo));
		}

		if (shakeSubText != null) {
			shakeSubText.setText(buttonTextHelper.getActionText());
		}

	}

	@Override
	public final void setupLifecycleListeners() {
		// The element show is reported with code 199, and the same code is registered with
		// CodeFilter.
		if (shakeComboLayout != null && splashAdController != null) {
			shakeComboLayout.setVisibility(View.VISIBLE);
			AdLogReporter.reportElementShow(((AdPresenter) splashAdController).mAdTemplate, 199, null);
			CodeFilter.getInstance().addCodeOnUiThread(199);
		}
	}

	@Override
	public final void prepareAdInfo() {
		float mAcceleration = AdMatrixUtils.getSplashShakeAcceleration(((AdPresenter) splashAdController).mAdTemplate);
		if (sensorHelper == null) {
			sensorHelper = new ShakeDetector(mAcceleration);
			sensorHelper.setCallback(this);
		} else {
			sensorHelper.setThreshold(mAcceleration);
		}
		// The tap listener on the shake icon is attached here rather than in initView; taps report
		// code 158 through onClick.
		if (shakeView != null) {
			shakeView.setOnClickListener(this);
		}
	}


	@Override
	public final void resumeSplash() {
		if (sensorHelper != null) {
			sensorHelper.start(getActivityContext());
		}
	}

	@Override
	public final void pauseSplash() {
		if (sensorHelper != null) {
			sensorHelper.stop(getActivityContext());
		}
	}

	@Override
	public final void startCountdown() {
		// The animations start in stages: the icon idle and pop-up run once posted, the border
		// spread after 300 ms, the bottom arrow after 800 ms and the top arrow after 1000 ms.
		shakeView.post(new Task() {
			@Override
			public final void doTask() {
				shakeView.startIdleAnimation();
			}
		});

		slidePopUpView.post(new Task() {
			@Override
			public final void doTask() {
				slidePopUpView.startPopUpAnimation();
			}
		});

		buttonBorderSpreadView.postDelayed(new Task() {
			@Override
			public final void doTask() {
				buttonBorderSpreadView.startSpreadAnimation();
			}
		}, 300);

		topSlideArrow.postDelayed(new Task() {
			@Override
			public final void doTask() {
				topSlideArrow.startArrowAnimation();
			}
		}, 1000);

		bottomSlideArrow.postDelayed(new Task() {
			@Override
			public final void doTask() {
				bottomSlideArrow.startArrowAnimation();
			}
		}, 800);
	}

	@Nullable
	public final Context getActivityContext() {
		Context activityContext = null;
		// A throw from getContext is logged and treated as null. The fallback to the combo
		// layout's context only helps after initView has run.
		try {
			activityContext = getContext();
		} catch (Throwable e) {
			LogCenter.printStackTrace(e);
		}
		if (activityContext == null && shakeComboLayout != null) {
			activityContext = shakeComboLayout.getContext();
		}
		return activityContext;
	}

	@Override
	public final void onInteractionStop() {
		// Ends shake detection when the interaction stops, the same way pauseSplash does.
		if (sensorHelper != null) {
			sensorHelper.stop(getActivityContext());
		}
	}

	@Override
	public final void onClick(View v) {
		if (splashAdController != null) {
			splashAdController.handleAdClick(1, getActivityContext(), 158, 1);
		}
	}

	@Override
	public final void onStateChanged(int status) {
	}

	@Override
	public final void onActionTextChanged(int type, String text) {
		if (shakeSubText != null) {
			// Type 2 text is shown as given; any other type gets a fixed prefix in front of it.
			if (type != 2) {
				text = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 193)).append(text).toString();
			}
			shakeSubText.setText(text);
		}
	}

	@Override
	public final void onShake(double duration) {
		boolean dialogShowing = AdDialog.isAnyShowing();
		// A shake is ignored while any ad dialog is showing or the splash state is inactive. The
		// click fires after the shake animation ends, with the shake duration logged.
		if (splashAdController.splashState.isActive() && !dialogShowing) {
			shakeView.playShakeAnimation(new AnimatorListenerAdapter() {
				@Override
				public final void onAnimationEnd(Animator ad) {
					super.onAnimationEnd(ad);
					SplashAdController adController = splashAdController;
					if (adController != null) {
						adController.handleAdClickWithLog(1, getActivityContext(), 157, 2, new SplashAdController.ActionLogCallback() {
							@Override
							public final void fillLog(@NonNull AdLogParamsBuilder params) {
								params.setDuration(duration);
							}
						});
					}
					shakeView.startIdleAnimation();
				}
			});
			// 触发震动
			ExceptionUtils.vibrate(getActivityContext(), vibrator);
			// Stopping the detector keeps later shakes from producing more clicks.
			pauseSplash();
		}
	}

	private Vibrator vibrator;

	private KsSlidePopUpView slidePopUpView;
	private KsSplashSlidePathView slidePathView;
	private KsShakeView shakeView;
	private KsSlideArrowView topSlideArrow;
	private KsSlideArrowView bottomSlideArrow;
	private KsButtonBorderSpreadView buttonBorderSpreadView;
	private ImageView buttonBackground;
	private TextView shakeMainText;
	private TextView shakeSubText;
	private SplashButtonTextHelper buttonTextHelper;
	private View shakeComboLayout;

	/**
	 * Both flags stay false until their posted layout tasks run; the touch-on-button test needs
	 * both.
	 */
	private boolean shakeButtonLocated = false;
	private boolean slidePathLocated = false;

	/**
	 * Screen-space pixel bounds of the shake button background, paired with the slide view's
	 * screen origin below.
	 */
	private float shakeButtonX;
	private float shakeButtonY;
	private float shakeButtonWidth;
	private float shakeButtonHeight;
	private float slidePathX;
	private float slidePathY;
	private AdMatrixInfo.SplashSlideInfo slideInfo;
	/**
	 * Minimum slide length in dp, copied from slideInfo in onBind; it stays 0 if reading the slide
	 * info fails first.
	 */
	private double convertDistance;

}
