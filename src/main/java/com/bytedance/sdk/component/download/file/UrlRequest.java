/*
 * Sends a GET request whose query string combines parameters added through addParam with those
 * already in url, and returns the body as text, either to a RequestCallback or from execute.
 * Unless useRawUrl is set, Android's Uri splits url into scheme, host, port, encoded path and
 * query. HttpUrl.Builder then rebuilds the URL, with each non-empty key and its value URL-encoded.
 * The request then goes through prepare(builder), gets the chosen RequestConfig2 and the tag, and
 * is sent through client.getDns(request). A response with any status becomes an HttpResponse
 * holding its headers and body string, so callers must check its success flag.
 */
package com.bytedance.sdk.component.download.file;

import app.common.text.StringDecryptor;
import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.HttpUrl;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.RequestConfig2;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.net.http.ResponseBody2;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.info.NetLogger;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;


public class UrlRequest extends BaseLoader {

    /**
     * Built once in the static block and shared by all instances: cachedConfig uses useCache(),
     * and uncachedConfig uses the builder defaults.
     */
    public static final RequestConfig2 cachedConfig;
    public static final RequestConfig2 uncachedConfig;

    static {
        cachedConfig = new RequestConfig2.Builder().useCache().build();
        uncachedConfig = new RequestConfig2.Builder().build();
    }

    /**
     * Passed to builder.body for every request; it starts as cachedConfig, and no method in this
     * class assigns it.
     */
    private RequestConfig2 config = cachedConfig;

    /**
     * When true, url is passed to the builder unchanged and params are not added to the request.
     */
    private boolean useRawUrl = false;

    public UrlRequest(RequestConfig config) {
        super(config);
    }

    /**
     * The map lives as long as the instance, so parameters that one call merges in from url are
     * still present for the next call.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * A null key is logged and dropped, and a repeated key replaces the earlier value; a null
     * value is later sent as an empty string.
     */
    public void addParam(String key, String value) {
        if (key != null) {
            params.put(key, value);
        } else {
            NetLogger.log(NativeDecoder.decodeString(new byte[]{}, 106), NativeDecoder.decodeString(new byte[]{}, 207));
        }
    }

    /**
     * Unlike the byte loader, any exception while building or enqueuing reaches callback as an
     * IOException carrying the throwable's message; the stack trace is logged only when
     * NetLogger.isDebug().
     */
    public void enqueue(final RequestCallback callback) {
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            if (useRawUrl) {
                builder.urlString(url);
            } else {
                HttpUrl.Builder httpBuilder = new HttpUrl.Builder();
                Uri uri = Uri.parse(url);
                httpBuilder.scheme(uri.getScheme());
                httpBuilder.host(uri.getHost());
                // Uri reports -1 when url names no port, and in that case no port is set on the
                // builder.
                if (uri.getPort() != -1) {
                    httpBuilder.port(uri.getPort());
                }
                String path = uri.getEncodedPath();

                if (!TextUtils.isEmpty(path)) {
                    // If the path starts with the decoded prefix, only its first character is
                    // removed before the path is passed to encodedPath.
                    if (path.startsWith(NativeDecoder.decodeString(new byte[]{}, 8))) {
                        path = path.substring(1);
                    }
                    httpBuilder.encodedPath(path);
                }
                // Parameters already present in url are copied into params and overwrite any
                // addParam value with the same name; for a repeated name, getQueryParameter yields
                // only its first value.
                Set<String> names = uri.getQueryParameterNames();
                if (names != null && names.size() > 0) {
                    for (String name : names) {
                        params.put(name, uri.getQueryParameter(name));
                    }
                }

                Iterator<Map.Entry<String, String>> its = params.entrySet().iterator();
                while (its.hasNext()) {
                    Map.Entry<String, String> entry = its.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries with a null or empty key are skipped. URLEncoder turns a space into
                    // '+', so with ASCII input the value 'a b&c' is added as 'a+b%26c'.
                    if (!TextUtils.isEmpty(key)) {
                        key = URLEncoder.encode(key, StringDecryptor.decryptString(new byte[]{}, 39));
                        if (value == null) {
                            value = "";
                        }
                        value = URLEncoder.encode(value, NativeDecoder.decodeString(new byte[]{}, 83));
                        httpBuilder.addEncodedQueryParameter(key, value);
                    }
                }
                builder.url(httpBuilder.build());
            }
            // prepare, body(config) and tag apply in both url modes; get() then sets the method to
            // GET before build().
            prepare(builder);
            builder.body(config);
            builder.tag(getTag());
            HttpRequest request = builder.get().build();
            client.getDns(request).enqueue(new Callback2() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(UrlRequest.this, e);
                    }
                }

                @Override
                public void onResponse(Call2 call, Response2 response) throws IOException {
                    // A null response produces no callback. Otherwise headers are copied and the
                    // whole body is read, even for unsuccessful status codes, and a missing body
                    // gives an empty string.
                    HttpResponse r = null;
                    if (callback != null) {
                        Map<String, String> m = new HashMap<>();
                        if (response != null) {
                            Headers2 headers = response.headers();
                            if (headers != null) {
                                for (int i = 0; i < headers.size(); i++) {
                                    m.put(headers.name(i), headers.value(i));
                                }
                            }
                            ResponseBody2 body = response.body();
                            String content = "";
                            if (body != null) {
                                // Reads the body fully into memory; if this throws, the exception
                                // leaves onResponse before callback.onResponse is called.
                                content = body.string();
                            }
                            r = new HttpResponse(response.isSuccessful(), response.code(), response.message(), m, content, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                            callback.onResponse(UrlRequest.this, r);
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            if (NetLogger.isDebug()) {
                Logger2.printThrowable(throwable);
            }
            if (callback != null) {
                callback.onFailure(this, new IOException(throwable.getMessage()));
            }
        }

    }

    @Override
    public HttpResponse execute() {
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            if (useRawUrl) {
                builder.urlString(url);
            } else {
                HttpUrl.Builder httpBuilder = new HttpUrl.Builder();
                Uri uri = Uri.parse(url);
                httpBuilder.scheme(uri.getScheme());
                httpBuilder.host(uri.getHost());
                if (uri.getPort() != -1) {
                    httpBuilder.port(uri.getPort());
                }
                String path = uri.getEncodedPath();
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith(StringDecryptor.decryptString(new byte[]{}, 62))) {
                        path = path.substring(1);
                    }
                    httpBuilder.encodedPath(path);
                }
                Set<String> names = uri.getQueryParameterNames();
                if (names != null && names.size() > 0) {
                    for (String name : names) {
                        params.put(name, uri.getQueryParameter(name));
                    }
                }

                Iterator<Map.Entry<String, String>> its = params.entrySet().iterator();
                while (its.hasNext()) {
                    Map.Entry<String, String> entry = its.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        key = URLEncoder.encode(key, NativeDecoder.decodeString(new byte[]{}, 23));
                        if (value == null) {
                            value = "";
                        }
                        value = URLEncoder.encode(value, NativeDecoder.decodeString(new byte[]{}, 19));
                        httpBuilder.addEncodedQueryParameter(key, value);
                    }
                }
                builder.url(httpBuilder.build());
            }
            prepare(builder);
            builder.body(config);
            builder.tag(getTag());
            HttpRequest request = builder.get().build();
            Response2 response = client.getDns(request).execute();
            // Any non-null response is returned, including unsuccessful ones; null comes back only
            // for a null response or a logged exception.
            if (response != null) {
                Map<String, String> m = new HashMap<>();
                Headers2 headers = response.headers();
                if (headers != null) {
                    for (int i = 0; i < headers.size(); i++) {
                        m.put(headers.name(i), headers.value(i));
                    }
                }
                ResponseBody2 body = response.body();
                String content = "";
                if (body != null) {
                    content = body.string();
                }
                // The success flag is copied from response.isSuccessful(), so callers test that
                // flag rather than checking for null.
                return new HttpResponse(response.isSuccessful(), response.code(), response.message(), m, content, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
            }
        } catch (Throwable e) {
            Logger2.printThrowable(e);
        }
        return null;
    }
}
