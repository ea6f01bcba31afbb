/*
 * Presents an HttpURLConnection whose request has been sent as a Response2. Status code, message
 * and headers are read from the connection on each call, and body builds a new UrlConnectionBody
 * each time. HttpCall fills in the send and receive timestamps and the RequestTiming after
 * construction.
 */
package com.bytedance.sdk.component.http.call.impl;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.client.base.RequestTiming;
import com.bytedance.sdk.component.net.http.CallMetrics;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.Protocol;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.net.http.ResponseBody2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpResponse extends Response2 {

    public HttpRequest request;
    public HttpURLConnection connection;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
    public RequestTiming metrics = null;

    public HttpResponse(HttpURLConnection connection, HttpRequest request) {
        this.connection = connection;
        this.request = request;
    }

    /**
     * Builds a fresh body only to close it, which closes the input stream and disconnects; if body
     * returns null the resulting exception is swallowed.
     */
    @Override
    public void close() {
        try {
            this.body().close();
        } catch (Exception e) {}
    }

    @Override
    public String getMessage() throws IOException {
        return connection.getResponseMessage();
    }

    @Override
    public Protocol getProtocol() {
        return Protocol.HTTP_1_1;
    }

    @Override
    public int getCode() {
        // Returns -1 when reading the code throws.
        try {
            return connection.getResponseCode();
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public boolean isSuccessful() {
        // Reads the code twice; for example 204 counts as successful, while 304 and -1 do not.
        return getCode() >= 200 && getCode() < 300;
    }

    @Override
    public long getSentRequestAtMillis() {
        return sentRequestAtMillis;
    }

    /**
     * Flattens headers into alternating name and value entries, one pair per value; entries whose
     * key equals a decoded name are dropped when the code is 206. The status line's null key never
     * matches equalsIgnoreCase.
     */
    @Override
    public Headers2 getHeaders() {
        List<String> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : this.connection.getHeaderFields().entrySet()) {
            for (String v : entry.getValue()) {
                if (NativeDecoder.decodeString(new byte[]{}, 231).equalsIgnoreCase(entry.getKey())
                        && this.getCode() == 206) {
                } else {
                    headers.add(entry.getKey());
                    headers.add(v);
                }
            }
        }
        return new Headers2(headers.toArray(new String[headers.size()]));
    }

    @Override
    public CallMetrics getMetrics() {
        return new CallMetrics(metrics);
    }

    @Override
    public long getReceivedResponseAtMillis() {
        return receivedResponseAtMillis;
    }

    /**
     * Each call wraps the connection's input stream anew; if getInputStream throws, as it does for
     * error status codes, null is returned.
     */
    @Override
    public ResponseBody2 body() {
        try {
            return new UrlConnectionBody(connection);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public String getHeader(String name) {
        return this.connection.getHeaderField(name);
    }

    /**
     * An empty header value counts as missing and yields the default.
     */
    @Override
    public String getHeaderOrDefault(String name, String defaultValue) {
        if (!TextUtils.isEmpty(getHeader(name))) {
            return getHeader(name);
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return "";
    }
}
