// Stand-in for an ad SDK internal not in the sources: the web views an ugeno page opened for an ad's data.
package com.bytedance.sdk.openadsdk.core.ugeno.webview;

import android.webkit.DownloadListener;

import org.json.JSONObject;

public class PageWebView {
    public static void release(JSONObject data) {}

    public static void setDownloadListener(JSONObject data, DownloadListener listener) {}
}
