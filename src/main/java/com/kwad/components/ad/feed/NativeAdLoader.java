/*
 * Loads native feed ads either by a network request for a scene or by parsing a template JSON
 * string the caller already holds, and hands the results to a KsLoadManager.NativeAdListener. Both
 * paths wrap every non-null AdTemplate in a NativeAdImpl and deliver the list or an error code
 * through ExceptionUtils.runOnUiThread, so listener callbacks normally run on the UI thread. Only
 * the scene path tags templates with their scene, registers them with KsAdLoadManager and reports
 * scene counts; the JSON path does none of these.
 */
package com.kwad.components.ad.feed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.animation.AdLoadStrategy;
import com.kwad.components.core.module.api.load.AdLoadComponent;
import com.kwad.components.core.request.RequestListener;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.d.SceneReporter;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生广告加载类
 */

public final class NativeAdLoader {
	public static void loadNativeAd(KsScene adScene, @NonNull KsLoadManager.NativeAdListener listener) {
		SceneImpl sceneImpl = SceneImpl.covert(adScene);
		SceneReporter.reportScene(sceneImpl);
		// The preload decision is made per scene by AdLoadStrategy after the scene is reported,
		// and it is carried into the request builder below.
		boolean preload = AdLoadStrategy.getInstance().isPreloadEnabled(sceneImpl, StringDecryptor.decryptString(new byte[]{}, 233));
		sceneImpl.setAdStyle(10000);
		AdRequest.Builder builder = new AdRequest.Builder();
		KsAdLoadManager.getInstance().load(builder
				.setImpInfo(new ImpInfo(sceneImpl))
				.setPreload(preload)
				.setListener(new RequestListener() {
					@Override
					public final void onSuccess(@NonNull AdResultData resultData) {
						final List kSAds = new ArrayList<>();
						List<AdTemplate> adTemplateList = resultData.getAdTemplateList();
						// The reported count is the size of the raw template list, so null entries
						// skipped below are still counted: with 3 templates of which 1 is null, 3
						// is reported and 2 ads are delivered.
						SceneReporter.reportSceneWithCount(sceneImpl, adTemplateList.size());

						// Each template is tagged with the request's scene before wrapping, so
						// every NativeAdImpl built here carries the scene the caller asked for.
						for (AdTemplate adTemplate : adTemplateList) {
							if (adTemplate != null) {
								adTemplate.mAdScene = sceneImpl;
								kSAds.add(new NativeAdImpl(adTemplate));
							}
						}
						// Registration with KsAdLoadManager and the listener callback share one
						// UI-thread task, so the ads are registered before the caller sees them;
						// the list is not changed after this point.
						ExceptionUtils.runOnUiThread(new Task() {
							@Override
							public void doTask() {
								KsAdLoadManager.getInstance().addLoadedAds(kSAds);
								listener.onNativeAdLoad(kSAds);
							}
						});
						// Template preparation starts only after the delivery task is posted, on
						// the callback's own thread. Every exception here is swallowed, so a
						// failure in this step never turns a success into an error.
						try {
							for (AdTemplate adTemplate : resultData.getAdTemplateList()) {
								if (adTemplate != null) {
									AdTemplateHelper.prepareTemplate(adTemplate);
									try {
										if (ComponentRegistry.get(AdLoadComponent.class) == null) {
											continue;
										}
										ComponentRegistry.get(AdLoadComponent.class);
									} catch (Exception ignored) {

									}
								}
							}
						} catch (Exception ignored) { }
					}

					@Override
					public final void onError(int code, String msg) {
						// Request errors are logged and forwarded with the same code and message,
						// also on the UI thread.
						ExceptionUtils.runOnUiThread(new Task() {
							@Override
							public void doTask() {
								LogCenter.debug(NativeDecoder.decodeString(new byte[] {}, 229),
										new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 6)).append(String.format(StringDecryptor.decryptString(new byte[]{}, 47), code, msg)).toString());
								listener.onError(code, msg);
							}
						});
					}
				}).build());
	}
	public static void loadNativeAd(String templateJson, @NonNull KsLoadManager.NativeAdListener listener) {
		if (AdLoadStrategy.getInstance().isPreloadEnabled(null,
				StringDecryptor.decryptString(new byte[]{}, 51))) {
			// When preload is enabled without a scene and the load mode is 1, the method returns
			// without calling the listener at all, so the caller gets neither ads nor an error.
			if (AdLoadStrategy.getInstance().getLoadMode() == 1) {
				return;
			}
		}
		// Null or empty input is answered with NO_DATA rather than with a parse error.
		if (TextUtils.isEmpty(templateJson)) {
			ExceptionUtils.runOnUiThread(new Task() {
				@Override
				public void doTask() {
					LogCenter.error(StringDecryptor.decryptString(new byte[]{}, 110),
							NativeDecoder.decodeString(new byte[]{}, 117));
					listener.onError(NetworkError.NO_DATA.errorCode, NetworkError.NO_DATA.msg);
				}
			});
			return;
		}

		try {
			JSONObject json2 = new JSONObject(templateJson);
			final AdResultData resultData = new AdResultData();
			resultData.parseJson(json2);
			// Any result code other than 1 is passed to the listener as the error code, together
			// with the server message, before the template list is looked at.
			if (resultData.result != 1) {
				ExceptionUtils.runOnUiThread(new Task() {
					@Override
					public void doTask() {
						LogCenter.error(StringDecryptor.decryptString(new byte[]{}, 34),
								new StringBuilder(NativeDecoder.decodeString(new byte[]{},
										12)).append(String.format(StringDecryptor.decryptString(new byte[]{}, 76), resultData.result, resultData.errorMsg)).toString());
						listener.onError(resultData.result, resultData.errorMsg);
					}
				});

				return;
			}
			// Ads built from JSON are not tagged with a scene or registered with KsAdLoadManager,
			// unlike the scene path.
			if (!resultData.isAdResultDataEmpty()) {
				final List kSAds = new ArrayList<>();
				for (AdTemplate adTemplate : resultData.getAdTemplateList()) {
					if (adTemplate != null) {
						kSAds.add(new NativeAdImpl(adTemplate));
					}
				}
				ExceptionUtils.runOnUiThread(new Task() {
					@Override
					public void doTask() {
						listener.onNativeAdLoad(kSAds);
					}
				});
			} else {
				// An empty result uses NO_DATA's code but prefers testErrorMsg as the message when
				// that string is non-empty.
				ExceptionUtils.runOnUiThread(new Task() {
					@Override
					public void doTask() {
						listener.onError(NetworkError.NO_DATA.errorCode,
								TextUtils.isEmpty(resultData.testErrorMsg) ? NetworkError.NO_DATA.msg : resultData.testErrorMsg);
					}
				});
			}
		} catch (JSONException e) {
			// Unlike every other outcome, a parse failure calls the listener directly on the
			// caller's thread instead of through runOnUiThread.
			LogCenter.printStackTrace(e);
			listener.onError(NetworkError.PARSE_ERROR.errorCode, NetworkError.PARSE_ERROR.msg);
		}
	}
}
