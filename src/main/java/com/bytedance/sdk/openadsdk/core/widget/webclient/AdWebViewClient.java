/*
 * Serves as the WebView client for ad landing pages: it reports page start, page finish and load,
 * HTTP and SSL errors to an optional WebPageTracker, injects a template script when a page
 * finishes, and applies shared WebView settings when a page starts. Each resource request first
 * passes a plugin-directory path check, then goes to the base client, an optional
 * WebResourceInterceptor, a URL filter that can block it with an empty response, and a resource
 * cache that can replace the response. Navigation runs through the same filter, a custom-scheme
 * dispatch, an SDK request handler that may pass the link to ad click handling, and finally an
 * external intent for non-web URLs. Click time recorded by recordClick drives the one-second
 * debounce passed to both filter checks.
 */
package com.bytedance.sdk.openadsdk.core.widget.webclient;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.webcache.WebViewPool;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.UrlUtils;
import com.bytedance.sdk.component.utils.WebViewJsUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.preload.ClickHandlerFactory;
import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.fc.common.AdPageController;
import com.bytedance.sdk.openadsdk.core.feedback.tracking.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.config.ResourceCacheManager;
import com.bytedance.sdk.openadsdk.core.config.WebUrlFilter;
import com.bytedance.sdk.openadsdk.core.event.AdEventLogger;
import com.bytedance.sdk.openadsdk.core.event.EventReporter;
import com.bytedance.sdk.openadsdk.core.event.WebPageTracker;
import com.bytedance.sdk.openadsdk.core.helper.AppIntentUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.WebHelper;
import com.bytedance.sdk.openadsdk.core.device2.WebResourceCache;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressWebClient;
import com.bytedance.sdk.openadsdk.webresource.WebRequest;
import com.bytedance.sdk.openadsdk.webresource.WebResourceInterceptor;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;


public class AdWebViewClient extends WebViewClient implements SSWebView.InteractiveListener {

    /**
     * Filled once in the static block. findFileExtension keeps the leading dot and lowercases the
     * suffix before looking it up, so an entry only matches when stored in that same form.
     */
    private static final HashSet<String> fileExtensions = new HashSet<>();

    public final AdModel adModel;
    /**
     * Passed to WebUrlFilter with every request and navigation check; this class never reads or
     * changes the value itself.
     */
    public volatile AtomicInteger clickCounter = new AtomicInteger(0);

    public final String pageUrl;
    public final Context context;
    /**
     * -1 means no click has been recorded yet, so the debounce difference is huge and
     * isClickDebounced returns false.
     */
    private long lastClickTime = -1;
    /**
     * Set only by enableTimestampUpdate and never cleared here; it decides whether
     * recordClick(true) may update lastClickTime.
     */
    private boolean allowTimestampUpdate = false;

    //是否自动注入模板代码
    public boolean injectScriptEnabled = true;

    //是否使用公用的onPageStarted代码
    public boolean pageStartedHookEnabled = true;

    /**
     * Optional; every callback below checks it for null before reporting.
     */
    public WebPageTracker webViewListener;
    /**
     * Assigned only by the five-argument constructor; when null, both shouldInterceptRequest
     * overloads and shouldOverrideUrlLoading skip interception.
     */
    private WebResourceInterceptor requestInterceptor;

    /**
     * Leaves webViewListener and requestInterceptor null, so nothing is reported to a tracker and
     * no interceptor runs.
     */
    public AdWebViewClient(Context context, AdModel model, String url){
        this.context = context;
        this.adModel = model;
        this.pageUrl = url;
    }
    public AdWebViewClient(Context context, AdModel model, String url, WebPageTracker listener){
        this.context = context;
        this.adModel = model;
        this.pageUrl = url;
        this.webViewListener = listener;
    }
    public AdWebViewClient(Context context, AdModel model, String url, WebPageTracker listener, WebResourceInterceptor requestInterceptor){
        this.context = context;
        this.adModel = model;
        this.pageUrl = url;
        this.webViewListener = listener;
        this.requestInterceptor = requestInterceptor;
    }

    static {
        // Runs once when the class loads, before any findFileExtension call can read the set.
        fileExtensions.add(NativeDecoder.decodeString(new byte[]{}, 19));
        fileExtensions.add(NativeDecoder.decodeString(new byte[]{}, 74));
        fileExtensions.add(NativeDecoder.decodeString(new byte[]{}, 130));
        fileExtensions.add(NativeDecoder.decodeString(new byte[]{}, 230));
        fileExtensions.add(NativeDecoder.decodeString(new byte[]{}, 242));
        fileExtensions.add(NativeDecoder.decodeString(new byte[]{}, 90));
    }

    private static String findFileExtension(String urlString) {
        if (urlString == null) {
            return null;
        }
        int dotIndex = urlString.lastIndexOf('.');
        if (dotIndex < 0 || dotIndex == urlString.length() - 1) {
            return null;
        }
        String extension = urlString.substring(dotIndex);
        if (extension == null) {
            return null;
        }
        if (fileExtensions.contains(extension.toLowerCase(Locale.getDefault()))) {
            return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 109)).append(extension).toString();
        }
        return null;
    }

    /**
     * Resolves only the URI's last path segment against the plugin directory and returns true when
     * the canonical file exists but its path no longer starts with the plugin directory; a segment
     * of ".." resolves to the parent directory and counts. A null URI, a null segment, a missing
     * file or any exception gives false.
     */
    private boolean isPathEscaping(Uri url) {
        File pluginDir = PluginDirUtils.getPluginDir(SdkContext.getContext());
        try {
            if (url != null) {
                String suffix = url.getLastPathSegment();
                if(suffix!=null){
                    File file=new File(pluginDir,suffix);
                    File canonicalFile= file.getCanonicalFile();
                    if (canonicalFile.exists() && !canonicalFile.getPath().startsWith(pluginDir.toString())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return false;
    }

    /**
     * One-way switch; nothing in this class turns it back off.
     */
    public void enableTimestampUpdate() {
        allowTimestampUpdate = true;
    }

    /**
     * 在 WebView 开始加载资源时调用
     * @param view WebView 实例
     * @param url 资源的 URL
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        // 调用父类方法
        super.onLoadResource(view, url);
    }

    /**
     * 在页面加载完成后调用
     * @param webView WebView 实例
     * @param url 加载完成的页面 URL
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        // 处理页面加载完成的逻辑
        if (webViewListener != null) {
            // The tracker is told before the script is injected, and both happen before the base
            // callback.
            webViewListener.onPageFinished(webView);
        }

        // 注入 JavaScript 代码
        injectJavaScript(webView);

        // 调用父类方法
        super.onPageFinished(webView, url);
    }

    /**
     * Builds the script from the SDK template URL and pageUrl from the constructor, not the URL
     * that just finished. An empty result injects nothing, and every Throwable is swallowed so
     * that page completion still runs.
     */
    private void injectJavaScript(WebView webView) {
        if (webView != null && injectScriptEnabled) {
            try {
                String templateUrl = SdkContext.getInstance().getTemplateUrl();
                String script = WebViewSettingsHelper.buildReplacedUrl(templateUrl, pageUrl);
                if (!TextUtils.isEmpty(script)) {
                    WebViewJsUtils.injectJs(webView, script);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 在页面开始加载时调用
     * @param webView WebView 实例
     * @param url 开始加载的页面 URL
     * @param favicon 页面图标（可能为 null）
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // 调用父类方法
        super.onPageStarted(webView, url, favicon);

        // 处理页面开始加载的逻辑
        if (webViewListener != null) {
            // The base callback runs first, then the tracker, then the shared settings, which are
            // skipped when pageStartedHookEnabled is false.
            webViewListener.onPageStarted(webView, url, favicon);
        }

        if (pageStartedHookEnabled) {
            // True on API 19 and above; below that the settings are applied with hardware
            // acceleration off.
            boolean isHardware = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            WebViewSettingsHelper.create(context).setHardwareAccelerated(isHardware).applySettings(webView);
        }
    }

    /**
     * 在 WebView 加载出错时调用，适用于 API < 23 的设备
     * @param webView WebView 实例
     * @param errorCode 错误码
     * @param description 错误描述
     * @param failingUrl 失败的 URL
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // 调用父类方法
        super.onReceivedError(webView, errorCode, description, failingUrl);

        // 处理错误逻辑
        if (webViewListener != null) {
            // In this legacy callback the fourth setLoadInfo argument is the extension string, or
            // null when no known extension matches.
            String fileExtension = findFileExtension(failingUrl);
            webViewListener.setLoadInfo(errorCode, description, failingUrl, fileExtension);
        }
    }

    /**
     * 在 WebView 加载出错时调用，适用于 API 23+ 的设备
     * @param webView WebView 实例
     * @param request 请求信息
     * @param error 错误信息
     */
    @Override
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // 调用父类方法
        super.onReceivedError(webView, request, error);

        // 处理错误逻辑
        if (webViewListener != null && error != null) {
            // Only the error is null-checked here; the request must be non-null. Without a URL the
            // failing URL becomes an empty string.
            Uri uri = request.getUrl();
            String failingUrl = uri != null ? uri.toString() : "";
            String errorMessage = String.valueOf(error.getDescription());
            String referer = "";
            Map<String, String> headers = request.getRequestHeaders();
            // Here the fourth setLoadInfo argument is a request header value, not an extension; it
            // stays empty when neither checked header is present.
            if (headers.containsKey(NativeDecoder.decodeString(new byte[]{}, 6))) {
                referer = headers.get(NativeDecoder.decodeString(new byte[]{}, 144));
            } else if (headers.containsKey(NativeDecoder.decodeString(new byte[]{}, 176))) {
                referer = headers.get(NativeDecoder.decodeString(new byte[]{}, 19));
            }

            webViewListener.setLoadInfo(error.getErrorCode(), errorMessage, failingUrl, referer);
        }
    }
    /**
     * 在 WebView HTTP 错误发生时调用
     * @param webView WebView 实例
     * @param request 请求信息
     * @param errorResponse 错误响应
     */
    @TargetApi(21)
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        // 调用父类方法
        super.onReceivedHttpError(webView, request, errorResponse);

        // 处理 HTTP 错误逻辑
        if (webViewListener != null && errorResponse != null) {
            // Mirrors the API 23 error path but reports the HTTP status code and reason phrase in
            // place of a WebView error code.
            Uri uri = request.getUrl();
            String failingUrl = uri != null ? uri.toString() : "";
            String referrer = "";
            Map<String, String> headers = request.getRequestHeaders();
            if (headers.containsKey(NativeDecoder.decodeString(new byte[]{}, 41))) {
                referrer = headers.get(NativeDecoder.decodeString(new byte[]{}, 109));
            } else if (headers.containsKey(NativeDecoder.decodeString(new byte[]{}, 247))) {
                referrer = headers.get(NativeDecoder.decodeString(new byte[]{}, 203));
            }

            webViewListener.setLoadInfo(errorResponse.getStatusCode(), String.valueOf(errorResponse.getReasonPhrase()), failingUrl, referrer);
        }
    }


    /**
     * 在 WebView SSL 错误发生时调用
     * @param webView WebView 实例
     * @param sslErrorHandler SSL 错误处理器
     * @param sslError SSL 错误信息
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling before anything else makes the page stop loading instead of continuing past
        // the certificate error; any failure while cancelling is ignored.
        if (sslErrorHandler != null) {
            try {
                sslErrorHandler.cancel();
            } catch (Throwable ignored) {
            }
        }

        // 处理 SSL 错误逻辑
        if (webViewListener != null) {
            // Defaults used when sslError is null or reading it throws: code 0, the decoded
            // default message and a null URL, which makes findFileExtension return null.
            String message = NativeDecoder.decodeString(new byte[]{}, 246);
            String failingUrl = null;
            int errorCode = 0;
            try {
                if (sslError != null) {
                    errorCode = sslError.getPrimaryError();
                    // The message is a decoded prefix followed by the SslError's string form.
                    message = NativeDecoder.decodeString(new byte[]{}, 184) + sslError;
                    failingUrl = sslError.getUrl();
                }
            } catch (Throwable ignored) {
            }
            String fileExtension = findFileExtension(failingUrl);
            webViewListener.setLoadInfo(errorCode, message, failingUrl, fileExtension);
        }
    }



    /**
     * 在渲染进程结束时调用
     * @param view WebView 实例
     * @param detail 关于进程结束的详细信息
     * @return 已处理时返回 true
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // RenderProcessGoneDetail methods need API 26, so older devices fall back to the base
        // behaviour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return super.onRenderProcessGone(view, detail);
        }
        // Both branches remove the view from its parent, destroy it, clear the shared WebViewPool
        // and return true, which tells the system the app has dealt with the lost renderer so the
        // app process is not terminated; only the logged message differs.
        if (!detail.didCrash()) {
            Logger.log(NativeDecoder.decodeString(new byte[]{}, 108), NativeDecoder.decodeString(new byte[]{}, 160));
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                view.destroy();
                WebViewPool.getInstance().clearPools();
            }
            return true;
        } else {
            Logger.log(NativeDecoder.decodeString(new byte[]{}, 53), NativeDecoder.decodeString(new byte[]{}, 65));
        }
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            view.destroy();
            WebViewPool.getInstance().clearPools();
        }
        return true;
    }


    /**
     * 是否拦截该请求
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // 处理拦截请求的逻辑
        if (request != null && isPathEscaping(request.getUrl())){
            // For an escaping path no later step runs, and null leaves the load to the WebView.
            return null;
        }
        // The base response is handed to the interceptor, which may return a replacement.
        WebResourceResponse response = super.shouldInterceptRequest(view, request);
        if (requestInterceptor != null) {
            WebRequest req = new WebRequest(request, null);
            response = requestInterceptor.intercept(view, req, response);
        }
        // 过滤是否拦截url
        if (shouldIntercept(view, request)) {
            // A filter hit discards any interceptor response and returns an empty response with
            // blank MIME type and encoding and no data, so the resource loads as nothing.
            return new WebResourceResponse("", "", null);
        }
        // The request must be non-null from here on. On a cache match the cache builds the final
        // response from the current one, also receiving the tracker's resource map when a tracker
        // exists.
        List<ResourceCacheManager.ResourceSet> matchSet = WebResourceCache.getInstance().matchByUrl(request.getUrl().toString());
        if (matchSet != null && !matchSet.isEmpty()) {
            return WebResourceCache.getInstance().interceptRequest(response,
                    request.getUrl().toString(), matchSet,
                    webViewListener != null? webViewListener.getResourceMap():null);
        }
        return response;
    }


    /**
     * True only when WebUrlFilter matches and this instance is not a NativeExpressWebClient; the
     * debounce flag is read at the moment of each call.
     */
    public boolean shouldIntercept(WebView view, WebResourceRequest request){
        return WebUrlFilter.shouldInterceptRequest(view, clickCounter, adModel, request, false, isClickDebounced()) && !(this instanceof NativeExpressWebClient);
    }
    /**
     * 是否拦截url加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 处理 URL 加载的逻辑
        reportSuspiciousUrl(url);
        try {
            // A filter hit consumes the navigation and the WebView does not load the URL.
            if (shouldInterceptUrl(view, url)) {
                return true;
            }

            if (requestInterceptor != null) {
                // The interceptor is only told about the URL; its result does not change what
                // happens next.
                requestInterceptor.interceptUrl(view, url);
            }

            Uri uri;
            String scheme;
            uri = Uri.parse(url);
            // A URL without a scheme makes getScheme return null and throw here, which ends in the
            // catch block below.
            scheme = uri.getScheme().toLowerCase();
            // URIs with this one scheme go to WebHelper along with the ad model and are always
            // consumed.
            if(NativeDecoder.decodeString(new byte[]{}, 239).equals(scheme)){
                WebHelper.dispatchUri(uri, adModel);
                return true;
            }

            // Asks the SDK's request handler (type 15, with the parsed URI) whether to handle the
            // link; a null reply fails unboxing and also ends in the catch block.
            if (AdSdkManager.getInstance().getRequestHandler() != null
                    && (Boolean) AdSdkManager.getInstance()
                    .getRequestHandler()
                    .apply(RequestBuilder.builder()
                            .type(15)
                            .responseType(Boolean.class)
                            .param(0, new ParamMap().put(NativeDecoder.decodeString(new byte[]{}, 81), uri))
                            .build())
            ) {
                boolean isHandled = false;
                if (adModel != null && adModel.getAdInfo() != null) {
                    // The in-SDK click path is used only when the render mode is not 1 and
                    // AdEventReporter accepts the URL's scheme.
                    boolean useInsideSdk = SdkContext.getInstance().getRenderMode() != 1;
                    if (AdEventReporter.isSchemeSupported(url) && useInsideSdk) {
                        AdInfo3 adInfo = adModel.getAdInfo();
                        // Builds a click handler for the ad and session; an AdPageController is
                        // marked as a video ad before it handles the click.
                        AdExtraData controller = ClickHandlerFactory.create(context, adInfo, adModel.getSessionTag(), true);
                        if (controller instanceof AdPageController) {
                            ((AdPageController) controller).setVideoAd(true);
                        }
                        controller.handle(adInfo, false);
                        isHandled = true;
                    } else {
                        // Otherwise AdEventReporter decides, and its result controls whether the
                        // navigation is consumed.
                        isHandled = AdEventReporter.handleUri(uri, adModel.getAdInfo(), context, adModel.getSessionTag(), this.hashCode());
                    }
                }
                // Stored whenever the handler answered true, whether or not the link was then
                // handled.
                AppConfig.getInstance().putBoolean(NativeDecoder.decodeString(new byte[]{121, 10, 87, 54, 95, 15, 121, -69, -11, -2, -109, 122, 83, 126, 121, -79, 94, -74, 113, 122, -19, -106, 5, -76, -1, 30, 56}, 194), true);
                if (isHandled) {
                    return true;
                }
            }

            // Non-web URLs are launched as intents only when the ad model and its info exist;
            // otherwise they fall through to the base client.
            if (!UrlUtils.isWebUrl(url)) {
                if (adModel != null && adModel.getAdInfo() != null) {
                    final String sessionTag = adModel.getSessionTag();
                    final AdInfo3 adInfo = adModel.getAdInfo();
                        Intent intent = new Intent(NativeDecoder.decodeString(new byte[]{-79, -33, -71, -58, -95, -10, -128, 5, 76, 78, 8, -12, -46, -20, -96, 86, -75, 89, -110, -104, 62, 6, -94, 40, 77, -98}, 202));
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Logs the URI scheme before either launch path runs.
                        AdEventLogger.sendStringEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{}, 204), scheme);

                        // Two launch paths: with the permission check passing, AppIntentUtils
                        // tries the intent first and the real start gets a result callback;
                        // without it, startExternalIntent launches with no callback.
                        if (AppIntentUtils.isStoragePermitted(context)) {
                            if (AppIntentUtils.simpleOpenIntent(context, intent)) {
                                IntentUtils.IntentCallback callback =
                                        new IntentUtils.IntentCallback(){
                                    @Override
                                    public void onSuccess() {
                                        AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{}, 105), null);
                                        AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{}, 38), null);
                                    }
                                    @Override
                                    public void onFailure(Throwable th) {
                                        AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{}, 10), th);
                                        AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{}, 33), th);
                                    }
                                };
                                // The new-task flag for IntentUtils comes from comparing two
                                // decoded constants, not from any runtime state.
                                boolean openInTask = TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 84), NativeDecoder.decodeString(new byte[]{}, 164));
                                IntentUtils.startIntent(context, intent, callback, openInTask);
                                EventReporter.getInstance().reportAsync(adInfo, sessionTag, true);
                            } else {
                                AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{53, 112, 98, 76, 113, 100, 71, 75, 57, 105, 104, 54, 101, 104, 102, 111, 119, 101, 76, 115, 72, 118, 111, 61, 10}, 157), null);
                                AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{18, 98, 63, 86, 59, 96, 2, -59, -116, -114, -41, 17, 63, 20, 31, -28, 59, -47, 22, 18, -74, -44, 79, -31, -92}, 63), null);
                            }
                        } else {
                            try {
                                // Success events are sent right after the call returns, even if
                                // startExternalIntent chose not to launch, because it swallows its
                                // own errors.
                                startExternalIntent(context, intent);
                                AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{}, 35), null);
                                AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{}, 80), null);
                                EventReporter.getInstance().reportAsync(adInfo, sessionTag, true);
                            } catch (Throwable th) {
                                AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{80, 69, 119, 82, 99, 119, 116, 81, 76, 80, 75, 103, 111, 77, 48, 121, 71, 122, 103, 50, 120, 67, 65, 61, 10}, 186), th);
                                AdEventLogger.sendErrorEvent(adInfo, sessionTag, NativeDecoder.decodeString(new byte[]{-102, -22, -73, -34, -77, -24, -118, 77, 4, 6, 95, -103, -73, -100, -105, 108, -77, 89, -98, -102, 62, 92, -57, 105, 44}, 35), th);
                            }
                        }
                        // The navigation is consumed whatever the outcome of the launch attempt.
                        return true;
                }
            }
        } catch (Exception e) {
            // After any exception the navigation is consumed only when the ad is already rendered;
            // otherwise the base client decides.
            Logger.error(NativeDecoder.decodeString(new byte[]{}, 55), NativeDecoder.decodeString(new byte[]{}, 207), e);
            if (adModel != null && adModel.isRendered()) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Compares against the last recorded click: with lastClickTime 10000, a call at 10500 gives
     * 500 < 1000 and returns true, while a call at 11200 returns false.
     */
    public boolean isClickDebounced() {
        // 1s 内不重复处理
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return true;
        }
        return false;
    }

    public boolean shouldInterceptUrl(WebView view, String url){
        return WebUrlFilter.shouldInterceptUrl(view, clickCounter, adModel, url, false, isClickDebounced()) && !(this instanceof NativeExpressWebClient);
    }

    /**
     * Sends one event when the URL contains any of the three decoded substrings; empty or null
     * URLs are ignored.
     */
    private void reportSuspiciousUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return ;
        }

        String blackUrl = NativeDecoder.decodeString(new byte[]{}, 133);
        String blackUrl2 = NativeDecoder.decodeString(new byte[]{}, 44);
        String blackUrl3 = NativeDecoder.decodeString(new byte[]{}, 116);

        boolean isSuspicious = false;
        if (url.contains(blackUrl) || url.contains(blackUrl2)) {
            isSuspicious = true;
        }
        if (isSuspicious || url.contains(blackUrl3)) {
            AdEventLogger.sendSimpleEvent(adModel.getAdInfo(), NativeDecoder.decodeString(new byte[]{}, 142), NativeDecoder.decodeString(new byte[]{}, 52));
        }
    }

    // 参数为 true 时，仅在允许更新时记录点击时间
    public void recordClick(boolean donotUpdate) {
        // recordClick(false) always stamps the time; recordClick(true) stamps it only after
        // enableTimestampUpdate has been called.
        if (!donotUpdate || allowTimestampUpdate) {
            lastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * Same pipeline as the request overload, but it builds the WebRequest from the URL string and
     * uses shouldInterceptUrl in place of shouldIntercept.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        // 处理拦截请求的逻辑
        if (s != null && isPathEscaping(Uri.parse(s))){
            return null;
        }
        WebResourceResponse response = super.shouldInterceptRequest(webView, s);
        if (requestInterceptor != null) {
            WebRequest req = new WebRequest(null, s);
            response = requestInterceptor.intercept(webView, req, response);
        }
        // 过滤是否拦截url
        if (shouldInterceptUrl(webView, s)) {
            return new WebResourceResponse("", "", null);
        }

        List<ResourceCacheManager.ResourceSet> matchSet = WebResourceCache.getInstance().matchByUrl(s);
        if (matchSet != null && !matchSet.isEmpty()) {
            return WebResourceCache.getInstance().interceptRequest(response,
                    s, matchSet,
                    webViewListener != null? webViewListener.getResourceMap():null);
        }
        return response;
    }

    /**
     * Launches nothing when the intent resolves to an activity in this app or carries any bit of
     * 0xc3, the URI grant flags for read, write, persistable and prefix access. With only
     * FLAG_ACTIVITY_NEW_TASK set, 0x10000000 & 0xc3 is 0, so the intent starts. Any exception is
     * swallowed.
     */
    private void startExternalIntent(Context context, Intent intent){
        if (intent != null) {
            try {
                ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                if (componentName != null
                        && componentName.getPackageName().equals(context.getPackageName())) {
                        // 目标为本应用时不跳转
                } else {
                    final int flags = intent.getFlags();
                    if ((flags & 0xc3) != 0) {
                        // 带有 URI 授权标志时不跳转
                    } else {
                        IntentUtils.startIntent(context, intent, null, TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 34), NativeDecoder.decodeString(new byte[]{}, 212)));
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void setInteractive(boolean interactive) {
        // The interactive state from SSWebView goes only to the ad model; with no model the call
        // does nothing.
        if(adModel != null){
            adModel.setInteractive(interactive);
        }
    }
    private boolean inBackground;
    public void setInBackground(boolean a0) {
        inBackground = a0;
    }
    public void onEnterBackground() {}
}
