// Stand-in for the ad SDK's internal base of its HTTP loaders (not in the sources): the client, the URL, a tag and
// the headers that prepare() puts on each request; a request's call is an HttpURLConnection call (HttpCall).
package com.bytedance.sdk.component.download.file;

import com.bytedance.sdk.component.http.call.impl.Dispatcher2;
import com.bytedance.sdk.component.http.call.impl.HttpCall;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.network.HttpResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseLoader {
    private static final Dispatcher2 DISPATCHER = new Dispatcher2();

    public final RequestConfig client;
    public String url;
    public boolean decodeBody = true;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    public BaseLoader(RequestConfig client) {
        this.client = client;
    }

    public static Call2 newRequest(HttpRequest request) {
        return new HttpCall(request, DISPATCHER);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public void prepare(HttpRequest.Builder builder) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
    }

    /** Runs the request; loaders that name it load() answer through that. */
    public HttpResponse execute() {
        return load();
    }

    public HttpResponse load() {
        return null;
    }
}
