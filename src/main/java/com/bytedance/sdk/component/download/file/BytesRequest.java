/*
 * Downloads a whole HTTP GET response body as a byte array, either asynchronously through a
 * RequestCallback or blocking through execute. Both paths set the tag and a fixed header, reject
 * an empty url, let prepare(builder) finish the builder, and send the request through
 * client.getDns(request). For a successful response, the headers are copied into a map and
 * readBody reads the body up to the declared content length. If fewer bytes arrive, the result
 * becomes an unsuccessful HttpResponse that keeps the status code and headers. The body stream is
 * closed in a finally block on both paths.
 */
package com.bytedance.sdk.component.download.file;

import app.common.text.StringDecryptor;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;


public class BytesRequest extends BaseLoader {
    public BytesRequest(RequestConfig config) {
        super(config);
    }

    /**
     * Reads until contentLength bytes have been taken or the stream ends, whichever comes first;
     * callers compare the returned length with contentLength to detect a short body.
     */
    private static byte[] readBody(InputStream is, long contentLength) throws IOException {
        // A negative length such as -1, or one too large for an array, throws here, so such
        // responses end in onFailure or a null from execute.
        if (contentLength < 0 || contentLength > Integer.MAX_VALUE) {
            throw new IOException("invalid content length " + contentLength);
        }
        // Initial capacity is capped at 8192 so that a large declared length is not preallocated
        // all at once; the output stream grows as bytes are written.
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(contentLength, 8192L));
        byte[] buffer = new byte[8192];
        long remaining = contentLength;
        int count;
        // a single read may return only part of the body
        while (remaining > 0 && (count = is.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
            out.write(buffer, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Exceptions thrown while building or enqueuing the request are only logged, and callback
     * receives no call in that case.
     */
    public void enqueue(final RequestCallback callback) {
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.tag(getTag());
            addHeader(NativeDecoder.decodeString(new byte[]{}, 247), StringDecryptor.decryptString(new byte[]{}, 244));
            // A null or empty url is reported to callback as an IOException, and nothing is sent.
            if (TextUtils.isEmpty(url)) {
                callback.onFailure(this, new IOException(StringDecryptor.decryptString(new byte[]{}, 196)));
                return;
            }
            builder.urlString(url);
            prepare(builder);
            HttpRequest request = builder.get().build();
            client.getDns(request).enqueue(new Callback2() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(BytesRequest.this, e);
                    }
                }

                @Override
                public void onResponse(Call2 call, Response2 response) throws IOException {
                    // r is created before the success check with no body, so an unsuccessful
                    // response reaches callback with its code and message and a header map that is
                    // still empty.
                    HttpResponse r = null;
                    if (callback != null) {
                        Map<String, String> m = new HashMap<>();
                        // A null response produces no callback at all.
                        if (response != null) {
                            r = new HttpResponse(response.isSuccessful(), response.code(), response.message(), m, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());

                            if (response.isSuccessful()) {
                                InputStream is = null;
                                try {
                                    Headers2 headers = response.headers();
                                    if (headers != null) {
                                        for (int i = 0; i < headers.size(); i++) {
                                            m.put(headers.name(i), headers.value(i));
                                        }
                                    }
                                    // From here on, any throwable, including one from readBody, is
                                    // turned into onFailure with an IOException that carries the
                                    // throwable's message.
                                    long contentLength = response.body().contentLength();
                                    is = response.body().byteStream();
                                    byte[] content = readBody(is, contentLength);
                                    // Only an exact length match attaches the bytes; a shorter
                                    // body yields an unsuccessful HttpResponse that keeps the code
                                    // and copied headers but no body.
                                    if (content.length == contentLength) {
                                        r.setBodyBytes(content);
                                    } else {
                                        // content length mismatch
                                        r = new HttpResponse(false, response.code(), NativeDecoder.decodeString(new byte[]{}, 240), m, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                                    }
                                    callback.onResponse(BytesRequest.this, r);
                                } catch (Throwable e) {
                                    Logger2.printThrowable(e);
                                    callback.onFailure(BytesRequest.this, new IOException(e.getMessage()));
                                } finally {
                                    // Closes the stream whether or not reading succeeded; errors
                                    // from close are ignored.
                                    if (is != null) {
                                        try {
                                            is.close();
                                        } catch (Throwable e) {
                                        }
                                    }
                                }
                            } else {
                                callback.onResponse(BytesRequest.this, r);
                            }
                        }
                    }
                }
            });
        } catch (Throwable e) {
            Logger2.printThrowable(e);
        }
    }

    @Override
    public HttpResponse execute() {
        InputStream is = null;
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.tag(getTag());
            addHeader(StringDecryptor.decryptString(new byte[]{}, 183), NativeDecoder.decodeString(new byte[]{}, 137));
            if (TextUtils.isEmpty(url)) {
                // An empty url is logged and null is returned before any request is built.
                Logger2.log(NativeDecoder.decodeString(new byte[]{}, 247), StringDecryptor.decryptString(new byte[]{}, 176));
                return null;
            }
            builder.urlString(url);
            prepare(builder);
            HttpRequest request = builder.get().build();
            Response2 response = client.getDns(request).execute();
            HttpResponse r = null;
            if (response != null) {
                // Unsuccessful responses skip this block, leaving r null, so the caller gets null
                // and no status code.
                if (response.isSuccessful()) {
                    Map<String, String> m = new HashMap<>();
                    Headers2 headers = response.headers();
                    if (headers != null) {
                        for (int i = 0; i < headers.size(); i++) {
                            m.put(headers.name(i), headers.value(i));
                        }
                    }
                    long contentLength = response.body().contentLength();
                    is = response.body().byteStream();
                    byte[] content = readBody(is, contentLength);
                    // For example, a declared length of 5000 with a stream that ends after 3000
                    // bytes takes the else branch.
                    if (content.length == contentLength) {
                        r = new HttpResponse(response.isSuccessful(), response.code(), response.message(), m, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                        r.setBodyBytes(content);
                    } else {
                        // content length mismatch
                        r = new HttpResponse(false, response.code(), NativeDecoder.decodeString(new byte[]{}, 210), m, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                    }
                }
            }
            return r;
        } catch (Throwable e) {
            Logger2.printThrowable(e);
        } finally {
            // Runs on every exit path, including the early return and the exception path.
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                }
            }
        }
        // Reached only after an exception was caught and logged.
        return null;
    }
}
