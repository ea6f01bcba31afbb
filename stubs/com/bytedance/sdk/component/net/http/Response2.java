// Stand-in for the ad SDK's internal HTTP response base (not in the sources): what the URLConnection response
// implements, plus the shorter names its callers read it by.
package com.bytedance.sdk.component.net.http;

import java.io.Closeable;
import java.io.IOException;

public abstract class Response2 implements Closeable {
    public abstract int getCode();

    public abstract String getMessage() throws IOException;

    public abstract Protocol getProtocol();

    public abstract boolean isSuccessful();

    public abstract Headers2 getHeaders();

    public abstract String getHeader(String name);

    public abstract String getHeaderOrDefault(String name, String defaultValue);

    public abstract ResponseBody2 body();

    public abstract long getSentRequestAtMillis();

    public abstract long getReceivedResponseAtMillis();

    public abstract CallMetrics getMetrics();

    @Override
    public abstract void close();

    public int code() {
        return getCode();
    }

    public String message() {
        try {
            return getMessage();
        } catch (IOException e) {
            return null;
        }
    }

    public Protocol protocol() {
        return getProtocol();
    }

    public Headers2 headers() {
        return getHeaders();
    }

    public String getHeader(String name, String defaultValue) {
        return getHeaderOrDefault(name, defaultValue);
    }

    public String getBody() {
        ResponseBody2 body = body();
        return body == null ? null : body.string();
    }

    public long sentRequestAtMillis() {
        return getSentRequestAtMillis();
    }

    public long sentRequestMillis() {
        return getSentRequestAtMillis();
    }

    public long receivedResponseAtMillis() {
        return getReceivedResponseAtMillis();
    }

    public long receivedResponseMillis() {
        return getReceivedResponseAtMillis();
    }

    public Response2 original() {
        return this;
    }
}
