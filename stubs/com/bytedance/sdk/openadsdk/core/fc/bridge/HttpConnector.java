package com.bytedance.sdk.openadsdk.core.fc.bridge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class HttpConnector {
    public static Response connect(String url, List<com.ss.android.socialbase.downloader.uv.cy> headers) { return null; }

    public static class Response {
        public InputStream inputStream;
        public Map<String, String> headers;
        public HttpURLConnection connection;
        public int statusCode;
    }
}
