/*
 * Base class for splash presenters that fixes the order of setup steps on bind and reacts to media
 * play and pause events. onCreate calls initView. onBind then runs prepareAdInfo, setupViews, an
 * optional download listener, setupLifecycleListeners and startCountdown, and finally registers
 * for state events. onUnbind undoes that registration and pauses the splash. Subclasses fill in
 * the abstract hooks, and download progress reaches them only through onActionTextChanged.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.content.Context;
import android.os.Vibrator;

import com.kwad.components.ad.splashscreen.listener.AdTemplateBinder;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.state.MediaPlayStateListener;
import com.kwad.sdk.utils.ExceptionUtils;
import com.Oo.o.Oo.NativeDecoder;

public abstract class SplashBasePresenter extends BasePresenter implements MediaPlayStateListener {
	private static long vibrateDurationMs = 400L;
	private Vibrator vibrator;
	/**
	 * Created once and reused across rebinds; only the ad template it points at is swapped.
	 */
	private AdTemplateBinder downloadListener;

	@Override
	public void onBind() {
		super.onBind();
		// Without a controller none of the hooks run and no listener is registered.
		if (splashAdController == null) {
			return;
		}

		AdInfo info = AdTemplateHelper.getAdInfo(splashAdController.mAdTemplate);
		prepareAdInfo();
		setupViews();
		// Only ads whose operation is a download get the download listener, so onActionTextChanged
		// is never driven for other ads.
		if (AdInfoHelper.isAdOperationDownload(info)) {
			bindDownloadListener();
		}
		setupLifecycleListeners();
		startCountdown();
		// Registered last, so media events cannot reach resumeSplash or pauseSplash before the
		// countdown has been started.
		splashAdController.mStateNotifier.addListener(this);
	}

	@Override
	public final void onMediaPlayStart() {
		// A play start only resumes the splash while the controller is not yet marked as
		// presented.
		if (!splashAdController.isPresented) {
			resumeSplash();
		}
	}

	@Override
	public final void onMediaPlayPause() {
		pauseSplash();
	}

	public abstract void initView();

	public abstract void setupViews();

	public abstract void prepareAdInfo();

	public abstract void setupLifecycleListeners();

	public abstract void startCountdown();

	public abstract void onActionTextChanged(int actionType, String reason);

	public abstract void resumeSplash();

	public abstract void pauseSplash();

	/**
	 * Attaches the download listener to the controller's download helper; if that helper is null,
	 * the listener is built but receives no events.
	 */
	private void bindDownloadListener() {
		if (splashAdController != null) {
			if (downloadListener == null) {
				downloadListener = new AdTemplateBinder(getContext(), splashAdController.mAdTemplate) {
					@Override
					public void onDownloadSuccess() {
						// Both download callbacks report action type 2, with a different status
						// text for each.
						onActionTextChanged(2, "安装完成");
					}

					@Override
					public void onDownloadFailed() {
					}

					@Override
					public void onDownloaded() {
						onActionTextChanged(2, "下载完成");
					}
				};
			} else {
				// On rebind the existing listener is pointed at the current template instead of
				// creating a second one.
				downloadListener.setAdTemplate(splashAdController.mAdTemplate);
			}
			ApkDownloadHelper adh = splashAdController.mApkDownloadHelper;
			if (adh != null) {
				adh.addListener(downloadListener);
			}
		}
	}

	/**
	 * Casts the looked-up system service to Vibrator and passes it to ExceptionUtils. If the
	 * context is null, the field keeps its earlier value, which is null on a first call.
	 */
	public final void initVibrator() {
		Context context = getContext();
		if (context != null) {
			vibrator = (Vibrator) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 58));
		}

		ExceptionUtils.setVibrator(getContext(), vibrator);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initView();
	}

	@Override
	public void onUnbind() {
		super.onUnbind();
		// Removes the state listener before pausing, so no late play event can resume the splash
		// after unbind.
		splashAdController.mStateNotifier.removeListener(this);
		pauseSplash();
		ExceptionUtils.clearVibrator(getContext(), vibrator);
	}
}
