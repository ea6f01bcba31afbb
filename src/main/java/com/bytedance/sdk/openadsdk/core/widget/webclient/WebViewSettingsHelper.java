/*
 * Configures a WebView for ad content. create keeps the context only through a weak reference, and
 * fluent setters change a few flags before the settings are applied. applySettings, called
 * directly or through applyAsync, removes three named JavaScript interfaces and writes JavaScript,
 * zoom, viewport, storage, file-access, image and layer settings. It does nothing when the view is
 * null or the context has been collected. A static helper separately rewrites a URL by
 * substituting a placeholder and wrapping the result.
 */
package com.bytedance.sdk.openadsdk.core.widget.webclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.webview.WebViewContainer;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

public class WebViewSettingsHelper {

    /**
     * Held weakly so the helper does not keep the context alive; once the context is collected,
     * applySettings returns without changing anything.
     */
    private WeakReference<Context> contextRef;

    private boolean allowFlag = true;
    private boolean supportZoom = true;
    /**
     * The flags default to true, and only zoom and hardware acceleration have setters here, so the
     * others keep their defaults.
     */
    private boolean useWideViewPort = true;
    private boolean domStorageEnabled = true;
    private boolean mediaAutoPlay = true;
    private boolean loadImages = true;
    private boolean hardwareAccelerated = true;

    private WebViewSettingsHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static WebViewSettingsHelper create(Context context) {
        return new WebViewSettingsHelper(context);
    }

    public WebViewSettingsHelper setZoomEnabled(boolean value) {
        this.supportZoom = value;
        return this;
    }

    public WebViewSettingsHelper setHardwareAccelerated(boolean value) {
        this.hardwareAccelerated = value;
        return this;
    }

    /**
     * Returns null for an empty URL or replacement, for one reserved replacement value, or for a
     * URL without the required marker. Otherwise String.replace swaps every occurrence of the
     * placeholder, and the result is wrapped in a fixed prefix and suffix.
     */
    public static String buildReplacedUrl(String url, String replacement) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(replacement)) {
            return null;
        }
        if (NativeDecoder.decodeString(new byte[]{}, 157).equals(replacement)) {
            return null;
        }
        if (!url.contains(StringDecryptor.decryptString(new byte[]{}, 65))) {
            return null;
        }

        String placeholder = NativeDecoder.decodeString(new byte[]{}, 131);
        url = url.replace(placeholder, replacement);
        url = StringDecryptor.decryptString(new byte[]{}, 240) + url + NativeDecoder.decodeString(new byte[]{}, 203);
        return url;
    }

    /**
     * All three removals share one try block, so an exception on one skips the ones after it.
     */
    private void removeJsInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 75));
            webView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 188));
            webView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 153));
        } catch (Throwable t) {
            com.bytedance.sdk.component.utils.Logger2.logMessage(t.toString());
        }
    }

    /**
     * The container must be non-null, and its WebView is fetched only when the posted task runs.
     */
    public void applyAsync(final WebViewContainer webViewContainer) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                applySettings(webViewContainer.getWebView());
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void applySettings(WebView webView) {
        if (webView == null || contextRef.get() == null) {
            return;
        }

        removeJsInterfaces(webView);
        WebSettings webSettings = webView.getSettings();

        disableMediaGestureRequirement(webSettings);

        if (webSettings == null) {
            return;
        }

        try {
            // JavaScript and zoom each have their own try block so a failure there does not stop
            // later settings. The plain calls from setLoadWithOverviewMode on are not wrapped, so
            // an exception there ends the method.
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.Logger2.logError(e);
        }

        try {
            if (supportZoom) {
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
            } else {
                webSettings.setSupportZoom(false);
            }
        } catch (Throwable t) {
            com.bytedance.sdk.component.utils.Logger2.logError(t);
        }

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(useWideViewPort);
        webSettings.setDomStorageEnabled(domStorageEnabled);
        // File access is turned off whatever the flags say.
        webSettings.setAllowFileAccess(false);
        // Blocking is the inverse of loadImages, so the default of true means images load.
        webSettings.setBlockNetworkImage(!loadImages);
        webSettings.setDisplayZoomControls(false);

        // Hardware layers are only used from API 28 on.
        if (Build.VERSION.SDK_INT < 28) {
            // This overwrites the field itself, so on these versions the helper's hardware flag
            // stays false for any later apply as well.
            hardwareAccelerated = false;
        }

        try {
            if (Build.VERSION.SDK_INT >= 11) {
                // Below API 28 the flag is false, so the layer type becomes none. On API 28 or
                // later with the flag set, a hardware layer is used.
                if (!hardwareAccelerated) {
                    webView.setLayerType(View.LAYER_TYPE_NONE, null);
                    return;
                } else if (Build.VERSION.SDK_INT >= 16) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            }
        } catch (Throwable t) {
            com.bytedance.sdk.component.utils.Logger2.logError(t);
        }
    }

    private void disableMediaGestureRequirement(WebSettings settings) {
        try {
            // setMediaPlaybackRequiresUserGesture exists only from API 17, so older versions skip
            // the call and keep their default.
            if (Build.VERSION.SDK_INT >= 17) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Throwable t) {
            com.bytedance.sdk.component.utils.Logger2.logMessage(t.toString());
        }
    }
    private boolean cacheEnabled;
    public WebViewSettingsHelper setCacheEnabled(boolean a0) { cacheEnabled = a0; return this; }
    public void apply(com.bytedance.sdk.component.widget.SSWebView a0) {}
}
