/*
 * Helpers for web ad views: one posts handling of a URI to the main thread when the ad model
 * accepts it, and two overloads extend a web view's user agent string. One overload appends
 * version and extra on the calling thread; the other appends a code and an optional package name
 * on a background executor.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.webview.WebViewContainer;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.util.BackgroundExecutor;

import app.common.text.StringDecryptor;

/**
 * Uri dispatch and user agent helpers.
 */
public class WebHelper {

    /**
     * Nothing happens if the model is null or does not accept the URI; an exception from posting
     * is logged, not thrown.
     */
    public static void dispatchUri(final Uri uri, final AdModel model) {
        if (model != null && model.canHandle(uri)) {
            try {
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        model.handle(uri);
                    }
                });
            } catch (Exception e) {
                Logger2.w(NativeDecoder.decodeString(new byte[]{}, 88), StringDecryptor.decryptString(new byte[]{}, 34) + e);
            }
        }
    }

    /** Appends the SDK version and the ad's extra to the web view's user agent. */
    public static void appendUserAgent(final WebViewContainer webView, final String version, final String extra) {
        if (webView == null) {
            return;
        }
        String ua = webView.getUserAgentString();
        // Null parts count as empty strings and are joined with no separator: for example UA
        // "Mozilla", version "v" and extra null give "Mozillav".
        webView.setUserAgentString((ua == null ? "" : ua) + (version == null ? "" : version) + (extra == null ? "" : extra));
    }

    public static void appendUserAgent(final WebViewContainer webView, final int code, final boolean withPackage) {
        if (webView != null) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String defaultUA = webView.getUserAgentString();
                    // An empty or null default user agent is left unchanged; otherwise a separator
                    // and the code are appended, followed by the host package name when
                    // withPackage is true.
                    if (!TextUtils.isEmpty(defaultUA)) {
                        StringBuilder ua = new StringBuilder(defaultUA);
                        ua.append(StringDecryptor.decryptString(new byte[]{}, 124)).append(code);
                        if (withPackage) {
                            ua.append(NativeDecoder.decodeString(new byte[]{}, 104)).append(AdUtils2.getAppPackageName());
                        }
                        webView.setUserAgentString(ua.toString());
                    }
                }
            });
        }
    }

}
