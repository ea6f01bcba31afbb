/*
 * Hosts an ad landing page in a web view and connects its JS bridge events for load status,
 * visibility and page close to the surrounding ad container. On bind it takes the container's
 * template and caller context, configures and loads the web view, and registers for activity
 * lifecycle callbacks so that pause hides the page and resume shows it again; unbind releases the
 * helper and unregisters. Showing only happens after the page has finished loading with no error
 * since. Navigation to app-market URLs can be intercepted: the URL is rewritten asynchronously
 * while a main-thread timeout task falls back to the URL already held, and a shared lock keeps the
 * two paths from running at the same time.
 */
package com.kwad.components.core.page.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.components.core.webview.JsBridgeRegistry;
import com.kwad.components.core.webview.WebViewHelper;
import com.kwad.components.core.webview.jshandler.LoadStatusHandler;
import com.kwad.components.core.webview.jshandler.PageShowStatusHandler;
import com.kwad.components.core.webview.jshandler.RegisterCloseListenerHandler;
import com.kwad.components.core.webview.jshandler.VisibilityChangeHandler;
import com.kwad.components.core.webview.jshandler.callback.PageCloseCallback;
import com.kwad.components.core.webview.tachikoma.model.CountInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.commercial.indexed.IndexedReporter;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.client.AdWebViewClient;
import com.kwad.sdk.core.webview.client.AdWebViewClient.ClientConfig;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.MarketUtils;

import app.common.text.StringDecryptor;

public final class AdWebPresenter extends BasePresenter
		implements PageCloseCallback {
	/**
	 * Static, so every instance posts its market-jump timeout tasks to the same main-looper
	 * handler.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Stays null until the page's JS handlers are registered; closeHandler forwards page-close
	 * events to it.
	 */
	private RegisterCloseListenerHandler tkHandler;
	/**
	 * Set only when the helper reports that it created the status handler, so show and hide
	 * null-check it.
	 */
	private PageShowStatusHandler webViewHandler;
	public AdTemplate mAdTemplate;
	public AdWebViewActivityProxy.CallerContext callerContext;
	private WebViewHelper webViewHelper;
	private KsAdWebView mAdWebView;

	/**
	 * Holds the latest intercepted URL and is overwritten with the rewritten URL on success; the
	 * timeout task reads whatever value is here when it fires.
	 */
	private String clickUrl;
	private Runnable replaceTimeoutTask;
	/**
	 * Set by onPageFinished and cleared by onPageError; show returns early while it is false.
	 */
	private boolean isReady = false;
	// The load-finish report is sent only once
	private boolean isPageFinished = false;
	/**
	 * Routes activity lifecycle events into this presenter: pause hides the page, resume shows it,
	 * and destroy releases the web view.
	 */
	private final com.kwad.sdk.core.lifecycle.ActivityLifecycleListener activityListener =
			new com.kwad.sdk.core.lifecycle.SimpleActivityLifecycleListener() {
		@Override
		public final void onDestroyed(Object obj) {
			onActivityDestroyed((Activity) obj);
		}

		@Override
		public final void onPaused(Object obj) {
			onActivityPaused((Activity) obj);
		}

		@Override
		public final void onResumed(Object obj) {
			onActivityResumed((Activity) obj);
		}

		@Override
		public final void onActivityDestroyed(Activity activity) {
			super.onActivityDestroyed(activity);
			// Events for every activity arrive here, so only the destruction of this presenter's
			// own activity releases the web view.
			if (mAdWebView != null && AdWebPresenter.this.getActivity() != null
					&& AdWebPresenter.this.getActivity().equals(activity)) {
				mAdWebView.onActivityDestroy();
				// Cleared so that the delayed interception task in configClientConfig skips the
				// released view.
				mAdWebView = null;
			}
		}

		@Override
		public final void onActivityPaused(Activity activity) {
			super.onActivityPaused(activity);
			// Unlike show, hide has no readiness check, so pausing always hides the view.
			hide();
		}

		@Override
		public final void onActivityResumed(Activity activity) {
			super.onActivityResumed(activity);
			show();
		}
	};
	/**
	 * Added to the container only after the page registers a close listener through the JS bridge.
	 */
	private com.kwad.components.core.webview.jshandler.PageCloseListener closeHandler =
			new com.kwad.components.core.webview.jshandler.PageCloseListener() {
				@Override
				public final void onPageClose() {
					if (tkHandler != null) {
						tkHandler.notifyPageClose();
					}
				}
			};
	private com.kwad.components.core.webview.WebViewListener webViewListener =
			new com.kwad.components.core.webview.WebViewListener() {
				@Override
				public final void onRegisterJsHandlers(JsBridgeRegistry registry, JsWebContext jsContext) {
					// Forwards visibility changes to the container's listener, and does nothing
					// when either the listener or the result is null.
					registry.registerHandler(new VisibilityChangeHandler(new VisibilityChangeHandler.Callback() {
						@Override
						public final void onChanged(VisibilityChangeHandler.VisibilityData result) {
							VisibilityPresenter.VisibilityListener listener = adContainer.mVisibilityListener;
							if (listener != null && result != null) {
								listener.onVisibilityChanged(result.visibility);
							}
						}
					}));
					tkHandler = new RegisterCloseListenerHandler(new RegisterCloseListenerHandler.Callback() {
						@Override
						public final void onRegisterCloseListener() {
							adContainer.addPageCloseListener(closeHandler);
						}
					});
					registry.registerHandler(tkHandler);
					registry.registerHandler(new com.kwad.components.core.webview.tachikoma.handler.LandingPageHandler(
							jsContext, adContainer.mAdTemplate));
					CountInfo countInfo = new CountInfo();
					// The action count is 1 when the container auto-shows and 0 otherwise.
					countInfo.actionCount = adContainer.mAutoShow ? 1 : 0;
					registry.registerHandler(new com.kwad.components.core.webview.tachikoma.handler.ComponentHandler(countInfo));
				}

				@Override
				public final void onPageError(int errorCode, String errorMsg) {
					// Clearing readiness stops a later resume from showing a page that failed to
					// load.
					isReady = false;
					IndexedReporter.reportErrorCode(
							mAdTemplate, callerContext.getPageType(), callerContext.getPageScene(), errorCode, errorMsg);
				}

				@Override
				public final void onPageFinished() {
					isReady = true;
					if (!isPageFinished) {
						isPageFinished = true;
						IndexedReporter.reportEnd(mAdTemplate, callerContext.getPageType(),
								callerContext.getPageScene());
					}
					// The page becomes visible right away only if the container allows it;
					// otherwise it waits for the next resume.
					if (adContainer.canShow()) {
						show();
					}
				}

				@Override
				public final void onPageStatusHandlerCreated(PageShowStatusHandler webViewHandler) {
					AdWebPresenter.this.webViewHandler = webViewHandler;
				}

				@Override
				public final void onLoadStatus(LoadStatusHandler.LoadStatus jsCompleteParams) {
					// Records whether the page's JS reported a successful load.
					adContainer.mLoadSuccess = jsCompleteParams.isSuccess();
				}

				@Override
				public final void onWebClose(WebCloseStatus webCloseStatus) {
					com.kwad.sdk.core.webview.handler.listener.WebCardCloseListener webCardCloseListener =
							adContainer.mWebCardCloseListener;
					if (webCardCloseListener != null) {
						webCardCloseListener.onWebCardClose(webCloseStatus);
					}
				}

				@Override
				public final boolean isLoadHandlerEnabled() {
					return true;
				}

				@Override
				public final boolean isStatusHandlerEnabled() {
					return true;
				}
			};

	@Override
	public final void onBind() {
		super.onBind();
		callerContext = adContainer.mCallerContext;
		mAdTemplate = adContainer.mAdTemplate;
		// setupWebView dereferences mAdWebView, found in onCreate, and callerContext, assigned
		// above, so both must be set before this call.
		setupWebView();
		com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper.getInstance();
		com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper.getInstance().registerListener(activityListener);
	}

	@Override
	public final void onUnbind() {
		super.onUnbind();
		// webViewHelper is created only in setupWebView, so unbind assumes bind already ran.
		webViewHelper.release();
		com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper.getInstance();
		com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper.getInstance().unregisterListener(activityListener);
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		mAdWebView = (KsAdWebView) findViewById(R.id.ksad_video_webview);
	}

	/**
	 * Called by the helper when the page asks to close, and finishes the hosting activity if there
	 * still is one.
	 */
	@Override
	public final void onClose() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * Brackets the visibility change with start and end notifications to the page.
	 */
	public final void show() {
		if (!isReady) {
			return;
		}

		if (webViewHandler != null) {
			webViewHandler.onShowStart();
		}

		// Only the visibility change is guarded; an exception is reported and the end notification
		// is still sent.
		try {
			WebView webView = adContainer.mAdWebView;
			if (webView != null) {
				webView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			ServiceProvider.reportSdkCaughtException(e);
		}

		if (webViewHandler != null) {
			webViewHandler.onShowEnd();
		}
	}

	public final void hide() {
		if (webViewHandler != null) {
			webViewHandler.onHideStart();
		}

		WebView webView = adContainer.mAdWebView;
		if (webView != null) {
			webView.setVisibility(View.GONE);
		}

		if (webViewHandler != null) {
			webViewHandler.onHideEnd();
		}
	}

	/**
	 * The client config must be set up before the web view client is created, because the new
	 * client is given the config read from mAdWebView.
	 */
	private void setupWebView() {
		webViewHelper = new WebViewHelper();
		webViewHelper.init(new WebViewHelper.Builder()
				.setAdTemplate(adContainer.mAdTemplate)
				.setPageUrl(adContainer.mPageUrl)
				.setWebView(mAdWebView)
				.setWebContainer(adContainer.mWebContainer)
				.setWebViewListener(webViewListener)
				.setExtraConfig(adContainer.mExtraConfig)
				.setPageCloseCallback(this));
		configClientConfig();
		IndexedReporter.reportResume(mAdTemplate, callerContext.getPageType(), callerContext.getPageScene());

		AdWebViewClient webViewClient = new AdWebViewClient() {
			@Override
			public final boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogCenter.warn(NativeDecoder.decodeString(new byte[]{}, 133),
						new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 213)).append(url).toString());
				com.kwad.sdk.core.webview.cache.LoadStatReporter.putJsonValue(mUniqueId,
						NativeDecoder.decodeString(new byte[]{}, 209));
				AdInfo adInfo = AdTemplateHelper.getAdInfo(AdWebPresenter.this.mAdTemplate);
				clickUrl = url;
				// Default loading is used unless all three hold: the ad enables market
				// interception, a market app is installed, and the URL is a market URL.
				if (!AdInfoHelper.isInterceptH5JumpAppMarket(adInfo) || !MarketUtils.hasMarket(adContainer.mContext)
						|| !MarketUtils.isMarketUrl(url)) {
					return super.shouldOverrideUrlLoading(view, url);
				}
				// The URL is replaced asynchronously; if that takes too long, the timeout task uses the original URL
				final ClientConfig clientConfig = mAdWebView.getClientConfig();
				final com.kwad.components.core.urlReplace.UrlReplacer urlReplacer =
						new com.kwad.components.core.urlReplace.UrlReplacer();
				final Object lock = new Object();
				// Runs if the rewrite does not finish within the timeout, cancels the replacer and
				// handles the URL currently in clickUrl.
				replaceTimeoutTask = new Runnable() {
					@Override
					public final void run() {
						synchronized (lock) {
							if (urlReplacer != null) {
								urlReplacer.cancel();
							}
							// Nothing is opened while interception is disabled or the config's
							// time window is not valid.
							if (clientConfig == null || !clientConfig.getInterceptEnabled() || !clientConfig.isTimeWindowValid()) {
								LogCenter.info(NativeDecoder.decodeString(new byte[]{}, 237),
										NativeDecoder.decodeString(new byte[]{}, 135));
								return;
							}

							// A result of 1 counts as a successful jump; the false argument marks
							// the timeout path, while the success callback passes true.
							if (AdWebViewClient
									.handleDownload(clientConfig, clickUrl) == 1) {
								AdLogReporter.reportMarketJump(AdWebPresenter.this.mAdTemplate, false);
								return;
							} else {
								AdLogReporter.reportMarketJumpFailed(AdWebPresenter.this.mAdTemplate, false);
								return;
							}
						}
					}
				};

				// The timeout in milliseconds comes from the ad info; for example, with 500 the
				// fallback runs half a second after the click unless onSuccess removes it first.
				mainHandler.postDelayed(replaceTimeoutTask, AdInfoHelper.getInterceptH5JumpTimeout(adInfo));
				urlReplacer.replace(url, new com.kwad.components.core.urlReplace.UrlReplaceCallback() {
					@Override
					public final void onSuccess(String replacedUrl) {
						synchronized (lock) {
							// The rewritten URL replaces the original before the pending timeout
							// task is removed, all under the same lock as that task.
							clickUrl = replacedUrl;
							if (replaceTimeoutTask != null) {
								mainHandler.removeCallbacks(replaceTimeoutTask);
							}
							if (clientConfig == null || !clientConfig.getInterceptEnabled() || !clientConfig.isTimeWindowValid()) {
								com.kwad.sdk.core.log.LogCenter.info(StringDecryptor.decryptString(new byte[]{},
										31), StringDecryptor.decryptString(new byte[]{}, 108));
								return;
							}

							if (AdWebViewClient.handleDownload(
									clientConfig, clickUrl) == 1) {
								AdLogReporter.reportMarketJump(AdWebPresenter.this.mAdTemplate, true);
								return;
							} else {
								AdLogReporter.reportMarketJumpFailed(AdWebPresenter.this.mAdTemplate, true);
								return;
							}
						}
					}
				});
				// Returning true stops the web view from loading the market URL itself; one of the
				// two paths above handles it.
				return true;
			}
		};

		// The configured client config is handed to the new client before it is installed, then
		// the page URL is loaded.
		webViewClient.setClientConfig(mAdWebView.getClientConfig());
		mAdWebView.setWebViewClient(webViewClient);
		mAdWebView.loadUrl(adContainer.mPageUrl);
		mAdWebView.onActivityCreate();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void configClientConfig() {
		// Link interception starts disabled and is turned on later by a delay or a touch.
		ClientConfig clientConfig =
				mAdWebView.getClientConfig()
						.enablePreload(true)
						.setAdTemplate(adContainer.mAdTemplate)
						.setInterceptEnabled(false);
		mAdWebView.setClientConfig(clientConfig);
		// The limit from the ad info decides when interception turns on: for 3000 it turns on 3 s
		// later, for 0 at once, and for a negative value only on the first touch.
		if (com.kwad.sdk.core.response.info.AdInfoHelper.getH5DeeplinkLimitedTimeMs(
				com.kwad.sdk.core.response.info.AdTemplateHelper.getAdInfo(adContainer.mAdTemplate)) > 0) {
			ExceptionUtils.runOnUiThreadDelay(
					new Runnable() {
						@Override
						@android.annotation.SuppressLint("")
						public final void run() {
							// The web view may already have been released by activity destruction
							// before the delay ends.
							if (mAdWebView != null) {
								mAdWebView.getClientConfig().setInterceptEnabled(true);
							}
						}
					},
					com.kwad.sdk.core.response.info.AdInfoHelper.getH5DeeplinkLimitedTimeMs(
							com.kwad.sdk.core.response.info.AdTemplateHelper.getAdInfo(adContainer.mAdTemplate)));
		} else {
			if (com.kwad.sdk.core.response.info.AdInfoHelper.getH5DeeplinkLimitedTimeMs(
					com.kwad.sdk.core.response.info.AdTemplateHelper.getAdInfo(adContainer.mAdTemplate)) == 0) {
				if (mAdWebView != null) {
					mAdWebView.getClientConfig().setInterceptEnabled(true);
				}
			}
		}

		mAdWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				// A finger-down enables interception, and returning false lets the web view still
				// receive the touch.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mAdWebView.getClientConfig().setInterceptEnabled(true);
					return false;
				}
				return false;
			}
		});
	}
}
