/*
 * Wraps one HttpRequest as a call that may run only once, either synchronously through execute or
 * asynchronously through enqueue, which hands an AsyncCall to the Dispatcher2. Both paths reach
 * getResponse, which builds an interceptor chain ending in getResponseWithInterceptors when the
 * request's owner has interceptors, and calls that method directly otherwise.
 * getResponseWithInterceptors opens an HttpURLConnection, copies headers and timeouts, writes a
 * string, multipart file or byte-array body depending on the body type and method, and wraps the
 * connection in an HttpResponse. The canceled flag and the RequestTiming metrics are shared by
 * both paths, and the metrics are marked at dispatch, run start, request start, connect and
 * response.
 */
package com.bytedance.sdk.component.http.call.impl;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.client.base.RequestTiming;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.Interceptor2;
import com.bytedance.sdk.component.net.http.RequestBody2;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.net.http.util.Hashing;
import com.bytedance.sdk.component.net.http.util.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public class HttpCall implements Call2 {

    /**
     * Multipart boundary taken from a hash of a random UUID, so each call gets its own;
     * setupConnection puts it in a header and writeMultipartBody uses it to delimit the part, so
     * both must read this same value.
     */
    public final String boundary = Hashing.of(UUID.randomUUID().toString()).value();
    /**
     * Set by cancel and checked before the request is sent and again after the response code
     * arrives; it does not interrupt a connection already in progress.
     */
    private AtomicBoolean canceled = new AtomicBoolean(false);
    public Dispatcher2 dispatcher;
    public HttpRequest request;

    public RequestTiming metrics;
    /**
     * Single-use guard, read and set inside synchronized(this) in both execute and enqueue, so
     * only the first of those calls proceeds.
     */
    private volatile boolean executed;

    public HttpCall(HttpRequest request, Dispatcher2 dispatcher2) {
        this.request = request;
        this.dispatcher = dispatcher2;

        metrics = new RequestTiming();
    }

    /**
     * True only when the request method equals a decoded method name (ignoring case), the body is
     * of STRING type and its content is non-empty; a null body or request gives false.
     */
    private boolean hasStringBody(RequestBody2 body) {
        if (body == null || request == null || !StringDecryptor.decryptString(new byte[]{
}, 231).equalsIgnoreCase(request.method())) {
            return false;
        }
        if (body.type != RequestBody2.BodyType.STRING) {
            return false;
        }
        return !TextUtils.isEmpty(body.content);
    }

    /**
     * Same shape as hasStringBody but for BYTES bodies: the method must match a decoded name and
     * the byte array must be non-null with at least one byte.
     */
    private boolean hasByteArrayBody(RequestBody2 body) {
        if (body == null || request == null) {
            return false;
        }

        if (!NativeDecoder.decodeString(new byte[]{}, 2).equalsIgnoreCase(request.method())) {
            return false;
        }
        if (body.type != RequestBody2.BodyType.BYTES) {
            return false;
        }
        return body.bytes != null && body.bytes.length > 0;
    }

    /**
     * When this returns true, getResponseWithInterceptors skips adding the body's content type
     * header; it reads this.request, so the request must be non-null.
     */
    private boolean hasExpectHeader() {
        if (request.headers() == null) {
            return false;
        }
        return request.headers()
                .containsKey(NativeDecoder.decodeString(new byte[]{}, 245));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Builds a fresh call over the same request and dispatcher with its own canceled flag,
     * executed flag, boundary and metrics, so the copy can run even after this call has.
     */
    public Call2 copy() {
        return new HttpCall(request, this.dispatcher);
    }

    /**
     * Returns null at once when canceled; any throwable from the chain or the network is caught
     * and also yields null, so callers must treat null as failure.
     */
    public Response2 getResponse() {
        if (canceled.get()) {
            return null;
        }
        try {
            if (this.request.owner != null && this.request.owner.interceptors != null && this.request.owner.interceptors.size() > 0) {
                // The owner's list is copied so that appending the terminal interceptor does not
                // change the shared list.
                List<Interceptor2> interceptors = new ArrayList<>(this.request.owner.interceptors);
                // The last interceptor does the network work on whatever request the chain passes
                // down, which can differ from this.request if an earlier interceptor replaced it.
                interceptors.add(new Interceptor2() {
                    @Override
                    public Response2 intercept(Chain chain) throws IOException {
                        return getResponseWithInterceptors(chain.request());
                    }
                });
                InterceptorChain chain = new InterceptorChain(interceptors, this.request);
                // Starts at the first interceptor, which is given the chain to pass control onward
                // until the terminal one is reached.
                return interceptors.get(0).intercept(chain);
            } else {
                return getResponseWithInterceptors(this.request);
            }
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Use asynchronous method and Callback2 to execute this call.
     *
     * @see #execute()
     */
    @Override
    public void enqueue(Callback2 responseCallback) {
        // A repeated enqueue, or one after execute, throws inside this try, so the error is
        // reported through onFailure as an IOException instead of reaching the caller; dispatcher
        // failures are reported the same way.
        try {
            synchronized (this) {
                if (executed)
                    throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{
}, 231));
                executed = true;
            }
            dispatcher.enqueue(new AsyncCall(responseCallback, this));
        } catch (Throwable e) {
            if (responseCallback != null) {
                responseCallback.onFailure(this, new IOException(e.getMessage()));
            }
        }
    }

    /**
     * Return cancel status of this call Object
     *
     * @see #cancel()
     */
    @Override
    public boolean isCanceled() {
        return canceled.get();
    }

    @Override
    public void cancel() {
        canceled.set(true);
    }

    /**
     * Return the response of http request synchronization
     *
     * @see #enqueue(Callback2)
     */
    @Override
    public Response2 execute() throws IOException {
        // Unlike enqueue, a second use here throws IllegalStateException straight to the caller.
        synchronized (this) {
            if (executed)
                throw new IllegalStateException(NativeDecoder.decodeString(new byte[]{}, 112));
            executed = true;
        }
        try {
            // The call is registered as running before the request and removed in finally, so the
            // dispatcher's list of synchronous calls is cleaned up even if getResponse throws.
            dispatcher.executed(this);
            Response2 result = getResponse();
            return result;
        } finally {
            dispatcher.finishCall(this);
        }
    }

    /**
     * Runnable the dispatcher submits to its executor; the dispatcher calls onStart when moving it
     * into its running list, then execute runs on a pool thread.
     */
    public final class AsyncCall extends NamedRunnable {
        private final Callback2 responseCallback;
        private final HttpCall call;

        public AsyncCall(Callback2 responseCallback, HttpCall call) {
            super(NativeDecoder.decodeString(new byte[]{}, 87));
            this.responseCallback = responseCallback;
            this.call = call;
        }

        @Override
        public void execute() {
            try {
                try {
                    if (call != null && call.metrics != null) {
                        call.metrics.markRunStart();
                    }
                    // Uses the outer call's getResponse; a null result, from cancellation or a
                    // swallowed error, is reported to onFailure as an IOException.
                    Response2 response = getResponse();
                    if (response == null) {
                        responseCallback.onFailure(HttpCall.this,
                                new IOException(StringDecryptor.decryptString(new byte[]{
}, 251)));
                    } else {
                        responseCallback.onResponse(HttpCall.this, response);
                    }
                } catch (Throwable e) {
                    // Throwables that are not IOExceptions, including ones thrown by onResponse
                    // itself, are wrapped so onFailure always receives an IOException.
                    if (e instanceof IOException)
                        responseCallback.onFailure(HttpCall.this, (IOException) e);
                    else
                        responseCallback.onFailure(HttpCall.this, new IOException(e));
                }
            } finally {
                try {
                    // Runs in finally so the dispatcher frees the running slot and promotes queued
                    // calls whatever happened above; a failure here is only logged.
                    call.dispatcher.finishAsync(this);
                } catch (Throwable e) {
                    Logger2.logError(e);
                }
            }
        }

        public void onStart() {
            if (call != null && call.metrics != null) {
                call.metrics.markDispatched();
            }
        }
    }

    /**
     * Performs one network exchange for the given request; any exception is rethrown wrapped in an
     * IOException, and a cancel seen after the response code yields null and a disconnected
     * connection.
     */
    public Response2 getResponseWithInterceptors(HttpRequest request) throws IOException {
        try {
            if (metrics != null) {
                metrics.markRequestStart();
            }
            URL url = new URL(request.url().asUrl().toString());
            long sentMillisTime = 0, receivedResponseAtMillis = 0;
            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (request.headers() != null && request.headers().size() > 0) {
                // Each value of a multi-valued header is added separately, so later values do not
                // replace earlier ones.
                for (Map.Entry<String, List<String>> item : request.headers().entrySet()) {
                    for (String v : item.getValue()) {
                        connection.addRequestProperty(item.getKey(), v);
                    }
                }
            }
            if (request.owner != null) {
                if (request.owner.connectTimeoutUnit != null) {
                    // Timeouts are converted to milliseconds and cast to int; for example 10 with
                    // seconds gives 10000. A null unit leaves the connection's default.
                    connection.setConnectTimeout((int) request.owner.connectTimeoutUnit
                            .toMillis(request.owner.connectTimeout));
                }
                if (request.owner.readTimeoutUnit != null) {
                    connection.setReadTimeout((int) request.owner.readTimeoutUnit
                            .toMillis(request.owner.readTimeout));
                }
            }
            // With no body a fixed decoded method is set; otherwise the request's own method is
            // used.
            if (request.body() == null) {
                connection.setRequestMethod(StringDecryptor.decryptString(new byte[]{
}, 170));
            } else {
                // Content type is added only when hasExpectHeader is false and the body carries a
                // content type.
                if (!hasExpectHeader() && request.body().contentType != null) {
                    connection.addRequestProperty(NativeDecoder.decodeString(new byte[]{}, 110),
                            request.body().contentType.toString());
                }
                connection.setRequestMethod(request.method());
                // File bodies need output enabled and the multipart header with the boundary set
                // before getOutputStream is called.
                if (hasFileBody(request.body())) {
                    setupConnection(connection);
                }

                // The body is written only when the method matches this decoded name; string is
                // tried first, then file, then byte array, so at most one kind is written.
                if (NativeDecoder.decodeString(new byte[]{}, 222)
                        .equalsIgnoreCase(request.method())) {
                    OutputStream outputStream = connection.getOutputStream();
                    if (hasStringBody(request.body())) {
                        outputStream.write(request.body().content.getBytes());
                    } else {
                        if (hasFileBody(request.body())) {
                            writeMultipartBody(request.body().bytes, outputStream,
                                    request.body().fileName(),
                                    request.body().fieldName());
                        } else {
                            if (hasByteArrayBody(request.body())) {
                                outputStream.write(request.body().bytes);
                            }
                        }
                    }
                    outputStream.flush();
                    // Closing the stream completes the request body before connect and
                    // getResponseCode run.
                    outputStream.close();
                }
            }
            connection.connect();
            sentMillisTime = System.currentTimeMillis();
            if (metrics != null) {
                metrics.markConnected();
                metrics.setRequestSentAt(sentMillisTime);
            }
            // getResponseCode blocks until the status line arrives, so the next timestamp marks
            // receipt of the response; HttpResponse reads the code again later.
            connection.getResponseCode();
            receivedResponseAtMillis = System.currentTimeMillis();
            if (canceled.get()) {
                connection.disconnect();
                return null;
            }
            HttpResponse response = new HttpResponse(connection, request);
            response.sentRequestAtMillis = sentMillisTime;
            response.receivedResponseAtMillis = receivedResponseAtMillis;
            if (metrics != null) {
                metrics.setResponseReceivedAt(receivedResponseAtMillis);
            }
            response.metrics = metrics;
            return response;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Does nothing for a null connection; otherwise enables input and output and sets a header
     * whose value is a decoded prefix followed by boundary.
     */
    private void setupConnection(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestProperty(NativeDecoder.decodeString(new byte[]{}, 19),
                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 251))
                        .append(boundary).toString());
    }

    /**
     * Writes one multipart part: an opening boundary line, part headers built from fileName,
     * fileFieldName and fileContent.length, the raw bytes, then a closing boundary line. Returns
     * without writing anything if the content or the stream is null.
     */
    private void writeMultipartBody(byte[] fileContent, OutputStream outputStream, String fileName,
                                    String fileFieldName)
            throws IOException {
        if (fileContent == null) {
            return;
        }
        if (outputStream == null) {
            return;
        }
        final PrintWriter writer = new PrintWriter(
                new OutputStreamWriter(outputStream, StringDecryptor.decryptString(new byte[]{
}, 221)), true);
        writer.append(new StringBuilder(StringDecryptor.decryptString(new byte[]{
}, 112)).append(boundary).toString())
                .append(StringDecryptor.decryptString(new byte[]{
}, 99));
        writer.append(new StringBuilder(StringDecryptor.decryptString(new byte[]{
}, 87)).append(fileName)
                .append(NativeDecoder.decodeString(new byte[]{}, 31))
                .append(fileFieldName)
                .append(NativeDecoder.decodeString(new byte[]{}, 224)).toString())
                .append(NativeDecoder.decodeString(new byte[]{}, 168));
        writer.append(StringDecryptor.decryptString(new byte[]{
}, 142))
                .append(StringDecryptor.decryptString(new byte[]{
}, 16));
        writer.append(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 152))
                .append(fileContent.length).toString())
                .append(StringDecryptor.decryptString(new byte[]{
}, 31));
        writer.append(StringDecryptor.decryptString(new byte[]{
}, 6));
        // The writer is flushed before the raw bytes go straight to outputStream, so the buffered
        // header text comes first in the stream.
        writer.flush();
        outputStream.write(fileContent);
        writer.append(StringDecryptor.decryptString(new byte[]{
}, 68));
        writer.append(new StringBuilder(StringDecryptor.decryptString(new byte[]{
}, 50)).append(boundary)
                .append(NativeDecoder.decodeString(new byte[]{}, 112)).toString())
                .append(NativeDecoder.decodeString(new byte[]{}, 39));
        writer.flush();
        // Closing the writer also closes outputStream, so nothing more can be written to this
        // request body afterward.
        writer.close();
    }

    /**
     * True only for FILE bodies with at least one byte when the method matches a decoded name;
     * getResponseWithInterceptors also uses it to decide whether to call setupConnection.
     */
    private boolean hasFileBody(RequestBody2 body) {
        if (body == null || request == null || !StringDecryptor.decryptString(new byte[]{
}, 47).equalsIgnoreCase(request.method())) {
            return false;
        }
        if (body.type != RequestBody2.BodyType.FILE) {
            return false;
        }
        return body.bytes != null && body.bytes.length > 0;
    }
}
