/*
 * Intercepts WebView resource requests, fetches the matching ones again over the SDK HTTP client
 * and passes the fetched body to a list of BridgeHandler objects. create builds a CacheConfig from
 * the ad info and, when either flag is set, constructs an instance whose handlers follow that
 * config. shouldIntercept asks whether any handler accepts the WebView before handleRequest runs
 * interceptResponse, either inline or through post on the executor. interceptResponse fetches,
 * buffers the body into two copies with cacheResponse, gives one to the handlers and returns the
 * other. Handler callbacks route back through dispatch, and release stops and drops all handlers.
 */
package com.bytedance.sdk.openadsdk.webresource;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.MediaType2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.sampling.SamplingUtils;
import com.bytedance.sdk.openadsdk.cache.BridgeHandler;
import com.bytedance.sdk.openadsdk.cache.RequestRecorder;
import com.bytedance.sdk.openadsdk.webresource.cache.ResponseCallback;
import com.bytedance.sdk.openadsdk.cache.WebResourceCache;
import com.bytedance.sdk.openadsdk.web.zip.CacheFileManager;
import com.bytedance.sdk.openadsdk.web.zip.ZipUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Each handler is constructed with this instance, which through RequestCallback exposes
 * getCounter, getCache and post to it.
 */
public class WebResourceInterceptor implements RequestCallback {

    /**
     * Incremented once for each instance constructed with a non-null config.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger(0);
    /**
     * Filled only by the constructor, with at most one WebResourceCache followed by at most one
     * RequestRecorder; release empties it.
     */
    private List<BridgeHandler> handlers = new ArrayList<>();
    /**
     * Exposed to handlers through getCache; this class itself never reads or writes the map.
     */
    private HashMap<String, HashMap<String, byte[]>> cache = new HashMap();
    /**
     * Incremented by onLoadUrl for each valid URL and returned by getCounter.
     */
    public AtomicInteger callCount = new AtomicInteger(0);
    /**
     * post also synchronizes on this object, so tasks run through post on the same executor object
     * never overlap, even when the pool has several threads.
     */
    public final ExecutorService executor = ThreadPool.getExecutor();
    /**
     * Given to handlers and used as the request id in background interception; it stays null when
     * the config was null.
     */
    private String requestId;

    /**
     * Each enabled flag adds one handler, and release is called on it right after construction,
     * before it is stored. With a null config no handler is added, requestId stays null and
     * instanceCount is not incremented. The final onLoadUrl passes requestId as the URL, so
     * handlers are told of it only if NetworkUtils.isValidUrl accepts that id.
     */
    private WebResourceInterceptor(CacheConfig config, String url, String userAgent, JSONObject info, String slotName,
            String requestId) {
        if (config != null) {
            if (config.isCacheEnabled()) {
                BridgeHandler cache = new WebResourceCache(this, url, userAgent, info, slotName, requestId);
                cache.release();
                handlers.add(cache);
            }
            if (config.isPreloadEnabled()) {
                BridgeHandler cache = new RequestRecorder(this, url, userAgent, info, slotName, requestId);
                cache.release();
                handlers.add(cache);
            }
            this.requestId = requestId;
            instanceCount.incrementAndGet();
            onLoadUrl(null, this.requestId);
        }
    }

    /**
     * API 21 is the level from which WebResourceResponse offers the constructor taking status
     * code, reason phrase and headers, which cacheResponse and fetchResponse use.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * A static accessor that the anonymous Runnable in handleRequest uses to read the private
     * requestId.
     */
    public static String getRequestId(WebResourceInterceptor instance) {
        return instance.requestId;
    }

    /**
     * onStop reaches every handler before the list is cleared. Afterwards shouldIntercept returns
     * the given response unchanged and interceptResponse finds no handler and returns null.
     */
    public void release() {
        if (!handlers.isEmpty()) {
            for (BridgeHandler bridgeHandler : handlers) {
                bridgeHandler.onStop();
            }
        }
        handlers.clear();
    }

    @Override
    public AtomicInteger getCounter() {
        return callCount;
    }

    /**
     * Depending on the cache mode, serves the request right away or handles it in the background.
     */
    public WebResourceResponse handleRequest(WebView webView, WebRequest webResourceRequest, 
            WebResourceResponse webResourceResponse) {
        // A null request or a null method leaves the WebView's own response untouched.
        if (webResourceRequest == null) {
            return webResourceResponse;
        }
        String method = webResourceRequest.getMethod();
        if (method == null) {
            return webResourceResponse;
        }
        // Only requests whose method equals this constant are fetched again; every other method
        // falls through to the original response.
        if (TextUtils.equals(method, StringDecryptor.decryptString(new byte[] {}, 39))) {
            // Web cache mode 1 fetches on the calling thread and returns the buffered copy tagged
            // with an extra header. Any other mode queues the same fetch and returns the original
            // response, so there the fetched data reaches only the handlers.
            if (SdkContext.getInstance().getWebCacheMode() == 1) {
                WebResourceResponse responseStream = interceptResponse(SdkContext.getContext(), requestId, webResourceRequest);
                // A null result comes from a failed fetch, a non-200 status, API below 21 or no
                // handler accepting the media type. In each of these cases the original response
                // is used.
                if (responseStream != null) {
                    responseStream.getResponseHeaders().put(NativeDecoder.decodeString(new byte[] {}, 124),
                            StringDecryptor.decryptString(new byte[] {}, 197));
                    return responseStream;
                }
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        interceptResponse(SdkContext.getContext(),
                                WebResourceInterceptor.getRequestId(WebResourceInterceptor.this), webResourceRequest);
                    }
                });
            }
        }
        // This is also reached after a background task is queued, so in that mode the WebView does
        // not wait for the fetch.
        return webResourceResponse;
    }

    @Override
    public HashMap<String, HashMap<String, byte[]>> getCache() {
        return cache;
    }

    /**
     * Cache needs media extra 1, dual mode 1, API 21 and network availability, the last only when
     * ad mode one is 1. Preload needs a sampling hit, dual mode 1 and API 21. The two flags are
     * computed independently, so both, one or neither may be set.
     */
    public static CacheConfig buildConfig(AdInfo3 adInfo, Context context) {
        boolean mediaExtra = adInfo.getMediaExtra() == 1;
        // The group code is scaled to a fraction before sampling; for example 25 is passed as
        // 0.25F and 100 as 1.0F.
        boolean sampled = SamplingUtils.isHit(adInfo.getGroupCode() / 100.0F, false);
        boolean mode = SdkContext.getInstance().getDualMode() == 1;
        boolean modeOne = SdkContext.getInstance().getAdModeOne() == 1;
        // Being offline blocks the cache only when ad mode one is 1; with any other mode this is
        // true regardless of the network.
        boolean connectionStatus = NetworkUtils.isNetworkAvailable(context) || !modeOne;
        boolean supported = isSupported();
        boolean cacheEnabled = mediaExtra && mode && connectionStatus && supported;
        boolean preloadEnabled = sampled && mode && supported;
        CacheConfig config = new CacheConfig();
        config.setCacheEnabled(cacheEnabled);
        config.setPreloadEnabled(preloadEnabled);
        return config;
    }

    /**
     * The plugin directory plus a fixed subdirectory name; cleanCache clears the same path.
     */
    public static String getCachePath(Context context) {
        return PluginDirUtils.getPluginDir(context).getAbsolutePath() + File.separator
                + StringDecryptor.decryptString(new byte[] {}, 75);
    }

    /**
     * Returns null when neither flag is set, or when the parsed JSON, its URL field or its user
     * agent field is missing or empty, so callers must handle null. For example, with cache on,
     * preload off and complete JSON, the result has only a WebResourceCache handler.
     */
    public static WebResourceInterceptor create(Context context, AdInfo3 adInfo, String requestId) {
        CacheConfig config = buildConfig(adInfo, context);
        if (config.isCacheEnabled() || config.isPreloadEnabled()) {
            JSONObject parsedJson = adInfo.getParsedJson();
            if (parsedJson == null) {
                return null;
            }
            // optString gives an empty string for a missing key, which TextUtils.isEmpty rejects
            // below.
            String url = parsedJson.optString(NativeDecoder.decodeString(new byte[] {}, 130));
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String userAgent = parsedJson.optString(StringDecryptor.decryptString(new byte[] {}, 68));
            if (TextUtils.isEmpty(userAgent)) {
                return null;
            }
            String slotName = adInfo.getSlotName();
            return new WebResourceInterceptor(config, url, userAgent, parsedJson, slotName, requestId);
        }
        return null;
    }

    /**
     * Proceeds to handleRequest when at least one handler accepts the WebView. The loop still
     * visits all handlers after a match, but only the flag is used.
     */
    public WebResourceResponse shouldIntercept(WebView view, WebRequest request, 
            WebResourceResponse response) {
        boolean found = false;
        for (BridgeHandler bridgeHandler : handlers) {
            if (bridgeHandler.canHandleWebView(view)) {
                found = true;
            }
        }
        if (!found) {
            return response;
        }
        return handleRequest(view, request, response);
    }

    @Override
    public void post(Runnable runnable) {
        // The task is wrapped so that a Throwable is logged; the Future returned by submit is
        // discarded, so failures are not reported any other way.
        executor.submit(new Runnable() {

            @Override
            public void run() {
                synchronized (executor) {
                    try {
                        runnable.run();
                    } catch (Throwable e) {
                        Logger2.printError(e);
                    }
                }
            }
        });
    }

    /**
     * Returns the copy the WebView should read, or null if the fetch failed or no handler accepts
     * the media type. canHandle only decides whether to continue: every handler then gets
     * handleResponse, including one that returned false. dispatch checks canHandle again before
     * passing the data on.
     */
    public WebResourceResponse interceptResponse(Context context, String requestId, WebRequest request) {
        Pair<WebResourceResponse, MediaType2> pair = fetchResponse(request);
        if (pair == null) {
            return null;
        }
        WebResourceResponse first = pair.first;
        if (first == null) {
            return null;
        }
        boolean found = false;
        for (BridgeHandler bridgeHandler : handlers) {
            if (bridgeHandler.canHandle(pair.second)) {
                found = true;
            }
        }
        if (found) {
            // The fetched stream can be read only once, so it is buffered here. first goes back to
            // the WebView, and the same second object is passed to every handler.
            Pair<WebResourceResponse, WebResourceResponse> cachePair = cacheResponse(first);
            if (cachePair == null) {
                return null;
            }
            for (BridgeHandler bridgeHandler2 :
                    handlers) {
                bridgeHandler2.handleResponse(request, cachePair.second, pair.second,
                        new ResponseCallback() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        // Runs when a handler reports success, with that handler's map; dispatch
                        // gets the same request, buffered copy and media type that the handler
                        // received.
                        dispatch(context, requestId, request, cachePair.second, pair.second, map, bridgeHandler2);
                    }
                });
            }
            return cachePair.first;
        }
        return null;
    }

    /**
     * Preload mode 1 sends the data to the handler's async path and any other value to the
     * synchronous one. A handler that rejects the media type receives nothing.
     */
    public void dispatch(Context context, String str, WebRequest request, WebResourceResponse response,
            MediaType2 mediaType, Map<String, Object> map, BridgeHandler bridgeHandler) {
        if (!bridgeHandler.canHandle(mediaType)) {
            return;
        }
        SdkContext.getInstance().getPreloadMode();
        if (SdkContext.getInstance().getPreloadMode() == 1) {
            bridgeHandler.handleRequestAsync(context, str, request, response, mediaType, map);
        } else {
            bridgeHandler.handleRequest(context, str, request, response, mediaType, map);
        }
    }

    /**
     * Reads the whole body into memory and returns two WebResourceResponses with the same metadata
     * over separate streams. toByteArray returns a new array on each call, so the streams share no
     * buffer. If copying throws or copyStream returns -1, both bodies are empty streams rather
     * than null. Below API 21 the result is null.
     */
    private Pair<WebResourceResponse, WebResourceResponse> cacheResponse(WebResourceResponse response) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayInputStream byteArrayInputStream2 = null;
        try {
            if (ZipUtils.copyStream(response.getData(), byteArrayOutputStream) != -1) {
                byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                byteArrayInputStream2 = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            }
        } catch (Exception e) {
            Logger2.printError(e);
            try {
                byteArrayOutputStream.close();
            } catch (Throwable e2) {
                Logger2.printError(e2);
            }
        }
        if (!isSupported()) {
            return null;
        }
        return new Pair<>(new WebResourceResponse(response.getMimeType(), response.getEncoding(),
                response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(),
                byteArrayInputStream == null ? new ByteArrayInputStream(new byte[0]) : byteArrayInputStream),
                new WebResourceResponse(response.getMimeType(), response.getEncoding(),
                        response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(),
                        byteArrayInputStream2 == null ? new ByteArrayInputStream(new byte[0]) : byteArrayInputStream2));
    }

    /**
     * Sends the request again with its original headers through the SDK HTTP client. Only status
     * 200 yields a result; any other status, a null request, API below 21 or any Throwable gives
     * null.
     */
    private Pair<WebResourceResponse, MediaType2> fetchResponse(WebRequest request) {
        if (!isSupported() ) {
            return null;
        } else if  (request == null) {
            return null;
        }
        try {
            RequestConfig requestConfig = AdRequestFactory.getInstance().getClient().getRequestConfig();
            HttpRequest.Builder builder = new HttpRequest.Builder();
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (String str : headers.keySet()) {
                    builder.addHeader(str, headers.get(str));
                }
            }
            builder.urlString(request.getUrl().toString());
            // This call blocks on the network, so in web cache mode 1 it runs on whichever thread
            // called handleRequest.
            Response2 httpResponse = requestConfig.getDns(builder.build()).execute();
            int statusCode = httpResponse.code();
            if (statusCode == 200) {
                // Headers are flattened into a map, so a repeated header name keeps only its last
                // value.
                Map<String, String> responseHashMap = new HashMap<>();
                Headers2 responseHeaders = httpResponse.headers();
                if (responseHeaders != null) {
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        responseHashMap.put(responseHeaders.name(i), responseHeaders.value(i));
                    }
                }
                // The body stream is passed on unread, and cacheResponse later drains it.
                InputStream inputStream = httpResponse.body().byteStream();
                MediaType2 responseMediaType = extractMediaType(responseHashMap);
                String reasonPhrase = getReasonPhrase(statusCode);
                // The MIME type is rebuilt from type, a separator constant and subtype, without
                // parameters. The charset goes separately as the encoding, and is null when
                // absent.
                StringBuilder mimeType = new StringBuilder();
                mimeType.append(responseMediaType.type());
                mimeType.append(StringDecryptor.decryptString(new byte[] {}, 69));
                mimeType.append(responseMediaType.subtype());
                WebResourceResponse response = new WebResourceResponse( 
                        mimeType.toString(), 
                        responseMediaType.charset() == null ? null : responseMediaType.charset().toString(),
                        statusCode, reasonPhrase, responseHashMap, inputStream);
                return new Pair<>(response, responseMediaType);
            }
        } catch (Throwable th) {
            Logger2.printError(th);
        }
        return null;
    }

    /**
     * Tries three header checks in order and takes the value from the first branch whose key is
     * present. A missing map or a null or empty value falls back to a default string before
     * parsing.
     */
    private MediaType2 extractMediaType(Map<String, String> getResponseHeaders) {
        String str = null;
        if (getResponseHeaders != null) {
            if (getResponseHeaders.containsKey(StringDecryptor.decryptString(new byte[] {}, 149))) {
                str = getResponseHeaders.get(StringDecryptor.decryptString(new byte[] {}, 124));
            } else if (getResponseHeaders.containsKey(StringDecryptor.decryptString(new byte[] {}, 86))) {
                str = getResponseHeaders.get(StringDecryptor.decryptString(new byte[] {}, 65));
            } else if (getResponseHeaders.containsKey(NativeDecoder.decodeString(new byte[] {}, 248))) {
                str = getResponseHeaders.get(NativeDecoder.decodeString(new byte[] {}, 178));
            }
        }
        if (TextUtils.isEmpty(str)) {
            str = NativeDecoder.decodeString(new byte[] {}, 126);
        }
        return MediaType2.parse(str);
    }

    /**
     * Clears the cache directory only when it exists and was last modified more than 3000 ms ago.
     * A missing file reports lastModified 0, but exists() stops it. Any Throwable is logged.
     */
    public static void cleanCache(Context context) {
        if (!isSupported()) {
            return;
        }
        try {
            File file = new File(getCachePath(context));
            long lastModified = file.lastModified();
            if (System.currentTimeMillis() - lastModified > 3000L && file.exists()) {
                CacheFileManager.clear(getCachePath(context));
            }
        } catch (Throwable th) {
            Logger2.printError(th);
        }
    }

    /**
     * URLs rejected by isValidUrl are ignored entirely. Each valid one increments callCount and is
     * forwarded to every handler in list order.
     */
    public void onLoadUrl(WebView webView, String url) {
        if (NetworkUtils.isValidUrl(url)) {
            callCount.incrementAndGet();
            callCount.get();
            for (BridgeHandler bridgeHandler : handlers) {
                bridgeHandler.onLoadUrl(url);
            }
        }
    }

    /**
     * Maps status codes in the ranges 100-101, 200-206, 400-417 and 500-505 to reason phrase
     * constants, and any other code to an empty string. Each inner switch is reached only through
     * the default of the one before it. fetchResponse calls this only with 200.
     */
    private String getReasonPhrase(int i) {
        switch (i) {
            case 100:
                return StringDecryptor.decryptString(new byte[] {}, 113);
            case 101:
                return NativeDecoder.decodeString(new byte[] {}, 95);
            default:
                switch (i) {
                    case 200:
                        return StringDecryptor.decryptString(new byte[] {}, 168);
                    case 201:
                        return NativeDecoder.decodeString(new byte[] {}, 158);
                    case 202:
                        return StringDecryptor.decryptString(new byte[] {}, 226);
                    case 203:
                        return StringDecryptor.decryptString(new byte[] {}, 183);
                    case 204:
                        return StringDecryptor.decryptString(new byte[] {}, 181);
                    case 205:
                        return NativeDecoder.decodeString(new byte[] {}, 106);
                    case 206:
                        return StringDecryptor.decryptString(new byte[] {}, 21);
                    default:
                        switch (i) {
                            case 400:
                                return NativeDecoder.decodeString(new byte[] {}, 104);
                            case 401:
                                return NativeDecoder.decodeString(new byte[] {}, 227);
                            case 402:
                                return NativeDecoder.decodeString(new byte[] {}, 33);
                            case 403:
                                return StringDecryptor.decryptString(new byte[] {}, 106);
                            case 404:
                                return NativeDecoder.decodeString(new byte[] {}, 130);
                            case 405:
                                return StringDecryptor.decryptString(new byte[] {}, 239);
                            case 406:
                                return StringDecryptor.decryptString(new byte[] {}, 251);
                            case 407:
                                return NativeDecoder.decodeString(new byte[] {}, 235);
                            case 408:
                                return StringDecryptor.decryptString(new byte[] {}, 47);
                            case 409:
                                return StringDecryptor.decryptString(new byte[] {}, 
                                        172);
                            case 410:
                                return NativeDecoder.decodeString(new byte[] {}, 115);
                            case 411:
                                return NativeDecoder.decodeString(new byte[] {}, 190);
                            case 412:
                                return StringDecryptor.decryptString(new byte[] {}, 89);
                            case 413:
                                return NativeDecoder.decodeString(new byte[] {}, 25);
                            case 414:
                                return StringDecryptor.decryptString(new byte[] {}, 163);
                            case 415:
                                return StringDecryptor.decryptString(new byte[] {}, 149);
                            case 416:
                                return NativeDecoder.decodeString(new byte[] {}, 126);
                            case 417:
                                return StringDecryptor.decryptString(new byte[] {}, 132);
                            default:
                                switch (i) {
                                    case 500:
                                        return StringDecryptor.decryptString(new byte[] {}, 253);
                                    case 501:
                                        return NativeDecoder.decodeString(new byte[] {}, 94);
                                    case 502:
                                        return NativeDecoder.decodeString(new byte[] {}, 191);
                                    case 503:
                                        return NativeDecoder.decodeString(new byte[] {}, 118);
                                    case 504:
                                        return StringDecryptor.decryptString(new byte[] {}, 110);
                                    case 505:
                                        return StringDecryptor.decryptString(new byte[] {}, 40);
                                    default:
                                        return "";
                                }
                        }
                }
        }
    }
    public android.webkit.WebResourceResponse intercept(android.webkit.WebView a0, com.bytedance.sdk.openadsdk.webresource.WebRequest a1, android.webkit.WebResourceResponse a2) {
        return null;
    }
    public Object interceptUrl(android.webkit.WebView a0, String a1) {
        return null;
    }
    public static String getCacheRoot(android.content.Context a0) {
        return null;
    }
    private static boolean enabled;
    public static boolean isEnabled() {
        return enabled;
    }
}
