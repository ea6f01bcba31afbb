// Stand-in for the ad SDK's internal network HttpResponse (not in the sources): the result of one request as its
// callers build and read it.
package com.bytedance.sdk.component.network;

import com.bytedance.sdk.component.net.http.Protocol;

import java.io.File;
import java.util.Map;

public class HttpResponse {
    private final boolean success;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final String body;
    private final long sentRequestMillis;
    private final long receivedResponseMillis;
    private File file;
    private byte[] bytes;
    private Object original;

    public HttpResponse(boolean success, int code, String message, Map<String, String> headers, String body,
                        long sentRequestMillis, long receivedResponseMillis) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentRequestMillis = sentRequestMillis;
        this.receivedResponseMillis = receivedResponseMillis;
    }

    public HttpResponse(int code, String message, Protocol protocol, Map<String, String> headers, String body,
                        long sentRequestMillis, long receivedResponseMillis) {
        this(code >= 200 && code < 300, code, message, headers, body, sentRequestMillis, receivedResponseMillis);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSuccessful() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return success ? null : message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public String getBodyString() {
        return body;
    }

    public long getContentLength() {
        return bytes != null ? bytes.length : body != null ? body.length() : file != null ? file.length() : 0;
    }

    public long getSentRequestMillis() {
        return sentRequestMillis;
    }

    public long getReceivedResponseMillis() {
        return receivedResponseMillis;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBodyBytes() {
        return bytes;
    }

    public void setBodyBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setOriginal(Object original) {
        this.original = original;
    }
}
