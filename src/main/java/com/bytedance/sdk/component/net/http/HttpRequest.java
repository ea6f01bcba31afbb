/*
 * Describes an HTTP request as abstract accessors for URL, method, headers, body, tag and
 * cacheControl, plus a Builder that collects those values and returns an anonymous request that
 * reads them. newBuilder seeds a Builder from an existing request, so a request is changed by
 * copying it into a builder, adjusting fields and calling build again. The owner field is filled
 * separately through setOwner.
 */
package com.bytedance.sdk.component.net.http;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

public abstract class HttpRequest {

    public RequestConfig owner;

    public HttpRequest() {
    }

    public abstract RequestConfig2 body();

    public abstract Map<String, List<String>> headers();

    public abstract String method();

    public abstract HttpUrl url();

    public abstract Object tag();

    /**
     * Returns null unless a subclass overrides it; requests made by Builder.build return the
     * builder's cacheControl instead.
     */
    public listener cacheControl() {
        return null;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public void setOwner(RequestConfig owner) {
        this.owner = owner;
    }

    public static class Builder {

        public Map<String, List<String>> headers;
        public RequestConfig2 body;
        public String method;
        public listener cacheControl;
        public HttpUrl url;

        public Object tag;

        public Headers2.Builder headersBuilder;


        public Builder(){

        this.headers = new HashMap<>();

        this.headersBuilder = new Headers2.Builder();

    }

    /**
     * Copies url, method, tag, cacheControl and body by reference, but gives each header name its
     * own new list, so headers added through this builder do not reach the source request's lists.
     */
    public Builder(HttpRequest request){

        this.url = request.url();

        this.method = request.method();

        this.headers = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : request.headers().entrySet()) {
            this.headers.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }

        this.tag = request.tag();

        this.cacheControl = request.cacheControl();

        this.body = request.body();
    }

    public Builder header(String key, String value) {
        return addHeader(key, value);
    }

    /**
     * Appends rather than replaces: two calls with the same key leave both values in that key's
     * list, in call order, and header delegates here so it appends too.
     */
    public Builder addHeader(String key, String values) {
        if (!this.headers.containsKey(key)) {
            this.headers.put(key, new ArrayList());
        }
        this.headers.get(key).add(values);
        return this;
    }

    public Builder body(RequestConfig2 body) {
        this.body = body;
        return this;
    }

    public Builder tag(Object tag) {
        this.tag = tag;
        return this;
    }


    /**
     * A null argument keeps the current map; otherwise the whole map is replaced by toMultimap's
     * result, dropping headers added earlier.
     */
    public Builder headers(Headers2 headers) {
        if (headers != null) {
            this.headers = headers.toMultimap();
        }
        return this;
    }

    public HttpRequest build() {

        // The anonymous request reads this builder's fields on every call instead of copying them,
        // so changing the builder after build also changes what the returned request reports.
        return new HttpRequest() {

            @Override
            public RequestConfig2 body() {
                return body;
            }


            @Override
            public Map headers() {
                return headers;
            }


            @Override
            public String method() {
                return method;
            }


            @Override
            public listener cacheControl() {
                return cacheControl;
            }


            @Override
            public HttpUrl url() {
                return url;
            }


            @Override
            public Object tag() {
                return tag;
            }


            @Override
            public String toString() {
                return "";
            }
        };
    }

    public Builder url(HttpUrl urll) {
        this.url = urll;
        return this;
    }

    public Builder method(String method, listener cacheControl) {
        this.method = method;
        this.cacheControl = cacheControl;
        return this;
    }

    public Builder get() {

        return method(StringDecryptor.decryptString(new byte[]{}, 45), null);

    }

    public Builder post(listener requestBody) {

        return method(NativeDecoder.decodeString(new byte[]{}, 187), requestBody);

    }

    /**
     * Before parsing, a case-insensitive leading prefix of 3 or 4 characters is swapped for its
     * replacement while the rest of the string is kept; a string shorter than the prefix does not
     * match.
     */
    public Builder urlString(String url) {
        if (url != null) {
            if (url.regionMatches(true, 0, StringDecryptor.decryptString(new byte[]{}, 173), 0, 3)) {
                url = NativeDecoder.decodeString(new byte[]{}, 170) + url.substring(3);
            } else if (url.regionMatches(true, 0, StringDecryptor.decryptString(new byte[]{}, 209), 0, 4)) {
                url = NativeDecoder.decodeString(new byte[]{}, 107) + url.substring(4);
            }
            // An unparsable string raises IllegalArgumentException carrying the rewritten url,
            // while a null url goes straight to the NullPointerException below.
            HttpUrl parse = HttpUrl.parse(url);
            if (parse != null) {
                return url(parse);
            }
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 148) + url);
        }
        throw new NullPointerException(StringDecryptor.decryptString(new byte[]{}, 254));
    }

}

}
