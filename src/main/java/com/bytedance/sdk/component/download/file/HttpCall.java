/*
 * Sends a POST request that carries a body, either asynchronously through enqueue and a
 * RequestCallback, or synchronously through execute. One of the set*Body methods must run before
 * either call to fill body, and the url inherited from BaseLoader must be non-empty; both are
 * checked before any request is built. The builder then receives prepare, the tag and the body,
 * and UrlRequest turns it into a Call2. Each Response2 becomes an HttpResponse: its headers are
 * copied into a map, and ResponseChecker.hasKeyword on that map decides whether the body is kept
 * as raw bytes only or also as decoded text.
 */
package com.bytedance.sdk.component.download.file;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.FormBody2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.MediaType2;
import com.bytedance.sdk.component.net.http.RequestBody2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.net.http.ResponseBody2;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.internal.Util;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.info.NetworkReporter;
import com.bytedance.sdk.component.network.info.ResponseChecker;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 需要携带Body的POST请求
 */
public class HttpCall extends BaseLoader {

    /**
     * Holds whichever body was set last, since each setter replaces it; enqueue and execute both
     * fail early while it is still null.
     */
    public RequestBody2 body = null;

    public HttpCall(RequestConfig config) {
        super(config);
    }

    public void setTextBody(String text) {
        // An empty or null text is swapped for a fixed string, so RequestBody2.create never
        // receives null.
        if (TextUtils.isEmpty(text)) {
            text = NativeDecoder.decode(new byte[]{}, 200);
        }
        body = RequestBody2.create(MediaType2.parse(StringDecryptor.decrypt(new byte[]{}, 44)), text);
    }

    /**
     * Sends a fixed default content and switches to jsonObject.toString() only when a JSON object
     * is given, so a null argument still produces a body.
     */
    public void setJsonBody(JSONObject jsonObject) {
        String content = StringDecryptor.decrypt(new byte[]{}, 116);

        if (jsonObject != null) content = jsonObject.toString();

        body = RequestBody2.create(MediaType2.parse(NativeDecoder.decode(new byte[]{}, 17)), content);
    }

    /**
     * Builds a form body in the map's iteration order; a null or empty map still yields an empty
     * form body, so body is never left null by this call.
     */
    public void setFormBody(Map<String, String> paramsMap) {

        FormBody2.Builder builder = new FormBody2.Builder();

        if (paramsMap != null && !paramsMap.isEmpty()) {

            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);

                builder.add(key, value);
            }
        }

        body = builder.build();
    }


    /**
     * Uses text as the media type to parse, not as content, and sends input as raw bytes.
     */
    public void setBytesBody(String text, byte[] input) {

        body = RequestBody2.create(MediaType2.parse(text), input);

    }


    public void enqueue(final RequestCallback callback) {
        try {
            HttpRequest.Builder reqBuilder = new HttpRequest.Builder();

            // A missing url or body is reported through onFailure and returns before any network
            // call; with a null callback the request is dropped without any signal.
            if (TextUtils.isEmpty(url)) {
                if (callback != null) {
                    callback.onFailure(this, new IOException(StringDecryptor.decrypt(new byte[]{}, 49)));
                }
                return;
            }
            reqBuilder.urlString(url);
            if (body == null) {
                if (callback != null) {
                    callback.onFailure(this, new IOException(StringDecryptor.decrypt(new byte[]{}, 105)));
                }
                return;
            }
            // prepare runs before the tag and the post body are set, so BaseLoader's settings are
            // applied to the builder first.
            prepare(reqBuilder);

            reqBuilder.tag(getTag());


            HttpRequest httpRequest2 = reqBuilder.post(body).build();
            Call2 call = UrlRequest.newRequest(httpRequest2);
            call.enqueue(new Callback2() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(HttpCall.this, e);
                    }
                }

                @Override
                public void onResponse(Call2 call, Response2 response) throws IOException {
                    // When callback is null nothing is read from the response at all, including
                    // its body.
                    if (callback != null) {

                        if (response == null) {
                            callback.onFailure(HttpCall.this, new IOException(NativeDecoder.decode(new byte[]{}, 88)));
                            return;
                        }

                        HttpResponse ohResp = null;
                        IOException ex = null;
                        try {
                            Map<String, String> headersD = new HashMap<>();

                            Headers2 oh = response.headers();

                            // Copies every header, with a repeated name keeping its last value;
                            // when a name matches a fixed header name case-insensitively, its
                            // value is stored again under a second fixed key in lower case, with
                            // null becoming "".
                            if (oh != null) {
                                for (int i = 0; i < oh.size(); i++) {
                                    String name = oh.name(i);
                                    String value = oh.value(i);
                                    headersD.put(name, value);
                                    if (name != null && name.equalsIgnoreCase(NativeDecoder.decode(new byte[]{}, 62))) {
                                        headersD.put(StringDecryptor.decrypt(new byte[]{}, 85), value == null ? "" : value.toLowerCase());
                                    }
                                }
                            }

                            // When the marker is found, the body is stored only as bytes and the
                            // text field is null, so the body is never decoded as a string.
                            if (ResponseChecker.hasKeyword(headersD)) {
                                byte[] bytes = response.body().bytes();
                                ohResp = new HttpResponse(response.code(),
                                        response.message(), response.protocol(),
                                        headersD, null, response.sentRequestMillis(), response.receivedResponseMillis());
                                ohResp.setBytes(bytes);
                            } else {
                                // With decodeBody, the bytes are decoded with the content type's
                                // charset, falling back to UTF-8, and are kept as well; otherwise
                                // only body().string() is kept and no bytes are set.
                                if (decodeBody) {
                                    byte[] bytes = response.body().bytes();
                                    String respBody = new String(bytes, decodeCharset(getMediaType(response.body())));

                                    ohResp = new HttpResponse(response.code(),
                                            response.message(), response.protocol(),
                                            headersD, respBody, response.sentRequestMillis(), response.receivedResponseMillis());
                                    ohResp.setBytes(bytes);
                                } else {
                                    ohResp = new HttpResponse(response.code(),
                                            response.message(), response.protocol(),
                                            headersD, response.body().string(),
                                            response.sentRequestMillis(), response.receivedResponseMillis());
                                }
                            }

                            copyResponseData(ohResp, response);
                        } catch (Throwable throwable) {
                            ex = new IOException(throwable);
                        }

                        if (ohResp != null) {
                            callback.onResponse(HttpCall.this, ohResp);
                        } else {
                            // Covers the case where no response object and no exception were
                            // produced, so onFailure never receives null.
                            if (ex == null)
                                ex = new IOException(NativeDecoder.decode(new byte[]{}, 162));
                            callback.onFailure(HttpCall.this, ex);
                        }
                    }

                }
            });
        } catch (Throwable e) {
            // Errors thrown while building or enqueuing the request are logged and passed on with
            // only their message, so the original cause is dropped.
            Logger2.e(e);
            if (callback != null) {
                callback.onFailure(HttpCall.this, new IOException(e.getMessage()));
            }
        }
    }


    /**
     * Blocking version of enqueue that turns each failure into a returned HttpResponse instead of
     * an exception; it can still return null.
     */
    @Override
    public HttpResponse execute() {
        try {
            HttpRequest.Builder reqBuilder = new HttpRequest.Builder();

            if (TextUtils.isEmpty(url)) {
                // A missing url is reported to NetworkReporter and answered with a failed
                // HttpResponse with code 5000 and both times set to 1.
                NetworkReporter.report(StringDecryptor.decrypt(new byte[]{}, 168), NativeDecoder.decode(new byte[]{}, 66));
                return new HttpResponse(false, 5000, NativeDecoder.decode(new byte[]{}, 88), null, NativeDecoder.decode(new byte[]{}, 132), 1L, 1L);
            }
            reqBuilder.urlString(url);
            if (body == null) {

                NetworkReporter.report(NativeDecoder.decode(new byte[]{}, 251), StringDecryptor.decrypt(new byte[]{}, 135));
                return new HttpResponse(false, 5000, StringDecryptor.decrypt(new byte[]{}, 226), null, NativeDecoder.decode(new byte[]{}, 158), 1L, 1L);
            }
            prepare(reqBuilder);

            reqBuilder.tag(getTag());

            HttpRequest httpRequest2 = reqBuilder.post(body).build();
            Call2 call = UrlRequest.newRequest(httpRequest2);
            // Blocks the calling thread until the call completes or throws.
            Response2 response = call.execute();

            // A null response returns null rather than a failed HttpResponse, so callers must
            // check for both.
            if (response != null) {

                Map<String, String> headers = new HashMap<>();

                Headers2 oh = response.headers();

                if (oh != null) {
                    for (int i = 0; i < oh.size(); i++) {
                        String name = oh.name(i);
                        String value = oh.value(i);
                        headers.put(name, value);
                        if (name != null && name.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 238))) {
                            headers.put(StringDecryptor.decrypt(new byte[]{}, 13), value == null ? "" : value.toLowerCase());
                        }
                    }
                }

                HttpResponse ohResp = null;

                if (ResponseChecker.hasKeyword(headers)) {
                    byte[] bytes = response.body().bytes();
                    ohResp = new HttpResponse(response.code(),
                            response.message(), response.protocol(),
                            headers, null, response.sentRequestMillis(), response.receivedResponseMillis());
                    ohResp.setBytes(bytes);
                } else {
                    if (decodeBody) {
                        byte[] bytes = response.body().bytes();
                        String respBody = new String(bytes, decodeCharset(getMediaType(response.body())));

                        ohResp = new HttpResponse(response.code(),
                                response.message(), response.protocol(),
                                headers, respBody, response.sentRequestMillis(), response.receivedResponseMillis());

                        ohResp.setBytes(bytes);
                    } else {
                        ohResp = new HttpResponse(response.code(),
                                response.message(), response.protocol(),
                                headers, response.body().string(),
                                response.sentRequestMillis(), response.receivedResponseMillis());
                    }
                }

                // The original response is attached only after ohResp has been built on one of the
                // three branches.
                copyResponseData(ohResp, response);

                return ohResp;
            } else {
                return null;
            }
        } catch (Throwable e) {
            // Any Throwable, from building the request to reading the body, becomes a failed
            // HttpResponse with code 5001 and the exception's message.
            return new HttpResponse(false, 5001, e.getMessage(), null, StringDecryptor.decrypt(new byte[]{}, 89), 1L, 1L);
        }
    }


    /**
     * Returns the charset named by the content type, or UTF-8 when the type is null, names no
     * charset, or throws.
     */
    private Charset decodeCharset(MediaType2 contentType) {
        try {
            if (contentType != null) {
                return contentType.charsetOrDefault(Util.UTF_8);
            } else {
                return Util.UTF_8;
            }
        } catch (Exception e) {
            return Util.UTF_8;
        }
    }

    /**
     * Returns null instead of throwing when the content type cannot be read, which makes
     * decodeCharset fall back to UTF-8.
     */
    private MediaType2 getMediaType(ResponseBody2 body) {
        try {
            return body.contentType();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Attaches the underlying r2.original() to hr, and does nothing if either argument is null.
     */
    private void copyResponseData(HttpResponse hr, Response2 r2) {
        if (hr != null && r2 != null) {
            hr.setOriginal(r2.original());
        }
    }
}
