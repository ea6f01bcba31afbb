/*
 * Mutable holder for one HTTP result, with status code, reason message, text content, raw bytes
 * and a time value, which HttpClientManager fills through setters.
 */
package app.net;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class HttpResponse {
    public int code;
    public String message;
    public String content;
    public long time;
    public byte[] body;

    /**
     * Defaults to code 500 and empty strings, so a response that was never filled reads as a
     * server error; body stays null.
     */
    public HttpResponse() {
        code=500;
        message="";
        content="";
        time=0;
    }

    /**
     * Returns the same field as getCode.
     */
    public int code() {
        return code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int c) {
        code=c;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long t) {
        time=t;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String m) {
        message=m;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String c) {
        content=c;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Includes content, code, time and message, but not body.
        return NativeDecoder.decodeString(new byte[]{}, 119)
                + content + "'"
                + NativeDecoder.decodeString(new byte[]{}, 2) + code
                + NativeDecoder.decodeString(new byte[]{}, 49) + time
                + StringDecryptor.decryptString(new byte[]{}, 24) + message
                + "'}";
    }
}
