// Stand-in for the ad SDK's internal HttpClient (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class HttpClient {
    public Call2 newCall(com.bytedance.sdk.component.net.http.HttpRequest a0) { return null; }
}
