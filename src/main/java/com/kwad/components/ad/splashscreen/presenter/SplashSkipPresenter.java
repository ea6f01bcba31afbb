/*
 * Runs the splash skip button: it picks the button variant and side from the ad info, feeds it the
 * countdown length, and reacts to its callbacks. Countdown ticks go to the controller. A finished
 * countdown closes the splash once no dialog is showing, and a skip tap reports a skip event with
 * playback position and elapsed time. Media play and pause events from the controller's state
 * notifier start and pause the button, and the first start may report a one-time skip exposure.
 * Everything is wired in onBind and released in onUnbind.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.helper.SplashLayoutHelper;
import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitor;
import com.kwad.components.ad.splashscreen.widget.SkipButton;
import com.kwad.components.ad.splashscreen.widget.SkipView;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.state.MediaPlayStateListener;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告跳过按钮处理
 */
public final class SplashSkipPresenter extends BasePresenter implements MediaPlayStateListener {

	private AdInfo adInfo;
	private AdInfo.AdPreloadInfo preloadInfo;
	private TextView preloadTipsView;
	private SkipButton skipView;
	private View skipViewArea;
	/**
	 * Only ever set to true, so the exposure is reported at most once per presenter instance.
	 */
	private boolean hasReportedSkipExposure = false;

	/**
	 * Image ads use imageDisplaySecond, or 5 when it is zero or negative. Video ads use the
	 * smaller of videoDisplaySecond and the video length: for 8 and 6 the button counts 6 seconds.
	 */
	private SplashSkipViewModel buildSkipViewModel() {
		SplashSkipViewModel model = new SplashSkipViewModel();
		int imageSkipSec = adInfo.adSplashInfo.imageDisplaySecond;
		imageSkipSec = imageSkipSec > 0 ? imageSkipSec : 5;
		int videoMaxDisplaySec = adInfo.adSplashInfo.videoDisplaySecond;
		videoMaxDisplaySec = Math.min(videoMaxDisplaySec, AdInfoHelper.getVideoDurationSeconds(adInfo));
		model.skipSecond = AdInfoHelper.isVideoMaterial(adInfo) ? videoMaxDisplaySec : imageSkipSec;
		return model;
	}

	/**
	 * Stops the countdown before logging, so no finish callback follows a skip. The log carries
	 * the player position when a player exists and the timer reading when a timer exists.
	 */
	private void reportSkipClick() {
		SplashMonitor.getInstance().reportSkip(splashAdController.mAdTemplate);
		splashAdController.stopCountdown();
		JSONObject extra = new JSONObject();
		if (splashAdController.mediaPlayer != null) {
			try {
				extra.put(NativeDecoder.decodeString(new byte[]{}, 122), splashAdController.mediaPlayer.getCurrentPosition());
			} catch (JSONException e) {
				LogCenter.printStackTrace(e);
			}
		}
		final AdLogExtra.AdLogEvent adLogEvent = new AdLogExtra.AdLogEvent();
		if (splashAdController.mTimerHelper != null) {
			adLogEvent.duration = splashAdController.mTimerHelper.getTime();
		}
		final AdLogParamsBuilder builder = new AdLogParamsBuilder().setAdStyle(1).setCardType(22).setAdLogEvent(adLogEvent);
		AdLogReporter.reportWithParams(splashAdController.mAdTemplate, builder, extra);
	}

	/**
	 * Synchronized and flag-guarded so repeated play starts log exposure once. It is skipped when
	 * the button is missing, the skip second is invalid or the countdown is hidden.
	 */
	private synchronized void reportSkipExposure() {
		if (hasReportedSkipExposure || skipView == null) {
			return;
		}
		if (!AdInfoHelper.isSplashSkipSecondValid(adInfo)) {
			return;
		}
		if (!AdInfoHelper.isSplashCountdownShow(adInfo)) {
			return;
		}

		AdLogReporter.reportAction(splashAdController.mAdTemplate, 124, null);
		hasReportedSkipExposure = true;
	}

	/**
	 * Only the root on the chosen side is made visible; the other keeps its layout state.
	 */
	private void showTopRoot(AdInfo info) {
		int viewId;
		if (SplashLayoutHelper.isRightSide(info)) {
			viewId = R.id.ksad_splash_right_top_root;
		} else {
			viewId = R.id.ksad_splash_left_top_root;
		}
		findViewById(viewId).setVisibility(View.VISIBLE);
	}

	/**
	 * True when skip is not available, which selects the rect skip view ids in onBind instead of
	 * the circle ones.
	 */
	private static boolean isRectSkipStyle(AdInfo info) {
		return !AdInfoHelper.isSplashSkipAvailable(info);
	}

	private void bindPreloadTips(AdInfo info) {
		int preloadTipsId = R.id.ksad_splash_preload_left_tips;
		if (SplashLayoutHelper.isRightSide(info)) {
			preloadTipsId = R.id.ksad_splash_preload_right_tips;
		}
		preloadTipsView = (TextView) findViewById(preloadTipsId);
		preloadInfo = info.adPreloadInfo;
		// Tips show only when preload info exists with non-empty text; otherwise the view is GONE.
		if (preloadInfo != null && !StringUtils.isNullString(preloadInfo.preloadTips)) {
			preloadTipsView.setVisibility(View.VISIBLE);
			preloadTipsView.setText(preloadInfo.preloadTips);
		} else {
			preloadTipsView.setVisibility(View.GONE);
		}
	}

	private void bindSkipView(AdInfo info) {
		skipViewArea = findViewById(R.id.ksad_skip_view_area);
		// The enlarged tap area appears only when skip is placed at the end and skipButtonPosition
		// is 0.
		if (AdInfoHelper.isSplashSkipAtEnd(info)
				&& info.adSplashInfo.skipButtonPosition == 0) {
			skipViewArea.setVisibility(View.VISIBLE);
			skipViewArea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reportSkipClick();
				}
			});
			// The nested posts let the width update run after work already queued on the area and
			// then on the skip button. Width is the button's dp2px(35) plus 66 dp: if dp2px(35)
			// gives 105 and 66 dp is 198 px, the area becomes 303 px wide.
			skipViewArea.post(new Task() {
				@Override
				public void doTask() {
					((View) skipView).post(new Task() {
						@Override
						public void doTask() {
							int skipViewAreaWidth = skipView.dp2px(35);
							ViewGroup.LayoutParams params = skipViewArea.getLayoutParams();
							params.width = skipViewAreaWidth + ScreenUtils2.dip2px(splashAdController.mRootContainer.getContext(), 66.0f);
							skipViewArea.setLayoutParams(params);
						}
					});
				}
			});
		} else {
			skipViewArea.setVisibility(View.GONE);
		}
	}

	@SuppressLint("")
	@Override
	public final void onBind() {
		super.onBind();
		LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 170), StringDecryptor.decrypt(new byte[]{}, 229));
		adInfo = AdTemplateHelper.getAdInfo(splashAdController.mAdTemplate);
		showTopRoot(adInfo);
		bindPreloadTips(adInfo);
		// Four possible button views, chosen by shape (rect or circle) and side (left or right).
		if (isRectSkipStyle(adInfo)) {
			int skipId = R.id.ksad_splash_skip_left_view;
			if (SplashLayoutHelper.isRightSide(adInfo)) {
				skipId = R.id.ksad_splash_skip_right_view;
			}
			skipView = (SkipButton) findViewById(skipId);
		} else {
			int skipId = R.id.ksad_splash_circle_skip_left_view;
			if (SplashLayoutHelper.isRightSide(adInfo)) {
				skipId = R.id.ksad_splash_circle_skip_right_view;
			}
			skipView = (SkipButton) findViewById(skipId);
		}

		// Binding must precede bindSkipView, whose posted task dereferences skipView.
		skipView.bind(buildSkipViewModel(), adInfo);

		skipView.setOnViewListener(new SkipView.Listener() {
			@Override
			public void onCountdown(int countdown) {
				splashAdController.updateCountdown(countdown);
			}

			@Override
			public void onCountdownFinished() {
				finishSplashWhenReady();
			}

			@Override
			public void onSkipClicked() {
				reportSkipClick();
			}
		});
		bindSkipView(adInfo);
		// Registered last, so media events only reach a fully bound button.
		splashAdController.mStateNotifier.addListener(this);
	}

	@Override
	public final void onMediaPlayStart() {
		LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 126), NativeDecoder.decodeString(new byte[]{}, 132));
		skipView.onMediaStart(adInfo);
		// Exposure is tied to media start, so it is reported only after playback actually begins.
		reportSkipExposure();
	}

	@Override
	public final void onMediaPlayPause() {
		LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 102), StringDecryptor.decrypt(new byte[]{}, 36));
		skipView.onMediaPause(adInfo);
	}

	/**
	 * Re-posts itself every 1000 ms while any AdDialog is showing, so the splash is never finished
	 * underneath a dialog.
	 */
	public final void finishSplashWhenReady() {
		splashAdController.mRootContainer.post(new Task() {
			@Override
			public void doTask() {
				// 有弹窗显示时延后重试
				if (AdDialog.isAnyShowing()) {
					splashAdController.mRootContainer.postDelayed(this, 1000L);
				} else {
					splashAdController.finishSplash();
				}
			}
		});
	}

	@Override
	public final void onUnbind() {
		super.onUnbind();
		splashAdController.mStateNotifier.removeListener(this);
		// Release is posted to the UI thread; the null check covers an onBind that failed before
		// skipView was assigned.
		ExceptionUtils.postOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (skipView != null) {
					skipView.release();
				}
			}
		});
	}
}
