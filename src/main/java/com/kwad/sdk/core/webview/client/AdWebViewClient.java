/*
 * Drives an ad WebView: it decides per URL whether the page may load, records load stages for
 * statistics and passes page events to listeners. shouldOverrideUrlLoading checks the ClientConfig
 * and its time window first, then gives an optional interceptor the first say, then handleUrl's
 * prefix rules, and finally the base class. ClientConfig is a chained-setter holder that every
 * callback reads, so it should be set through setClientConfig before loading begins. The inherited
 * mUniqueId keys each LoadStatReporter record.
 */
package com.kwad.sdk.core.webview.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogBuilder;
import com.kwad.sdk.core.download.intent.IntentLauncher;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.cache.LoadStatReporter;

import app.common.text.StringDecryptor;

public class AdWebViewClient extends BaseWebViewClient {
    /**
     * Stays null until setClientConfig is called. While it is null, shouldOverrideUrlLoading
     * blocks every load and the listener callbacks are skipped.
     */
    private ClientConfig clientConfig;

    /**
     * Returns true when the URL is consumed here and the WebView must not load it. Two prefixes
     * are handed back to the WebView. Two others become an Intent with the URL as data. Any other
     * URL goes to handleDownload when interception is on (the default) and is claimed whatever the
     * outcome. When interception is off, the special schemes are swallowed without any action.
     */
    private boolean handleUrl(String url) {
        try {
            // A null URL throws here. The catch below turns that into false.
            if (url.startsWith(NativeDecoder.decodeString(new byte[]{}, 108)) || url.startsWith(NativeDecoder.decodeString(new byte[]{}, 4))) {
                return false;
            }
            if (url.startsWith(NativeDecoder.decodeString(new byte[]{}, 174)) || url.startsWith(NativeDecoder.decodeString(new byte[]{}, 190))) {
                Intent intent = new Intent(NativeDecoder.decodeString(new byte[]{}, 232), Uri.parse(url));
                // The load is claimed even when no config exists to start the Activity, so such
                // URLs silently go nowhere.
                if (this.clientConfig != null) {
                    this.clientConfig.getContext().startActivity(intent);
                }
                return true;
            } else if (this.clientConfig != null) {
                if (this.clientConfig.getInterceptEnabled()) {
                    handleDownload(this.clientConfig, url);
                    return true;
                } else if (isSpecialScheme(url)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, including one from startActivity, is logged, and the method falls
            // through to false.
            LogCenter.printStackTrace(e);
        }
        return false;
    }

    /**
     * Acts on the code returned by openUri. Code 1 triggers onSuccess and an open-success report.
     * Any other code triggers onFailed, and only -1 also sends a failure report. For example, code
     * 0 calls onFailed but reports nothing. The code is returned unchanged.
     */
    public static int handleDownload(@NonNull ClientConfig config, String url) {
        int openUri = IntentLauncher.openUri(config.getContext(), url);
        if (openUri == 1) {
            if (config.getErrorListener() != null) {
                config.getErrorListener().onSuccess();
            }
            AdLogReporter.reportOpenSuccess(config.getAdTemplate(), "", 2, null);
        } else {
            if (config.getErrorListener() != null) {
                config.getErrorListener().onFailed();
            }
            if (openUri == -1) {
                AdLogReporter.reportOpenFailure(config.getAdTemplate(), "", 2, null);
            }
        }
        return openUri;
    }

    /**
     * Null or empty input is false. Otherwise the URL matches if it starts with any of four
     * prefixes.
     */
    private static boolean isSpecialScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(NativeDecoder.decodeString(new byte[]{}, 146)) || url.startsWith(StringDecryptor.decryptString(new byte[]{}, 244)) || url.startsWith(NativeDecoder.decodeString(new byte[]{}, 195))) {
            return true;
        }
        return url.startsWith(NativeDecoder.decodeString(new byte[]{}, 172));
    }

    /**
     * The config must not be null, since it is dereferenced here. The hybrid-load flag is copied
     * into the base class now and is not read again later.
     */
    public final void setClientConfig(ClientConfig config) {
        this.clientConfig = config;
        setNeedHybridLoad(config.getNeedHybridLoad());
    }

    /**
     * This id keys the stage markers and errors sent to LoadStatReporter.
     */
    public final void setUniqueId(String uniqueId) {
        this.mUniqueId = uniqueId;
    }

    public final ClientConfig getClientConfig() {
        return this.clientConfig;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogCenter.warn(StringDecryptor.decryptString(new byte[]{}, 48), StringDecryptor.decryptString(new byte[]{}, 248) + url);
        LoadStatReporter.putJsonValue(this.mUniqueId, StringDecryptor.decryptString(new byte[]{}, 186));
        // Returning true cancels the navigation, so with no config, or once the time window has
        // lapsed, no link can load.
        if (this.clientConfig == null || !this.clientConfig.isTimeWindowValid()) {
            return true;
        }
        // An interceptor that returns true claims the URL outright. Otherwise handleUrl decides,
        // and the base class is consulted only if handleUrl declines.
        if (this.clientConfig.getUrlInterceptor() == null || !this.clientConfig.getUrlInterceptor().shouldOverrideUrlLoading(webView, url)) {
            return handleUrl(url) || super.shouldOverrideUrlLoading(webView, url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // The stage marker is recorded after the base class has handled the start.
        LoadStatReporter.putJsonValue(this.mUniqueId, NativeDecoder.decodeString(new byte[]{}, 178));
        if (this.clientConfig != null && this.clientConfig.getPageListener() != null) {
            this.clientConfig.getPageListener().onPageStart();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LoadStatReporter.putJsonValue(this.mUniqueId, StringDecryptor.decryptString(new byte[]{}, 140));
        if (this.clientConfig != null && this.clientConfig.getPageListener() != null) {
            this.clientConfig.getPageListener().onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // This is the older int-code error callback. Its code is passed on to the listener's
        // HTTP-error method.
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 212), StringDecryptor.decryptString(new byte[]{}, 114) + errorCode);
        if (this.clientConfig != null && this.clientConfig.getPageListener() != null) {
            this.clientConfig.getPageListener().onReceivedHttpError(errorCode, description, failingUrl);
        }
        // The error is reported even when there is no config or listener.
        LoadStatReporter.reportLoadError(failingUrl, description);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // On API 26 and later, returning true for a crashed renderer tells the system the app has
        // dealt with it, so the app process is not killed. A renderer the system killed without a
        // crash falls through to the base class.
        if (Build.VERSION.SDK_INT >= 26 && renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash()) {
            return true;
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    /**
     * Every setter returns this for chaining except setWindowStartTime. By default interception, a
     * visible loading state and hybrid loading are on, and the time limit is off.
     */
    public static final class ClientConfig {
        private KsAdWebView.DeepLinkListener errorListener;
        private boolean adLogEnabled;
        private AdTemplate mAdTemplate;
        private final Context mContext;
        private KsAdWebView.PageListener pageListener;
        private boolean preloadEnabled;
        private KsAdWebView.UrlInterceptor urlInterceptor;
        private boolean interceptEnabled = true;
        private boolean loadingVisible = true;
        private boolean needHybridLoad = true;
        private KsAdWebView.LifecycleListener lifecycleListener;
        private int scene;
        private boolean timeLimited = false;
        /**
         * Length of the allowed window in milliseconds. This class has no setter for it.
         */
        private long timeWindowMillis = 600;
        /**
         * Zero means the window has not started, so once the time limit is on, every load is
         * refused until a positive start time is set.
         */
        private long windowStartTime = 0;

        public ClientConfig(Context context) {
            this.mContext = context;
        }

        private boolean getTimeLimited() {
            return timeLimited;
        }

        public final KsAdWebView.UrlInterceptor getUrlInterceptor() {
            return this.urlInterceptor;
        }

        public final KsAdWebView.LifecycleListener getLifecycleListener() {
            return this.lifecycleListener;
        }

        public final boolean getInterceptEnabled() {
            return this.interceptEnabled;
        }

        public final boolean getNeedHybridLoad() {
            return this.needHybridLoad;
        }

        public final boolean getLoadingVisible() {
            return this.loadingVisible;
        }

        public final boolean getPreloadEnabled() {
            return this.preloadEnabled;
        }

        public final ClientConfig setUrlInterceptor(KsAdWebView.UrlInterceptor urlInterceptor) {
            this.urlInterceptor = urlInterceptor;
            return this;
        }

        public final ClientConfig setLifecycleListener(KsAdWebView.LifecycleListener lifecycleListener) {
            this.lifecycleListener = lifecycleListener;
            return this;
        }

        /**
         * The start time is compared with System.currentTimeMillis, so it must be in the same
         * epoch milliseconds.
         */
        public final void setWindowStartTime(long startTime) {
            this.windowStartTime = startTime;
        }

        public final ClientConfig setPageListener(KsAdWebView.PageListener pageListener) {
            this.pageListener = pageListener;
            return this;
        }

        public final ClientConfig setErrorListener(KsAdWebView.DeepLinkListener listener) {
            this.errorListener = listener;
            return this;
        }

        public final ClientConfig setInterceptEnabled(boolean enabled) {
            this.interceptEnabled = enabled;
            return this;
        }

        public final ClientConfig setLoadingVisible(boolean visible) {
            this.loadingVisible = visible;
            return this;
        }

        // The argument is ignored; the flag is always switched on.
        public final ClientConfig enablePreload(boolean enabled) {
            this.preloadEnabled = true;
            return this;
        }

        // The argument is ignored; the flag is always switched on.
        public final ClientConfig enableTimeLimit(boolean enabled) {
            this.timeLimited = true;
            return this;
        }

        // The argument is ignored; the flag is always switched on.
        public final ClientConfig enableAdLog(boolean enabled) {
            this.adLogEnabled = true;
            return this;
        }

        public final ClientConfig setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public final ClientConfig setAdTemplate(AdTemplate adTemplate) {
            this.mAdTemplate = adTemplate;
            return this;
        }

        /**
         * Worked example with start 1000: at now 1500 the gap is 500, which is within 600, so the
         * window is valid. At 1700 the gap of 700 exceeds 600, so it is not. With start 0 the
         * window is never valid while the time limit is on.
         */
        public final boolean isTimeWindowValid() {
            if (!getTimeLimited()) {
                return true;
            }
            long currentTimeMillis = System.currentTimeMillis();
            return this.windowStartTime > 0 && currentTimeMillis - this.windowStartTime <= this.timeWindowMillis;
        }

        public final KsAdWebView.PageListener getPageListener() {
            return this.pageListener;
        }

        public final KsAdWebView.DeepLinkListener getErrorListener() {
            return this.errorListener;
        }

        public final Context getContext() {
            return this.mContext;
        }

        public final AdTemplate getAdTemplate() {
            return this.mAdTemplate;
        }

        public final AdLogBuilder buildAdLogConfig() {
            // The boolean log flag is sent as 1 or 0 together with the stored scene.
            return AdLogBuilder.create().setScene(this.scene).setAdLogFlag(this.adLogEnabled ? 1 : 0);
        }
    }
}
