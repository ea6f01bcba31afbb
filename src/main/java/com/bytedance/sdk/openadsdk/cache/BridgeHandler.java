/*
 * Abstract base for handlers of WebView resource requests. The constructor stores the callback,
 * request id, url and trace id, fills a fresh params JSON object with request and device fields,
 * then calls callJs. Subclasses supply the request, response, event and lifecycle steps. release
 * only delegates to onRelease. The initialized and released flags are public atomics that nothing
 * in this class changes.
 */
package com.bytedance.sdk.openadsdk.cache;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.MediaType2;
import com.bytedance.sdk.component.utils.NetworkInfoUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.crash.AppInfoUtils;
import com.bytedance.sdk.openadsdk.webresource.RequestCallback;
import com.bytedance.sdk.openadsdk.webresource.WebRequest;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求处理器
 */

public abstract class BridgeHandler {

    /**
     * Starts false; no code in this class sets it, so any change comes from subclasses or callers.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    public AtomicBoolean released = new AtomicBoolean(false);

    public RequestCallback callback;

    public String requestId;

    public JSONObject params;

    public String url;

    /**
     * The constructor always overwrites this default with the traceId argument, which may be null.
     */
    public String traceId = "";

    public BridgeHandler(RequestCallback callback, String requestId, String url, JSONObject jsonObject, String pageUrl, String traceId) {
        this.callback = callback;
        this.requestId = requestId;
        this.traceId = traceId;
        this.url = url;
        // params is always a new object, so the jsonObject argument is only read and never stored.
        params = new JSONObject();

        try {
            // Type checks pick the extra fields. WebResourceCache adds pageUrl, a fixed string and
            // a seconds timestamp. RequestRecorder adds a timestamp and two values copied from
            // jsonObject. Any other subclass gets only the common fields below.
            if (this instanceof WebResourceCache) {
                params.putOpt(StringDecryptor.decryptString(new byte[]{}, 62), pageUrl);
                params.putOpt(NativeDecoder.decodeString(new byte[]{}, 211), StringDecryptor.decryptString(new byte[]{}, 92));
                // The timestamp is whole seconds by integer division, so 12345 ms becomes 12.
                params.putOpt(StringDecryptor.decryptString(new byte[]{}, 155), System.currentTimeMillis() / 1000);
            } else if (this instanceof RequestRecorder) {
                params.putOpt(StringDecryptor.decryptString(new byte[]{}, 141), (System.currentTimeMillis() / 1000));
                // optString returns an empty string for a missing key, so absent fields are stored
                // as empty. jsonObject must be non-null on this branch.
                params.putOpt(NativeDecoder.decodeString(new byte[]{}, 230), jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 159)));
                params.putOpt(NativeDecoder.decodeString(new byte[]{}, 78), jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 198)));
            }

            // These common fields are written for every subclass: request id, network type, app id
            // and name, OS version, SDK version, fixed strings, app info and trace id.
            params.putOpt(NativeDecoder.decodeString(new byte[]{}, 5), requestId);
            params.putOpt(StringDecryptor.decryptString(new byte[]{}, 237), NetworkInfoUtils.getNetworkType(SdkContext.getContext()));
            params.putOpt(NativeDecoder.decodeString(new byte[]{}, 62), AdSdkManager.getInstance().getAppId());
            params.putOpt(NativeDecoder.decodeString(new byte[]{}, 113), AdSdkManager.getInstance().getAppName());
            params.putOpt(StringDecryptor.decryptString(new byte[]{}, 68), AppInfoUtils.getOsVersion());
            params.putOpt(NativeDecoder.decodeString(new byte[]{}, 142), SdkVersion.VERSION_NAME);
            params.putOpt(StringDecryptor.decryptString(new byte[]{}, 109), StringDecryptor.decryptString(new byte[]{}, 13));
            params.putOpt(StringDecryptor.decryptString(new byte[]{}, 46), NativeDecoder.decodeString(new byte[]{}, 131));
            params.putOpt(StringDecryptor.decryptString(new byte[]{}, 108), AppInfoProvider.getAppInfo());
            params.putOpt(NativeDecoder.decodeString(new byte[]{}, 44), traceId);
        } catch (JSONException e) {
            // A JSONException stops filling at the failing key. Fields already put stay in params,
            // and construction continues to callJs.
            Logger2.logThrowable(e);
        }
        // callJs runs inside the base constructor, before any subclass constructor body. An
        // override therefore sees only the fields assigned above, not the subclass's own.
        callJs(requestId, url);
    }

    public void release() {
        onRelease();
    }

    public abstract void onStop();

    public abstract void handleRequest(Context context, String webUrl, WebRequest request, WebResourceResponse resourceResponse, MediaType2 mediaType2, Map<String, Object> stats);

    public abstract void onLoadUrl(String url);

    public abstract void onRelease();

    public abstract void handleRequestAsync(Context context, String url, WebRequest request, WebResourceResponse response, MediaType2 mediaType2, Map<String, Object> stats);

    /**
     * Results come back through resultCallback rather than as a return value.
     */
    public abstract void handleResponse(WebRequest webRequest, WebResourceResponse webResourceResponse, MediaType2 mediaType2, ResultCallback resultCallback);

    public abstract boolean canHandleWebView(WebView webView);

    public abstract boolean canHandle(MediaType2 mediaType2);

    public abstract void callJs(String requestId, String url);

    public abstract void sendEvent(JSONObject data, String action, MediaType2 mediaType2, String reqUrl, String resUrl, Map<String, String> reqHeader, Map<String, Object> resHeader);

    /**
     * Receives whether processing should be aborted, together with the response headers to use.
     */
    public interface ResultCallback {
        void onResult(boolean abort, Map<String, Object> responseHeaders);
    }
}
