// Stand-in for the APM's report uploader HttpSender (not in the sources): there is no APM server here, so nothing
// is sent and each send answers unsent.
package com.bytedance.runtime.state;

import java.util.Map;

public class HttpSender {
    public static boolean detected;
    public static HttpResult post(String url, String body) { return new HttpResult(); }
    public static HttpResult send(String url, String body, Map<String, String> headers) { return new HttpResult(); }
    public static String getHost(Object config) { return null; }
    public static Object getSendOption() { return null; }
    public static Object getSaveOption() { return null; }
}
