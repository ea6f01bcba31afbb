/*
 * A WebChromeClient for ad pages that treats console messages as possible command URIs and answers
 * JavaScript dialogs through a URL check. A console message whose URI scheme matches one fixed
 * scheme is passed to WebHelper.dispatchUri with the ad model. Alert, confirm, prompt and
 * before-unload messages go to WebUrlFilter.reportUrlCheck with type codes 1, 2, 4 and 3 as the
 * code shows. When that check returns true, the dialog is confirmed without any UI. Loading
 * progress is forwarded to an optional page tracker, which is also told the page finished once
 * progress passes 90.
 */
package com.bytedance.sdk.openadsdk.core.widget.webclient;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.WebUrlFilter;
import com.bytedance.sdk.openadsdk.core.device2.WebHelper;

public class BrowserChromeClient extends WebChromeClient {

    private static final String TAG = WebChromeClient.class.getSimpleName();
    private final AdModel adInfo;
    private com.bytedance.sdk.openadsdk.core.event.WebPageTracker webListener;

    public BrowserChromeClient(AdModel adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * With the one-argument constructor webListener stays null, and the progress callbacks then
     * only call super.
     */
    public BrowserChromeClient(AdModel adInfo, com.bytedance.sdk.openadsdk.core.event.WebPageTracker webListener) {
        this.adInfo = adInfo;
        this.webListener = webListener;
    }

    // Returns true when the message parses as a URI with the expected scheme and has been dispatched.
    private boolean handleUrl(String message) {
        boolean result = false;
        // Runs the SDK init check before any parsing, even for messages that turn out not to be
        // URIs.
        AdSdkManager.getInstance().checkInit();
        try {
            Uri uri = Uri.parse(message);
            // A message with no scheme makes getScheme return null, so toLowerCase throws; the
            // empty catch turns that, and any parse error, into a false result.
            String scheme = uri.getScheme().toLowerCase();
            if (NativeDecoder.decodeString(new byte[]{}, 197).equals(scheme)) {
                WebHelper.dispatchUri(uri, adInfo);
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns a 10 by 10 bitmap with no pixels set, which is transparent, so a video without a
        // poster shows nothing.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (!TextUtils.isEmpty(message)) {
            // This older overload ignores the dispatch result and always passes the message on to
            // super.
            handleUrl(message);
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && !TextUtils.isEmpty(consoleMessage.message())) {
            if (handleUrl(consoleMessage.message())) {
                // Returning true consumes a dispatched message, so the default console handling
                // never sees it.
                return true;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (WebUrlFilter.reportUrlCheck(adInfo, 1, message)) {
            result.confirm();
            return true;
        }
        // Returning false leaves the dialog to the WebView's default behaviour; the same pattern
        // holds for the other three dialog callbacks.
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (WebUrlFilter.reportUrlCheck(adInfo, 4, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (WebUrlFilter.reportUrlCheck(adInfo, 2, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (WebUrlFilter.reportUrlCheck(adInfo, 3, message)) {
            result.confirm();
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webListener != null) {
            webListener.onProgressChanged(view, newProgress);
        }

        // This fires on every progress update above 90, so one load can call onPageFinished more
        // than once, for example at 95 and again at 100.
        if (newProgress > 90) {
            if (webListener != null) {
                webListener.onPageFinished(view);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

}
