/*
 * Runs a shake-to-open interaction on a splash ad. initView inflates or finds the shake layout,
 * setupViews labels it from the ad's action text, and setupLifecycleListeners shows it. A detected
 * shake, a tap on the shake icon or a secondary click is turned into an ad click through the
 * shared splashAdController. The ShakeDetector is built in prepareAdInfo with the ad's
 * acceleration threshold and is started and stopped by resumeSplash and pauseSplash. An accepted
 * shake plays an animation, vibrates and stops detection straight away, and onUnbind detaches the
 * action listener and halts the icon animation.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.splashscreen.SplashActionListener;
import com.kwad.components.ad.splashscreen.SplashAdController;
import com.kwad.components.ad.splashscreen.SplashButtonTextHelper;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.components.core.webview.tachikoma.codes.CodeFilter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdStyleHelper;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.core.sensor.ShakeCallback;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.widget.ViewClickDetector;
import com.kwad.sdk.widget.ViewClickCallback;

import app.common.text.StringDecryptor;

/**
 * 摇一摇
 */
public final class SplashShakePresenter extends SplashBasePresenter implements View.OnClickListener, SplashActionListener, ShakeCallback, ViewClickCallback {
	/**
	 * Created lazily in prepareAdInfo and null until then, which is why every start and stop path
	 * checks it first.
	 */
	private ShakeDetector sensorHelper;

	@Override
	public final void reportShow() {
		AdLogReporter.reportAdShow(((AdPresenter) splashAdController).mAdTemplate);
	}

	@Override
	public final void setupLifecycleListeners() {
		// The container exists only after initView. The element show is reported with code 185,
		// and the same code is registered with CodeFilter.
		if (shakeContainer != null && splashAdController != null) {
			shakeContainer.setVisibility(View.VISIBLE);
			AdLogReporter.reportElementShow(((AdPresenter) splashAdController).mAdTemplate, 185, null);
			CodeFilter.getInstance().addCodeOnUiThread(185);
		}
	}

	@Override
	public final void prepareAdInfo() {
		// The threshold comes from the ad template. A later call reuses the existing detector
		// through setThreshold instead of building a second detector with its own callback.
		float mAcceleration = AdMatrixUtils.getSplashShakeAcceleration(((AdPresenter) splashAdController).mAdTemplate);
		if (sensorHelper == null) {
			sensorHelper = new ShakeDetector(mAcceleration);
			sensorHelper.setCallback(this);
		} else {
			sensorHelper.setThreshold(mAcceleration);
		}
	}

	@Override
	public final void initView() {
		mStartTime = SystemClock.elapsedRealtime();
		// The posted task runs on a later turn of the UI message queue, so the elapsed time from
		// mStartTime is stored as the render cost.
		getRootView().post(new Task() {
			@Override
			public final void doTask() {
				splashAdController.renderCostTime = SystemClock.elapsedRealtime() - mStartTime;
			}
		});
		Context context = getContext();
		if (context != null) {
			// Left null when there is no context; ExceptionUtils.vibrate later receives whatever
			// this holds.
			vibrator = (Vibrator) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 193));
		}
		// A ViewStub leaves the hierarchy once inflated, so a repeat call falls back to looking up
		// the inflated root by id.
		ViewStub stub = (ViewStub) findViewById(R.id.ksad_shake_layout);
		if (stub != null) {
			shakeContainer = (ViewGroup) stub.inflate();
		} else {
			shakeContainer = (ViewGroup) findViewById(R.id.ksad_shake_root);
		}
		// shakeContainer must be non-null here; both lookups above are assumed to succeed.
		tipTextView = (TextView) shakeContainer.findViewById(R.id.ksad_shake_action);
		shakeView = (KsShakeView) shakeContainer.findViewById(R.id.ksad_shake_view);
		shakeView.setOnClickListener(this);
	}

	@Override
	public final void setupViews() {
		AdInfo info = AdTemplateHelper.getAdInfo(((AdPresenter) splashAdController).mAdTemplate);
		buttonTextHelper = SplashButtonTextHelper.create(splashAdController.mAdTemplate, info, splashAdController.mApkDownloadHelper, 2);
		// Gates onSecondaryClick; when false, secondary clicks are dropped.
		clickable = AdStyleHelper.isClickEnabled(((AdPresenter) splashAdController).mAdTemplate);

		// Routes clicks detected on shakeView to this presenter's ViewClickCallback methods.
		new ViewClickDetector(shakeView.getContext(), shakeView, this);
		// Registered here and removed in onUnbind.
		splashAdController.addActionListener(this);

		if (tipTextView != null) {
			tipTextView.setText(buttonTextHelper.getActionText());
		}
		if (shakeView != null) {
			shakeView.setIconStyle(buttonTextHelper.getIconStyle());
		}
	}

	@Override
	public final void resumeSplash() {
		if (sensorHelper != null) {
			sensorHelper.start(getContext());
		}
	}

	@Override
	public final void pauseSplash() {
		if (sensorHelper != null) {
			sensorHelper.stop(getContext());
		}
	}

	@Override
	public final void startCountdown() {
		// Posting defers the idle animation until the view has been processed by the UI queue.
		shakeView.post(new Task() {
			@Override
			public final void doTask() {
				shakeView.startIdleAnimation();
			}
		});
	}

	@Override
	public final void onSensorFailed() {
		// On sensor failure, detection is only stopped; the shake UI stays visible and taps still
		// work.
		if (sensorHelper != null) {
			sensorHelper.stop(getContext());
		}
	}

	@Override
	public final void onClick(View v) {
		LogCenter.debug(NativeDecoder.decode(new byte[]{}, 26), NativeDecoder.decode(new byte[]{}, 132) + v);
		// Counts only taps on the shake icon, and only when the ad enables shake-icon clicks; the
		// click is reported with code 158.
		if (v.equals(shakeView) && splashAdController != null && splashAdController.mAdTemplate != null && AdMatrixUtils.isSplashShakeClickEnabled(AdTemplateHelper.getAdInfo(splashAdController.mAdTemplate))) {
			splashAdController.handleAdClick(1, getContext(), 158, 1);
		}
	}

	private boolean clickable;

	@Override
	public final void onUnbind() {
		super.onUnbind();

		LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 146), StringDecryptor.decrypt(new byte[]{}, 125));
		// Copied to a local before the null check so the same reference is checked and used.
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
	public final void onStateChanged(int status) {
	}

	@Override
	public final void onActionTextChanged(int type, String text) {
		if (tipTextView != null) {
			// Type 2 text is shown as given; any other type gets a fixed prefix in front of it.
			if (type == 2) {
				tipTextView.setText(text);
			} else {
				tipTextView.setText(new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 206)).append(text).toString());
			}
		}
	}

	@Override
	public final void onShake(double duration) {
		boolean dialogShowing = AdDialog.isAnyShowing();
		// A shake is ignored while any ad dialog is showing or the splash state is inactive.
		if (splashAdController.splashState.isActive() && !dialogShowing) {
			// The click fires from onAnimationEnd, so the shake animation finishes first; the
			// detector's duration is written into the click log through fillLog.
			shakeView.playShakeAnimation(new AnimatorListenerAdapter() {
				@Override
				public final void onAnimationEnd(Animator ad) {
					super.onAnimationEnd(ad);
					SplashAdController adController = splashAdController;
					if (adController != null) {
						adController.handleAdClickWithLog(1, getContext(), 157, 2, new SplashAdController.ActionLogCallback() {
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
			ExceptionUtils.vibrate(getContext(), vibrator);
			// Stopping the detector keeps later shakes during or after the animation from
			// producing more clicks.
			pauseSplash();
		}
	}

	@Override
	public final void onSecondaryClick(View v) {
		LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 47), NativeDecoder.decode(new byte[]{}, 63) + clickable);
		// clickable comes from AdStyleHelper in setupViews; accepted secondary clicks report code
		// 153.
		if (!clickable) {
			return;
		}
		if (splashAdController != null) {
			splashAdController.handleAdClick(1, v.getContext(), 153, 1);
		}
	}

	@Override
	public final void onViewClick(View v) {
		LogCenter.debug(NativeDecoder.decode(new byte[]{}, 183), NativeDecoder.decode(new byte[]{}, 229) + v);
		// Uses the same shake-click switch as onClick and reports the same code, 158.
		if (!AdMatrixUtils.isSplashShakeClickEnabled(AdTemplateHelper.getAdInfo(((AdPresenter) splashAdController).mAdTemplate))) {
			return;
		}
		if (splashAdController == null) {
			return;
		}
		splashAdController.handleAdClick(1, getContext(), 158, 1);
	}

	private Vibrator vibrator;
	private TextView tipTextView;
	private KsShakeView shakeView;
	private SplashButtonTextHelper buttonTextHelper;
	private long mStartTime;
	private ViewGroup shakeContainer;

}
