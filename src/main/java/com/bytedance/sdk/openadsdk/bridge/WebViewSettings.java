/*
 * Prepares a WebViewContainer: it removes three named JavaScript interfaces, enables JavaScript
 * and DOM storage, allows media playback without a user gesture, turns off zoom and file access,
 * chooses a layer type by API level, and sets mixed-content compatibility mode. Some steps are
 * wrapped in their own try/catch so that a failure is logged and the rest continues, while the
 * remaining setters are called unguarded.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.os.Build;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class WebViewSettings {

    // Removes previously exposed JavaScript interfaces
    private static void clearJavascriptInterfaces(com.bytedance.sdk.component.webview.WebViewContainer webView) {

        // One try covers all three removals, so an exception on the first skips the other two.
        try {
            webView.removeJavascriptInterface(NativeDecoder.decode(new byte[]{}, 100));
            webView.removeJavascriptInterface(NativeDecoder.decode(new byte[]{}, 170));
            webView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{51, 55, 122, 100, 116, 99, 54, 68, 43, 68, 70, 52, 101, 67, 80, 79, 47, 43, 72, 120, 66, 47, 69, 77, 51, 77, 112, 106, 71, 81, 61, 61, 10}, 31));
        } catch (Throwable e) {
            AdLog.e(StringDecryptor.decryptString(new byte[]{}, 128), StringDecryptor.decryptString(new byte[]{}, 48), e);
        }
    }

    /**
     * Interfaces are cleared before JavaScript is enabled, so the removed names are already gone
     * by the time scripts can run.
     */
    public static void configureWebView(com.bytedance.sdk.component.webview.WebViewContainer webView) {
        // Clear existing JS interfaces
        clearJavascriptInterfaces(webView);
        // Hardware layers are chosen only from API 28 on; older versions get LAYER_TYPE_NONE.
        boolean enableHardwareAcceleration = Build.VERSION.SDK_INT >= 28;
        try {
            webView.setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= 17) {
                webView.setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Throwable e) {
            AdLog.e(NativeDecoder.decode(new byte[]{}, 245), StringDecryptor.decryptString(new byte[]{}, 176), e);
        }
        try {
            webView.setSupportZoom(false);
        } catch (Throwable e) {
            AdLog.e(StringDecryptor.decryptString(new byte[]{}, 246), StringDecryptor.decryptString(new byte[]{}, 212), e);
        }
        webView.setLoadWithOverviewMode(true);
        webView.setUseWideViewPort(true);
        webView.setDomStorageEnabled(true);
        // Together with the two file-URL settings below, this blocks loaded content from reading
        // local files.
        webView.setAllowFileAccess(false);
        webView.setBlockNetworkImage(false);
        webView.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= 16) {
            // Security: Prevent file:// access from loaded content
            webView.setAllowFileAccessFromFileURLs(false);
            webView.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setSavePassword(false);
        boolean enableHa = enableHardwareAcceleration;
        try {
        // On API 27, enableHa is false and the layer type becomes NONE; on API 28 or later, the
        // first condition fails and the HARDWARE branch applies.
        if (Build.VERSION.SDK_INT >= 11 && !enableHa) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        } else if (Build.VERSION.SDK_INT >= 16 && enableHa) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        } catch (Throwable e) {
            AdLog.e(NativeDecoder.decode(new byte[]{}, 25), NativeDecoder.decode(new byte[]{}, 55), e);
        }
        // Allow mixed content in compatibility mode
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets a secure page load some insecure subresources, such as
            // images, instead of blocking all of them.
            webView.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

}
