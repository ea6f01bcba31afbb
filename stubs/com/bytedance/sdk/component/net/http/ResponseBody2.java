// Stand-in for the ad SDK's internal HTTP response-body base (not in the sources): what the URLConnection body
// implements, plus the shorter names its callers read it by.
package com.bytedance.sdk.component.net.http;

import java.io.Closeable;
import java.io.InputStream;

public abstract class ResponseBody2 implements Closeable {
    public abstract MediaType2 getContentType();

    public abstract long getContentLength();

    public abstract InputStream byteStream();

    public abstract byte[] getBytes();

    public abstract String getString();

    @Override
    public abstract void close();

    public MediaType2 contentType() {
        return getContentType();
    }

    public long contentLength() {
        return getContentLength();
    }

    public byte[] bytes() {
        return getBytes();
    }

    public String string() {
        return getString();
    }
}
