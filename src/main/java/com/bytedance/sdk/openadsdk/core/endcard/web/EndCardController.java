/*
 * Creates, configures, shows, pauses, resumes and tears down the web view that renders an ad's end
 * card, and relays its state to a JS bridge and two trackers. The binding runtime fills the
 * annotated fields, then calls handle(): when actionType is 0 it registers a size listener, builds
 * trackers, the page URL and the bridge in initComponents, then installs the web clients in
 * setupWebView; for any other actionType it shows the view. Later steps arrive as messages to
 * messageHandler. initComponents must run before setupWebView, because the web clients capture
 * jsBridge and videoTracker when they are built.
 */
package com.bytedance.sdk.openadsdk.core.endcard.web;

import com.Oo.o.Oo.NativeDecoder;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.bind.annotation.BindField;
import com.bytedance.sdk.component.bind.annotation.Bindable;
import com.bytedance.sdk.component.bind.runtime.ConfigEntry;
import com.bytedance.sdk.component.bind.runtime.api.BindHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.webkit.WebViewContainer;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.component.widget.web.BizWebView;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.WebViewReleaser;
import com.bytedance.sdk.openadsdk.core.bridge.RenderResultListener;
import com.bytedance.sdk.openadsdk.core.bridge.SizeProvider;
import com.bytedance.sdk.openadsdk.core.bridge.WebViewLifecycle;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.countdown.RewardCountdownController;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardTextHelper;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device.AdInfoUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils;
import com.bytedance.sdk.openadsdk.core.device2.WebHelper;
import com.bytedance.sdk.openadsdk.core.endcard.web.param.EndCardParam;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.event.WebPageTracker;
import com.bytedance.sdk.openadsdk.core.fc.common.AdUtils;
import com.bytedance.sdk.openadsdk.core.widget.webclient.AdWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.webclient.BrowserChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.webclient.WebViewSettingsHelper;
import com.bytedance.sdk.openadsdk.playable.PlayableListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 尾卡页 WebView 控制器，负责尾卡页的创建、加载、JS Bridge 通信与销毁。
 */
@Bindable
public class EndCardController implements BindHandler {

    /**
     * Message codes for messageHandler; codes 1 to 4 are matched as bare numbers in the switch (1
     * destroy, 2 load the URL once, 3 mark load time, 4 hide the view), so new codes must not
     * reuse them.
     */
    private static final int MSG_RELEASE_END_CARD = 5;
    private static final int MSG_RESUME = 6;
    private static final int MSG_PAUSE = 7;
    private static final int MSG_NOTIFY_VIDEO_RESUME = 8;
    private static final int MSG_RESUME_WEB_VIEW = 9;
    private static final int MSG_DISPATCH_END_CARD_PAUSE = 10;
    private static final int MSG_ON_END_CARD_FINISH = 11;
    private static final int MSG_ON_END_CARD_SHOW = 12;
    private static final int MSG_ON_END_CARD_CLOSE = 13;
    private static final int MSG_LOAD_BLANK_PAGE = 14;

    /**
     * Created in initComponents and set to null by releaseEndCard; every reporting method checks
     * it for null first, so after release those reports are skipped.
     */
    public AdEventReporter pageTracker;
    /**
     * Built in initComponents around the web view and passed to both web clients, so it must exist
     * before setupWebView runs.
     */
    public WebPageTracker videoTracker;
    /**
     * Created in setupWebView; onResume and onPause switch its background state, and both skip it
     * while it is still null.
     */
    public AdWebViewClient webViewClient;

    /**
     * Annotated fields are injected by the binding runtime before handle() is called; activity is
     * dereferenced without a null check in several methods.
     */
    @BindField(name = "activity")
    public TTBaseVideoActivity activity;

    @BindField(name = "event_tag")
    private String eventTag;

    /**
     * An orientation of 1 makes buildUrl append an extra fixed segment to the URL.
     */
    @BindField(name = "orientation")
    private int orientation;

    @BindField(name = "end_card_width")
    private int endCardWidth;

    /**
     * Selects the path in handle(): 0 runs the full setup, any other value only shows the view.
     */
    @BindField(name = "action_type")
    private int actionType;

    @BindField(name = "end_card_height")
    private int endCardHeight;

    @BindField(name = "material_meta")
    private AdInfo3 materialMeta;

    /**
     * Read by showWebView: 1 shows the view at zero opacity, 2 slides it in from below, other
     * values just make it visible.
     */
    @BindField(name = "show_type")
    private int showType;

    @BindField(name = "close_button")
    private View closeButton;

    /**
     * Held weakly, so each method reads it again and returns early when the reference or its
     * target is null.
     */
    @BindField(name = "web_view")
    private WeakReference<SSWebView> webViewRef;

    @BindField(name = "end_card_param")
    private EndCardParam endCardParam;

    @BindField(name = "is_reward")
    private boolean isReward;

    /**
     * Touch coordinates and landing URL buffered by reportClickPosition while the page is not
     * ready, and replayed from jsCallback.
     */
    private double downX;
    private double downY;
    private double upX;
    private double upY;
    private String landingUrl;

    /**
     * True while a buffered click report waits for the render callback; cleared once it is
     * replayed.
     */
    private boolean pendingShow;

    @BindField(name = "download_listener")
    private DownloadListener downloadListener;

    @BindField(name = "extra_map")
    private Map<String, Object> extraMap;

    /**
     * 广告JS事件
     */
    public AdModel jsBridge;

    /**
     * Images keyed by URL with a fixed prefix removed, served by loadCachedImage and emptied in
     * destroyWebView.
     */
    private final Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Incremented in shouldInterceptRequest for each request seen while the material has a
     * non-empty progress ratio.
     */
    public int interceptCount = 0;
    public int pageCount = 0;
    /**
     * Last load error recorded by the web client callbacks; 0 and an empty message mean no error
     * has been recorded.
     */
    public int errorCode = 0;
    public String errorMessage = "";
    /**
     * url
     */
    public String url;

    /**
     * load url
     * true：已经loadUrl
     */
    public boolean urlLoaded = false;

    /**
     * Set only when the render callback reports success; until then reportClickPosition buffers
     * instead of sending.
     */
    public boolean jsReady = false;

    /**
     * 页面加载是否正常
     * true：加载ok
     * false：加载失败
     */
    public final AtomicBoolean pageLoadOk = new AtomicBoolean(true);

    /**
     * Bound to the looper of the thread that constructs the controller, so every queued step below
     * runs on that thread.
     */
    private Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Unknown codes fall to default and are ignored.
            switch (msg.what) {
                case MSG_LOAD_BLANK_PAGE:
                    loadBlankPage();
                    break;
                case 2:
                    loadUrlOnce();
                    break;
                case 1:
                    destroyWebView();
                    break;
                case 3:
                    markLoadTime();
                    break;
                case 4:
                    updateWebVisibility();
                    break;
                case MSG_RELEASE_END_CARD:
                    releaseEndCard();
                    break;
                case MSG_RESUME:
                    onResume();
                    break;
                case MSG_PAUSE:
                    onPause();
                    break;
                case MSG_NOTIFY_VIDEO_RESUME:
                    notifyVideoResume();
                    break;
                case MSG_RESUME_WEB_VIEW:
                    resumeWebView();
                    break;
                case MSG_DISPATCH_END_CARD_PAUSE:
                    dispatchEndCardPause();
                    break;
                case MSG_ON_END_CARD_FINISH:
                    onEndCardFinish();
                    break;
                case MSG_ON_END_CARD_SHOW:
                    onEndCardShow();
                    break;
                case MSG_ON_END_CARD_CLOSE:
                    onEndCardClose();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 页面正在动画，防止多次触发动画
     */
    public AtomicBoolean animating = new AtomicBoolean(false);

    /**
     * Reports the web view's measured size, falling back to the screen size when the view is gone
     * or not laid out yet; before the first layout the measured width is 0, so getWidth returns
     * the screen width instead.
     */
    public SizeProvider sizeProvider = new SizeProvider() {
        @Override
        public int getWidth() {

            FrameLayout view = null;
            if (webViewRef != null) {
                view = webViewRef.get();
            }

            int v = view != null ? view.getMeasuredWidth() : -1;

            if (v <= 0) {
                v = ScreenUtils.getScreenWidth(activity);
            }
            return v;
        }

        @Override
        public int getHeight() {

            FrameLayout view = null;
            if (webViewRef != null) {
                view = webViewRef.get();
            }

            int v = view != null ? view.getMeasuredHeight() : -1;
            if (v <= 0) {
                v = ScreenUtils.getScreenHeight(activity);
            }
            return v;
        }
    };

    /**
     * Handed to the JS bridge so it can pause the web view or its timers; both calls do nothing
     * once the view is gone.
     */
    public WebViewLifecycle visibilityListener = new WebViewLifecycle() {
        @Override
        public void pauseTimers() {

            BizWebView webView = null;
            if (webViewRef != null) {
                webView = webViewRef.get();
            }

            if (webView == null) {
                return;
            }

            webView.pauseTimers();
        }

        @Override
        public void onPause() {

            SSWebView webView = null;
            if (webViewRef != null) {
                webView = webViewRef.get();
            }

            if (webView == null) {
                return;
            }
            webView.onPause();
        }
    };


    /**
     * Animates a float property of the view from the screen height down to 0 over 1000 ms, easing
     * in and out; animating is set on entry and cleared when the animation ends.
     */
    private void slideIn() {
        // getAndSet makes a second call during a running animation return at once, leaving the
        // flag set.
        if (animating.getAndSet(true)) {
            return;
        }

        if (webViewRef == null) {
            return;
        }

        FrameLayout view = webViewRef.get();

        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(new byte[]{}, 116), ScreenUtils.getScreenHeight(activity), 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating.set(false);
                }
            });
            animator.start();
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    /**
     * Builds url from the material's primary video id; when that is null or empty the appends are
     * skipped and url keeps that value, which hasQueryFlag and loadUrlOnce then see.
     */
    private void buildUrl() {
        url = AdVideoInfo.getPrimaryVideoId(materialMeta);
        float prog = materialMeta.getReportExtras();

        if (!TextUtils.isEmpty(url)) {
            // The fixed segment appended for orientation 1 is chosen by whether the URL already
            // contains a given substring.
            if (orientation == 1) {
                if (url.contains(StringDecryptor.decrypt(new byte[]{}, 228))) {
                    url += NativeDecoder.decode(new byte[]{}, 160);
                } else {
                    url += StringDecryptor.decrypt(new byte[]{}, 58);
                }
            }

            // Appends height, width and the float from getReportExtras, each after fixed text; the
            // set of separators depends on a substring test, e.g. height 1920, width 1080 and 0.5
            // are appended in that order.
            if (url.contains(NativeDecoder.decode(new byte[]{}, 185))) {
                url += NativeDecoder.decode(new byte[]{}, 108) + endCardHeight
                                + StringDecryptor.decrypt(new byte[]{}, 151) + endCardWidth + NativeDecoder.decode(new byte[]{}, 177) + prog;
            } else {
                url += NativeDecoder.decode(new byte[]{}, 122) + endCardHeight + NativeDecoder.decode(new byte[]{}, 13) + endCardWidth + StringDecryptor.decrypt(new byte[]{}, 3) + prog;
            }

            // Tags are appended last, after all size parameters.
            url = RewardTextHelper.appendTags(url);
        }
    }

    /**
     * 记录尾页加载时间
     */
    public void markLoadTime() {
        // Records the wall-clock start time of the end card load on the page tracker.
        if (videoTracker != null) {
            videoTracker.setLoadStartTime(System.currentTimeMillis());
        }
    }


    /**
     * Does nothing when no param was bound; otherwise binds it to a new empty EndCardParam
     * subclass.
     */
    private void bindEndCardParam() {
        if (endCardParam == null) {
            return;
        }

        endCardParam.bind(new EndCardParam() {
        });
    }

    /**
     * Resumes the view first, then the bridge, then sends visibility and play-state events that
     * depend on whether the view is visible; finally resumes the page tracker and marks the client
     * as in the foreground.
     */
    public void onResume() {
        SSWebView view = null;
        if (webViewRef != null) {
            view = webViewRef.get();
        }
        if (view != null) {
            view.onResume();
        }

        if (jsBridge != null) {
            jsBridge.onResume();
            // When the view is gone the bridge is still resumed but no visibility or play-state
            // events are sent.
            if (view != null) {
                if (view.getVisibility() == View.VISIBLE) {
                    jsBridge.setViewVisible(true);
                    sendVisibility(true);
                    sendPlayState(false, true);
                } else {
                    jsBridge.setViewVisible(false);
                    sendVisibility(false);
                    sendPlayState(true, false);
                }
            }
        }

        if (videoTracker != null) {
            videoTracker.onResume();
        }

        if (this.webViewClient != null) {
            webViewClient.setInBackground(false);
        }
    }

    /**
     * Reports a pause to the page tracker only; the web view itself is left untouched.
     */
    public void dispatchEndCardPause() {
        if (pageTracker != null) {
            pageTracker.reportPause();
        }
    }

    /**
     * Mirrors the hidden branch of onResume: pauses the view and bridge, sends not-visible and
     * play-state (true, false), then tells the client it entered the background.
     */
    public void onPause() {
        SSWebView view = null;
        if (webViewRef != null) {
            view = webViewRef.get();
        }

        if (view != null) {
            view.onPause();
        }

        if (jsBridge != null) {
            jsBridge.onPause();
            jsBridge.setViewVisible(false);
            sendVisibility(false);
            sendPlayState(true, false);
        }

        if (this.webViewClient != null) {
            this.webViewClient.onEnterBackground();
        }
    }

    /**
     * Resumes the view and its timers and restores full opacity, which undoes the zero alpha that
     * showWebView sets for showType 1, then forwards state changes to the bridge.
     */
    public void resumeWebView() {
        if (webViewRef == null) {
            return;
        }

        BizWebView view = webViewRef.get();

        if (view == null) {
            return;
        }
        view.onResume();
        view.resumeTimers();
        ScreenUtils.setAlphaSafe(view, 1f);
        registerStateListener();
    }

    /**
     * 将 WebView 的状态变化转发给 JS Bridge
     */
    private void registerStateListener() {
        if (jsBridge == null) {
            return;
        }

        // The listener reads jsBridge when each state change arrives, not when it is registered.
        jsBridge.setOnStateChangeListener(new SSWebView.OnStateChangeListener() {
            @Override
            public void onStateChange(int state) {
                if (jsBridge != null) {
                    jsBridge.notifyStateChange(state);
                }
            }
        });
    }

    public void onEndCardShow() {
        if (pageTracker != null) {
            pageTracker.reportShow();
        }
    }

    public void notifyVideoResume() {
        if (videoTracker != null) {
            videoTracker.onVideoResume();
        }
    }

    /**
     * Detaches and clears the view before destroying it, then clears the weak reference so later
     * queued messages return early; the bridge and both trackers are released and the image cache
     * emptied.
     */
    public void destroyWebView() {
        SSWebView webView = null;
        if (webViewRef != null) {
            webView = webViewRef.get();
        }
        if (webView != null) {
            WebViewReleaser.removeFromActivity(activity, webView);
            WebViewReleaser.clearWebView(webView);
            webView.destroy();
        }

        if (webViewRef != null) {
            webViewRef.clear();
        }
        if (jsBridge != null) {
            jsBridge.onDestroy();
        }
        if (pageTracker != null) {
            // The tracker is flagged as destroyed before it is released.
            pageTracker.setDestroyed(true);
            pageTracker.release();
        }
        if (videoTracker != null) {
            videoTracker.release();
        }
        bitmapCache.clear();
    }

    public void onEndCardFinish() {
        if (pageTracker != null) {
            pageTracker.reportEnd();
        }
    }

    /**
     * Loads a fixed URL into the existing view; no-op once the view is gone.
     */
    public void loadBlankPage() {
        if (webViewRef == null) {
            return;
        }

        BizWebView view = webViewRef.get();

        if (view == null) {
            return;
        }
        view.loadUrl(NativeDecoder.decode(new byte[]{}, 155));
    }

    /**
     * Dropping the tracker makes every later report, including render results, a no-op.
     */
    public void releaseEndCard() {
        pageTracker = null;
    }

    /**
     * Reports the close and then flushes buffered events, in that order, so the close is included
     * in the flush.
     */
    public void onEndCardClose() {
        if (pageTracker != null) {
            pageTracker.reportClose();
            pageTracker.flushEvents();
        }
    }

    /**
     * Loads url at most once; urlLoaded is set only after loadUrl, so if the view was gone the
     * flag stays false and a later message can still load it.
     */
    public void loadUrlOnce() {
        if (webViewRef == null) {
            return;
        }

        BizWebView view = webViewRef.get();

        if (view == null) {
            return;
        }
        if (urlLoaded) {
            return;
        }
        view.loadUrl(url);
        urlLoaded = true;
    }

    /**
     * With a RewardCountdownController the view slides out with an animation; otherwise it is
     * hidden at once.
     */
    public void updateWebVisibility() {
        if (activity.getVideoController() instanceof RewardCountdownController) {
            slideOut();
        } else {
            if (webViewRef == null) {
                return;
            }
            FrameLayout webView = null;
            webView = webViewRef.get();
            ScreenUtils.setVisibilityIfChanged(webView, View.GONE);
        }
    }

    /**
     * Slide the web view out to the bottom of the screen
     */
    private void slideOut() {

        // Same guard as slideIn; the animation runs from 0 to the screen height, and the view is
        // set to GONE only when it ends.
        if (animating.getAndSet(true)) {
            return;
        }

        if (webViewRef == null) {
            return;
        }

        FrameLayout view = webViewRef.get();
        if (view == null) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 141), 0, ScreenUtils.getScreenHeight(activity));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ScreenUtils.setVisibilityIfChanged(view, View.GONE);
                animating.set(false);
            }
        });
        animator.start();
    }

    /**
     * Installs a web client that forwards page start, finish and error events to pageTracker and
     * records failures in pageLoadOk, errorCode and errorMessage; materialMeta must be non-null
     * here.
     */
    public void setupWebView() {
        if (webViewRef == null) {
            return;
        }

        SSWebView webView = null;
        webView = webViewRef.get();

        if (webView == null) {
            return;
        }

        webViewClient = new AdWebViewClient(activity, jsBridge, materialMeta.getSourceTag(), videoTracker) {

            @Override
            public void onPageFinished(final WebView view, final String url) {
                // The tracker is notified before the base client runs.
                if (pageTracker != null) {
                    pageTracker.onPageFinished();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pageTracker != null) {
                    pageTracker.onPageStarted();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures mark the page as failed; sub-resource errors are still
                // reported to the tracker.
                if (request.isForMainFrame()) {
                    pageLoadOk.set(false);
                }
                if (pageTracker != null) {
                    try {
                        JSONObject extra = new JSONObject();
                        // Below API 23 the extra object stays empty but is still reported.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            extra.put(StringDecryptor.decrypt(new byte[]{}, 49), error.getErrorCode());
                            extra.put(StringDecryptor.decrypt(new byte[]{}, 197), error.getDescription());
                        }
                        pageTracker.onLoadError(extra);
                    } catch (JSONException e) {
                    }
                }

                // Recorded even when there is no tracker, so the last error always overwrites
                // earlier ones.
                errorCode = error.getErrorCode();
                errorMessage = String.valueOf(error.getDescription());
                super.onReceivedError(view, request, error);
            }

            // This older callback carries no request, so it marks the page as failed on every
            // call.
            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                pageLoadOk.set(false);
                EndCardController.this.errorCode = errorCode;
                errorMessage = description;

                if (pageTracker != null) {
                    try {
                        JSONObject extra = new JSONObject();
                        // This older callback still sends an empty extra object on devices below
                        // API 23.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            extra.put(NativeDecoder.decode(new byte[]{}, 82), errorCode);
                            extra.put(NativeDecoder.decode(new byte[]{}, 26), description);
                        }
                        pageTracker.onLoadError(extra);
                    } catch (JSONException e) {
                    }
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(final WebView view, final WebResourceRequest request,
                                            final WebResourceResponse errorResponse) {
                if (pageTracker != null) {
                    try {
                        JSONObject extra = new JSONObject();
                        if (Build.VERSION.SDK_INT >= 21) {
                            extra.put(StringDecryptor.decrypt(new byte[]{}, 87), errorResponse.getStatusCode());
                            extra.put(StringDecryptor.decrypt(new byte[]{}, 29), errorResponse.getReasonPhrase());
                        }
                        pageTracker.onLoadError(extra);
                    } catch (JSONException e) {
                    }
                }
                // Concatenating with an empty string turns the Uri into its string form.
                String url = request.getUrl() + "";

                // Only HTTP errors for the end card's own URL change pageLoadOk and the error
                // fields; the status code is stored with a fixed message.
                if (EndCardController.this.url.equals(url)) {
                    if (request.isForMainFrame()) {
                        pageLoadOk.set(false);
                    }
                    if (errorResponse != null) {
                        EndCardController.this.errorCode = errorResponse.getStatusCode();
                        EndCardController.this.errorMessage = StringDecryptor.decrypt(new byte[]{}, 193);
                    }
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = loadCachedImage(url);
                if (response != null) {
                    return response;
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Any exception falls back to the request-based base method; a null materialMeta
                // skips the cache lookup.
                try {
                    String url = request.getUrl().toString();
                    if (materialMeta == null) {
                        return super.shouldInterceptRequest(view, url);
                    }

                    WebResourceResponse response = loadCachedImage(url);
                    if (response != null) {
                        return response;
                    }

                    String progressRatio = materialMeta.getProgressRatio();
                    // Both branches return the base response; the only difference is that
                    // interceptCount is incremented when the progress ratio is set.
                    if (!TextUtils.isEmpty(progressRatio)) {
                        interceptCount++;
                        return super.shouldInterceptRequest(view, url);
                    } else {
                        return super.shouldInterceptRequest(view, url);
                    }
                } catch (Throwable e) {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        };
        webView.setWebViewClient(webViewClient);


        // Settings are applied after the client is installed; the background is then forced to
        // white.
        configureWebView(webView);
        webView.setBackgroundColor(Color.WHITE);
        webView.setDisplayZoomControls(false);
        // The chrome client adds nothing beyond calling the base progress handler.
        webView.setWebChromeClient(new BrowserChromeClient(jsBridge, videoTracker) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setDownloadListener(downloadListener);
    }

    /**
     * Returns whether url has a given query parameter; a null url, or one that cannot be read as a
     * hierarchical URI (getQueryParameterNames throws for opaque URIs), yields false.
     */
    public boolean hasQueryFlag() {
        if (url == null) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            Set<String> queryParamNames = uri.getQueryParameterNames();
            return queryParamNames.contains(NativeDecoder.decode(new byte[]{}, 245));
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 初始化H5收集 和 JS事件
     */
    public void initComponents() {
        // Creates the page tracker with a shared extra object, the page tracker in end card mode,
        // the URL, and the JS bridge wired to the trackers, size provider, lifecycle listener and
        // render callback.
        if (webViewRef == null) {
            return;
        }

        SSWebView webView = webViewRef.get();

        if (webView == null) {
            return;
        }

        JSONObject extraData = new JSONObject();
        pageTracker = new AdEventReporter(eventTag, materialMeta, extraData);

        // The integer 2 is written into the same extra object the tracker was built with.
        pageTracker.putField(extraData, StringDecryptor.decrypt(new byte[]{}, 244), Integer.valueOf(2));

        (videoTracker = new WebPageTracker(materialMeta, webView).setAutoReport(true)).setEndCard(true);

        // Must run before setPageType, because hasQueryFlag reads url.
        buildUrl();

        // Page type: the query-flag type wins; otherwise it depends on isReward.
        videoTracker.setPageType(hasQueryFlag() ? NativeDecoder.decode(new byte[]{}, 198) : (isReward ? StringDecryptor.decrypt(new byte[]{}, 159) : StringDecryptor.decrypt(new byte[]{}, 169)));

        jsBridge = new AdModel(activity) {
        };
        // The bridge ad type is 7 for reward ads and 5 otherwise.
        jsBridge.setWebView(webView).setMaterialMeta(materialMeta).setSourceTag(materialMeta.getSourceTag()).setBridgeConfig(materialMeta.getBridgeConfig()).setAdType(isReward ? 7 : 5)
                .setSizeProvider(sizeProvider)
                .setAppDescription(AdInfoUtils.getAppDescription(materialMeta))
                .attachView(webView)
                .setClickAction(AdUtils.getClickAction(this.materialMeta))
                .setEventReporter(pageTracker).setEventTag(eventTag)
                .setExtraMap(extraMap)
                .setWebViewLifecycle(visibilityListener)
                .setCloseButton(closeButton)
                .setPlayableListener(playableListener);

        jsBridge.setRenderResultListener(jsCallback);
    }

    /**
     * A successful render marks the page ready and replays any buffered click; render results are
     * forwarded to the tracker only for playable video materials.
     */
    private final RenderResultListener jsCallback = new RenderResultListener() {
        @Override
        public void onRenderResult(boolean isReward, int duration, String url) {
            if (isReward) {
                jsReady = true;
                if (pendingShow) {
                    // Arguments follow reportClickPosition's order, with upY before upX, so the
                    // buffered values return to their own parameters.
                    reportClickPosition(downX, downY, upY, upX, landingUrl);
                    pendingShow = false;
                }
            }

            if (AdVideoInfo.isVideoPlayable(materialMeta)) {
                onEndCardResult(isReward, duration, url);
            }
        }
    };

    private final PlayableListener playableListener = new PlayableListener() {
        @Override
        public void onAction() {
            // Forwards every playable action to the activity with code 1.
            activity.handlePlayableAction(1);
        }
    };


    /**
     * Makes the view visible, applies the showType effect, notifies the bridge, then sends
     * visibility and play-state (false, true) events.
     */
    public void showWebView() {
        if (webViewRef == null) {
            return;
        }

        FrameLayout webView = null;
        webView = webViewRef.get();

        if (webView == null) {
            return;
        }
        ScreenUtils.setVisibilityIfChanged(webView, View.VISIBLE);

        if (showType == 1) {
            ScreenUtils.setAlphaSafe(webView, 0);
        }

        if (showType == 2) {
            slideIn();
        }


        if (jsBridge != null) {
            jsBridge.notifyShow(AdInfoUtils.getAppDescription(materialMeta), false);
        }
        sendVisibility(true);
        setWebVisible(true);
        sendPlayState(false, true);
    }

    /**
     * Success reports a render success; failure passes the reason code and custom data; skipped
     * once the tracker has been released.
     */
    public void onEndCardResult(boolean isReward, int reason, String customData) {
        if (pageTracker == null) {
            return;
        }

        if (isReward) {
            pageTracker.onRenderSuccess();
        } else {
            pageTracker.onRenderFail(reason, customData);
        }
    }

    /**
     * Adds a one-shot layout listener that sends the view's measured size to the page after the
     * first layout.
     */
    public void addSizeListener() {
        if (webViewRef == null) {
            return;
        }

        SSWebView view = webViewRef.get();

        if (view == null) {
            return;
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it fires once; the size is sent only if
                // the view is visible at that moment.
                if (view != null && view.getViewTreeObserver() != null) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = view.getMeasuredWidth();
                    int height = view.getMeasuredHeight();
                    if (view.getVisibility() == View.VISIBLE) {
                        notifySizeChanged(width, height);
                    }
                }
            }
        });
    }

    /**
     * notifySizeChanged reads jsBridge when the layout callback fires, so the bridge built later
     * in handle() is the one used; it is skipped while the activity is finishing.
     */
    private void notifySizeChanged(int width, int height) {
        if (jsBridge == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {

            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(new byte[]{}, 172), width);
            obj.put(StringDecryptor.decrypt(new byte[]{}, 105), height);
            jsBridge.sendEvent(StringDecryptor.decrypt(new byte[]{}, 239), obj);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    /**
     * Always returns true; the actionType decides between the full setup and showing.
     */
    @Override
    public boolean handle(Map<String, Object> nativeResult, Map<String, Object> jsResult, ConfigEntry reader) {
        if (actionType != 0) {
            showWebView();
        } else {
            addSizeListener();
            initComponents();
            setupWebView();
            bindEndCardParam();
        }
        return true;
    }

    /**
     * Disables cache and zoom, appends the SDK version and material data to the user agent, resets
     * text zoom, allows mixed content on API 21 and up, and clears the layer type below API 24.
     */
    public void configureWebView(SSWebView webView) {
        if (webView == null) {
            return;
        }
        WebViewSettingsHelper.create(activity).setCacheEnabled(false).setZoomEnabled(false).apply(webView);

        WebHelper.appendUserAgent(webView, SdkVersion.VERSION, AdInfo3.getUserAgentExtra(materialMeta));
        ScreenUtils.resetWebTextZoom((WebViewContainer) webView);

        // 加载混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // GPU 渲染方式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Like the other senders, returns early without a bridge or while the activity is finishing,
     * and logs any exception.
     */
    public void setWebVisible(boolean visible) {
        if (jsBridge == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            jsBridge.setViewVisible(visible);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    public void sendVisibility(boolean visible) {
        if (jsBridge == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            JSONObject obj = new JSONObject();
            // Visibility is sent as 1 or 0.
            obj.put(NativeDecoder.decode(new byte[]{}, 85), visible ? 1 : 0);
            jsBridge.sendEvent(StringDecryptor.decrypt(new byte[]{}, 78), obj);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    /**
     * Sends the two flags as booleans in one event.
     */
    public void sendPlayState(boolean play, boolean pause) {

        if (jsBridge == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(new byte[]{}, 243), play);
            obj.put(NativeDecoder.decode(new byte[]{}, 183), pause);
            jsBridge.sendEvent(StringDecryptor.decrypt(new byte[]{}, 24), obj);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    /**
     * Sends click coordinates and the landing URL to the page, or buffers them until the render
     * callback marks the page ready.
     */
    public void reportClickPosition(double downX, double downY, double upY, double upX, String landingUrl) {
        if (jsBridge == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // Only the latest call is kept: two calls before ready overwrite the buffer, so only the
        // second is replayed.
        if (!jsReady) {
            this.downX = downX;
            this.downY = downY;
            this.upX = upX;
            this.upY = upY;
            this.landingUrl = landingUrl;
            pendingShow = true;
            return;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(new byte[]{}, 30), downX);
            obj.put(StringDecryptor.decrypt(new byte[]{}, 41), downY);
            obj.put(NativeDecoder.decode(new byte[]{}, 244), upY);
            obj.put(StringDecryptor.decrypt(new byte[]{}, 226), upX);
            obj.put(StringDecryptor.decrypt(new byte[]{}, 121), landingUrl);
            jsBridge.sendEvent(StringDecryptor.decrypt(new byte[]{}, 219), obj);
        } catch (JSONException e) {
        }
    }

    /**
     * 命中内存缓存的图片时，直接以 PNG 数据返回给 WebView
     */
    private WebResourceResponse loadCachedImage(String url) {
        // Only URLs with the fixed prefix are looked up; a hit is re-encoded as PNG (the quality
        // value has no effect for PNG) into memory, while a miss returns null so callers fall back
        // to the base client.
        if (url.startsWith(StringDecryptor.decrypt(new byte[]{}, 34))) {
            String key = url.replace(NativeDecoder.decode(new byte[]{}, 180), "");
            Bitmap bitmap = bitmapCache.get(key);
            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                byte[] data = outputStream.toByteArray();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                return new WebResourceResponse(NativeDecoder.decode(new byte[]{}, 215),
                        NativeDecoder.decode(new byte[]{}, 205), inputStream);
            }
        }
        return null;
    }
}
