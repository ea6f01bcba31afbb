/*
 * Turns the package's HttpRequest into a ClientRequest for one shared HttpClient and wraps the
 * resulting call as a Call2. The constructor builds the client once and hands the same instance to
 * the HttpClientProxy that getProxy returns, so the proxy and every call made by getDns use one
 * client. getDns copies the tag, URL, body, cache policy and headers, in that order. The body
 * comes from the request's cacheControl() Result, whose type selects a text, multipart form or
 * raw-bytes body.
 */
package com.bytedance.sdk.component.net.call;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.httpclient.core.ClientRequest;
import com.bytedance.sdk.component.httpclient.core.ContentType;
import com.bytedance.sdk.component.httpclient.core.HttpBody;
import com.bytedance.sdk.component.httpclient.core.HttpClient;
import com.bytedance.sdk.component.httpclient.core.MultipartRequestBody;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.Proxy2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.Result;

import java.util.List;
import java.util.Map;

public class RequestCallFactory extends RequestConfig {


    public HttpClient client;
    public Proxy2 executor;

    /**
     * The builder goes to the superclass before build() is called, and the client built here backs
     * both the proxy and the calls that getDns creates.
     */
    public RequestCallFactory(HttpClient.Builder okBuilder) {
        super(okBuilder);
        client = okBuilder.build();
        executor = new HttpClientProxy(client);
    }

    @Override
    public Proxy2 getProxy() {
        return executor;
    }

    /**
     * Returns null for a null request. Otherwise the URL is set only when present, and each
     * optional part is added only when its source value exists.
     */
    @Override
    public Call2 getDns(HttpRequest request) {
        if (request == null) {
            return null;
        }
        ClientRequest.Builder okBuilder = new ClientRequest.Builder();
        okBuilder.tag(request.tag());
        if (request.url() != null) {
            okBuilder.url(request.url().value());
        }
        if (request.cacheControl() != null) {
            // At most one body form is applied, checked as text, then stream, then binary, and
            // each requires non-empty content. A TEXT Result with empty text, or any Result with
            // zero bytes, leaves okBuilder.method uncalled here.
            if (isTextResult(request.cacheControl())) {
                okBuilder.method(request.method(),
                        HttpBody.fromString(ContentType.parse(request.cacheControl().contentType.toString()), request.cacheControl().text));
            } else if (isStreamResult(request.cacheControl())) {
                // Stream content is sent as a single form-data part named by the Result's name and
                // file name. Its content type is a fixed value from NativeDecoder rather than the
                // Result's own contentType.
                HttpBody requestBody = HttpBody.fromBytes(
                        ContentType.parse(NativeDecoder.decodeString(new byte[]{}, 232)),
                        request.cacheControl().bytes
                );
                MultipartRequestBody requestOrg = new MultipartRequestBody.Builder()
                        .setType(MultipartRequestBody.FORM)
                        .addFormDataPart(request.cacheControl().getName(), request.cacheControl().getFileName(),
                                requestBody)
                        .build();
                okBuilder.method(request.method(), requestOrg);
            } else if (isBinaryResult(request.cacheControl())) {
                okBuilder.method(request.method(),
                        HttpBody.fromBytes(ContentType.parse(request.cacheControl().contentType.toString()), request.cacheControl().bytes));
            }
        }
        // The noCache flag on the request body sets a no-cache policy on the call. Without it, no
        // cache policy is set.
        if (request.body() != null && request.body().noCache) {
            okBuilder.cacheControl(new com.bytedance.sdk.component.httpclient.core.CachePolicy.Builder().noCache().build());
        }
        if (request.headers() != null && request.headers().size() > 0) {
            // Each value of a multi-valued header is added on its own, so a key with two values
            // yields two headers with the same name, in list order.
            for (Map.Entry<String, List<String>> entry : request.headers().entrySet()) {
                for (String value : entry.getValue()) {
                    okBuilder.addHeader(entry.getKey(), value);
                }
            }
        }
        return new WrappedCall(client.newCall(okBuilder.build()));
    }

    /**
     * Example: a Result of type TEXT with empty text returns false here, and getDns then goes on
     * to test the stream case.
     */
    private boolean isTextResult(Result result) {
        if (result != null) {
            if (result.type != Result.Type.TEXT) {
                return false;
            }
            return !TextUtils.isEmpty(result.text);
        }
        return false;
    }

    private boolean isStreamResult(Result result) {
        if (result != null) {
            if (result.type != Result.Type.STREAM) {
                return false;
            }
            return result.bytes != null && result.bytes.length > 0;
        }
        return false;
    }

    private boolean isBinaryResult(Result result) {
        if (result != null) {
            if (result.type != Result.Type.BINARY) {
                return false;
            }
            return result.bytes != null && result.bytes.length > 0;
        }
        return false;
    }
}
